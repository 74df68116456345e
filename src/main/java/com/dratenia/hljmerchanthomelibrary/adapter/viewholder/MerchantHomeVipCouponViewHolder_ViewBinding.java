/*
 * Binds the six views of a coupon item layout into the matching fields of its view holder when it
 * is built, and clears those fields on unbind. Each lookup fails at once if its id is missing from
 * the source view or the view has the wrong type, and the description string names the field in
 * that error.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class MerchantHomeVipCouponViewHolder_ViewBinding implements Unbinder {
  private MerchantHomeVipCouponViewHolder target;

  @UiThread
  public MerchantHomeVipCouponViewHolder_ViewBinding(MerchantHomeVipCouponViewHolder target,
      View source) {
    this.target = target;

    target.ivCouponBg = Utils.findRequiredViewAsType(source, R.id.iv_coupon_bg, "field 'ivCouponBg'",
        ImageView.class);
    target.tvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tvRmb'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'",
        TextView.class);
    target.tvMoneySill = Utils.findRequiredViewAsType(source, R.id.tv_money_sill, "field 'tvMoneySill'",
        TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'",
        TextView.class);
    target.ivCouponGif = Utils.findRequiredViewAsType(source, R.id.iv_coupon_gif, "field 'ivCouponGif'",
        ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantHomeVipCouponViewHolder target = this.target;
    // The target is nulled on the first unbind, so a second call reaches this check and throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are cleared, so this binding drops its reference
    // even though the holder object lives on.
    this.target = null;

    target.ivCouponBg = null;
    target.tvRmb = null;
    target.tvValue = null;
    target.tvMoneySill = null;
    target.tvStatus = null;
    target.ivCouponGif = null;
  }
}
