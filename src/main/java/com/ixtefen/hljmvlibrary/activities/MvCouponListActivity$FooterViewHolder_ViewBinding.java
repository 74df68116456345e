/*
 * Binds the coupon-list footer holder's price and description TextViews from a source view,
 * failing fast if either id is absent. Unbinding clears them again so the holder stops referencing
 * the views.
 */
package com.ixtefen.hljmvlibrary.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtefen.hljmvlibrary.R;

public class MvCouponListActivity$FooterViewHolder_ViewBinding implements Unbinder {
  private MvCouponListActivity.FooterViewHolder target;

  @UiThread
  public MvCouponListActivity$FooterViewHolder_ViewBinding(MvCouponListActivity.FooterViewHolder target,
      View source) {
    this.target = target;

    target.descTv = Utils.findRequiredViewAsType(source, R.id.des_tv, "field 'descTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MvCouponListActivity.FooterViewHolder target = this.target;
    // A second unbind call finds the target already cleared and throws, so each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descTv = null;
    target.priceTv = null;
  }
}
