/*
 * Binds the coupon row's image and text views from the inflated source view onto the holder's
 * fields by resource id, failing if any view is missing or of the wrong type. It also routes taps
 * on the tip icon to the holder's showCouponTipDialog. unbind must run once, after binding: it
 * nulls the holder's view fields and detaches the click listener.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class HotelMerchantHomeCouponViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private HotelMerchantHomeCouponViewHolder target;

  /**
   * Separate reference to the tip icon, so unbind can still remove its listener after nulling the
   * holder's field.
   */
  private View ivCouponTipView;

  @UiThread
  public HotelMerchantHomeCouponViewHolder_ViewBinding(
      final HotelMerchantHomeCouponViewHolder target, View source) {
    this.target = target;

    View view;
    target.ivCouponBg = Utils.findRequiredViewAsType(source, R.id.iv_coupon_bg, "field 'ivCouponBg'",
        ImageView.class);
    target.tvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tvRmb'",
        TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'",
        TextView.class);
    target.tvScope = Utils.findRequiredViewAsType(source, R.id.tv_scope, "field 'tvScope'",
        TextView.class);
    target.tvMoneySill = Utils.findRequiredViewAsType(source, R.id.tv_money_sill,
        "field 'tvMoneySill'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'",
        TextView.class);
    // Looked up as a plain View first because the same view is both a field and a click source.
    // The cast follows, with its own error message.
    view = Utils.findRequiredView(source, R.id.iv_coupon_tip,
        "field 'ivCouponTip' and method 'showCouponTipDialog'");
    target.ivCouponTip = Utils.castView(view, R.id.iv_coupon_tip, "field 'ivCouponTip'",
        ImageView.class);
    ivCouponTipView = view;
    // ButterKnife's debouncing listener drops repeated taps that arrive before the first one has
    // been handled, so rapid taps open one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCouponTipDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelMerchantHomeCouponViewHolder target = this.target;
    // Calling unbind a second time fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCouponBg = null;
    target.tvRmb = null;
    target.tvValue = null;
    target.tvScope = null;
    target.tvMoneySill = null;
    target.tvStatus = null;
    target.ivCouponTip = null;

    // Clearing the listener releases the anonymous class's reference to the holder.
    ivCouponTipView.setOnClickListener(null);
    ivCouponTipView = null;
  }
}
