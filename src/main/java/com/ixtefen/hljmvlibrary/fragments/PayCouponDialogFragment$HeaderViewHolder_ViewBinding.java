/*
 * Butter Knife binding for the coupon dialog's header holder: the constructor assigns the required
 * price TextView and selection ImageView from the header view, and unbind sets both fields back to
 * null.
 */
package com.ixtefen.hljmvlibrary.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtefen.hljmvlibrary.R;

public class PayCouponDialogFragment$HeaderViewHolder_ViewBinding implements Unbinder {
  private PayCouponDialogFragment.HeaderViewHolder target;

  @UiThread
  public PayCouponDialogFragment$HeaderViewHolder_ViewBinding(
      PayCouponDialogFragment.HeaderViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the header view or the view is of a different
    // type.
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.headSelectIv = Utils.findRequiredViewAsType(source, R.id.iv_head_select, "field 'headSelectIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayCouponDialogFragment.HeaderViewHolder target = this.target;
    // Calling unbind a second time throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceTv = null;
    target.headSelectIv = null;
  }
}
