/*
 * Fills the introduction holder's text view and line view from the source view by id. On unbind it
 * clears both fields and the target, so a repeated unbind throws IllegalStateException.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljdiarylibrary.R;

public class DiaryDetailIntroductionViewHolder_ViewBinding implements Unbinder {
  private DiaryDetailIntroductionViewHolder target;

  @UiThread
  public DiaryDetailIntroductionViewHolder_ViewBinding(
      DiaryDetailIntroductionViewHolder target, View source) {
    this.target = target;

    // Throws if the id is absent or if the view found is not a TextView.
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
    target.lineIntroduction = Utils.findRequiredView(source, R.id.line_introduction, "field 'lineIntroduction'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DiaryDetailIntroductionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIntroduction = null;
    target.lineIntroduction = null;
  }
}
