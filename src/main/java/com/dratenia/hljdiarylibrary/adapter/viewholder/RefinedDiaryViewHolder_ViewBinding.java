/*
 * Fills RefinedDiaryViewHolder's position and title text views from its row on construction, and
 * nulls both on unbind.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dratenia.hljdiarylibrary.R;

/**
 * Binds the views and taps that the screen's ButterKnife annotations name.
 */
public class RefinedDiaryViewHolder_ViewBinding implements Unbinder {
  private RefinedDiaryViewHolder target;


  @UiThread
  public RefinedDiaryViewHolder_ViewBinding(final RefinedDiaryViewHolder target, View source) {
    this.target = target;
    View view;
    // Both lookups throw if the id is absent or not a TextView, so the row layout must contain
    // both tv_position and tv_title.
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefinedDiaryViewHolder target = this.target;
    // Unbind works once: target is cleared before the fields, so a second call throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPosition = null;
    target.tvTitle = null;
  }
}
