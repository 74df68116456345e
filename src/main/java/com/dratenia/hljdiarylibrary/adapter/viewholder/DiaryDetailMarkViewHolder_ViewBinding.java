/*
 * Binds the mark holder's title text and click container by id. On unbind it clears both fields
 * and the target, so a repeated unbind throws.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljdiarylibrary.R;

public class DiaryDetailMarkViewHolder_ViewBinding implements Unbinder {
  private DiaryDetailMarkViewHolder target;

  @UiThread
  public DiaryDetailMarkViewHolder_ViewBinding(DiaryDetailMarkViewHolder target, View source) {
    this.target = target;

    target.tvMarkTitle = Utils.findRequiredViewAsType(source, R.id.tv_mark_title, "field 'tvMarkTitle'", TextView.class);
    // llMarkClick is only looked up here and gets no listener; the holder attaches its own click
    // handling to the item view.
    target.llMarkClick = Utils.findRequiredViewAsType(source, R.id.ll_mark_click, "field 'llMarkClick'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiaryDetailMarkViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMarkTitle = null;
    target.llMarkClick = null;
  }
}
