/*
 * Looks up the coupon list and hint views of HotelMerchantCouponViewHolder by id when created, and
 * nulls those fields on unbind. Construction fails if either view is missing or has the wrong
 * type.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class HotelMerchantCouponViewHolder_ViewBinding implements Unbinder {
  private HotelMerchantCouponViewHolder target;

  @UiThread
  public HotelMerchantCouponViewHolder_ViewBinding(HotelMerchantCouponViewHolder target,
      View source) {
    this.target = target;

    target.rvCoupons = Utils.findRequiredViewAsType(source, R.id.rv_coupons, "field 'rvCoupons'", RecyclerView.class);
    target.tvCouponHint = Utils.findRequiredViewAsType(source, R.id.tv_coupon_hint, "field 'tvCouponHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelMerchantCouponViewHolder target = this.target;
    // Guards against a second unbind by throwing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCoupons = null;
    target.tvCouponHint = null;
  }
}
