/*
 * Binds a UseCouponDialog's view fields to views found in a source view and wires two click
 * targets, and unbind reverses that work. The constructor fills seven fields on the target. It
 * also sets debouncing click listeners on the scope text and the close button. unbind nulls the
 * same fields, detaches both listeners and clears target, so a second unbind throws.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class UseCouponDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks this binding as already released.
   */
  private UseCouponDialog target;

  /**
   * Held only so unbind can remove the listener set on it; the tvScope field itself is nulled on
   * the target.
   */
  private View tvScopeView;
  private View btnCloseView;

  @UiThread
  public UseCouponDialog_ViewBinding(UseCouponDialog target, View source) {
    this.target = target;

    View view;
    target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tvMerchantName'", TextView.class);
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    // tvScope is both a bound field and a click target, so the view is fetched once untyped, then
    // cast, and that same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_scope, "field 'tvScope' and method 'onViewClicked'");
    target.tvScope = Utils.castView(view, R.id.tv_scope, "field 'tvScope'", TextView.class);
    tvScopeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.imgUsed = Utils.findRequiredViewAsType(source, R.id.img_used, "field 'imgUsed'", ImageView.class);
    target.imgCode = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'imgCode'", ImageView.class);
    target.couponLayout = Utils.findRequiredViewAsType(source, R.id.coupon_layout, "field 'couponLayout'", LinearLayout.class);
    // The close button has no field on the target; it is looked up only to attach the onClose
    // handler.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClose'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UseCouponDialog target = this.target;
    // A repeat call stops here, before it would reach the listener views that the first call
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMerchantName = null;
    target.tvCityName = null;
    target.tvCode = null;
    target.tvScope = null;
    target.imgUsed = null;
    target.imgCode = null;
    target.couponLayout = null;

    tvScopeView.setOnClickListener(null);
    tvScopeView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
