/*
 * Binds the name and position text views of a stage header holder and clears them on unbind. The
 * views are found by R id in the source view.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljdiarylibrary.R;

public class DiaryBookStageHeaderViewHolder_ViewBinding implements Unbinder {
  private DiaryBookStageHeaderViewHolder target;

  @UiThread
  public DiaryBookStageHeaderViewHolder_ViewBinding(DiaryBookStageHeaderViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws an IllegalStateException if the id is absent or the view is not a
    // TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiaryBookStageHeaderViewHolder target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPosition = null;
  }
}
