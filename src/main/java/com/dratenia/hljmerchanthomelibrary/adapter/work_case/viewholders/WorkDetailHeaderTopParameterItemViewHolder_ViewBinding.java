/*
 * Fills a top-parameter row holder with its rounded icon, title and value views taken from the
 * row's view, and empties those three fields on unbind. The binding keeps the holder only between
 * construction and the first unbind; a second unbind throws.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.rounded.RoundedImageView;
import com.dratenia.hljmerchanthomelibrary.R;

public class WorkDetailHeaderTopParameterItemViewHolder_ViewBinding implements Unbinder {
  private WorkDetailHeaderTopParameterItemViewHolder target;

  @UiThread
  public WorkDetailHeaderTopParameterItemViewHolder_ViewBinding(WorkDetailHeaderTopParameterItemViewHolder target, View source) {
    this.target = target;

    // The view found under this id is returned as a RoundedImageView, so the layout must declare
    // that widget type and not a plain ImageView.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkDetailHeaderTopParameterItemViewHolder target = this.target;
    // Guards against a repeated unbind after the target reference was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvValue = null;
  }
}
