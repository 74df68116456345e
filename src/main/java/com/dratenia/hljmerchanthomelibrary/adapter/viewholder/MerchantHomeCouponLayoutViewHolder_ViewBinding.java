/*
 * Assigns the five bound view fields of MerchantHomeCouponLayoutViewHolder from the inflated
 * layout and nulls them on unbind. Each lookup is required, so a missing id fails at bind time
 * instead of leaving a null field.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class MerchantHomeCouponLayoutViewHolder_ViewBinding implements Unbinder {
  private MerchantHomeCouponLayoutViewHolder target;

  @UiThread
  public MerchantHomeCouponLayoutViewHolder_ViewBinding(MerchantHomeCouponLayoutViewHolder target,
      View source) {
    this.target = target;

    target.tvCouponCount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_count, "field 'tvCouponCount'", TextView.class);
    target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'rvCoupon'", RecyclerView.class);
    target.couponLayout = Utils.findRequiredViewAsType(source, R.id.coupon_layout, "field 'couponLayout'", LinearLayout.class);
    // couponLine is declared as a plain View, so it is looked up without a type cast.
    target.couponLine = Utils.findRequiredView(source, R.id.coupon_line, "field 'couponLine'");
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantHomeCouponLayoutViewHolder target = this.target;
    // Unbinding twice throws. The target is detached first, then every field is cleared, so the
    // holder stops referencing the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCouponCount = null;
    target.rvCoupon = null;
    target.couponLayout = null;
    target.couponLine = null;
    target.tvCoupon = null;
  }
}
