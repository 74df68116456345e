/*
 * Connects a parameter-section header holder to the title text view inside its view, and releases
 * that reference on unbind. The holder is kept only until the first unbind, and a later call
 * throws.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class WorkDetailParameterHeaderViewHolder_ViewBinding implements Unbinder {
  private WorkDetailParameterHeaderViewHolder target;

  @UiThread
  public WorkDetailParameterHeaderViewHolder_ViewBinding(WorkDetailParameterHeaderViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkDetailParameterHeaderViewHolder target = this.target;
    // The target is cleared first, so a second unbind call fails at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
