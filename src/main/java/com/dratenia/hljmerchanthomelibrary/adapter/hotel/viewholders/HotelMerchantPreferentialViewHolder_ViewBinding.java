/*
 * Binds the coupon, shop gift and order sections of a holder, which are three layouts, two divider
 * lines and three mask views. Each mask gets a click listener that calls the matching method on
 * the holder. The mask views are also kept in their own fields, so unbind can remove those
 * listeners after nulling the holder's fields. The source view must contain every id, and unbind
 * may run only once.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.views.widget.hotel.DecorationMaskView;

public class HotelMerchantPreferentialViewHolder_ViewBinding implements Unbinder {
  private HotelMerchantPreferentialViewHolder target;

  /**
   * Keeps the coupon mask view so unbind can remove its listener; the next two fields do the same
   * for the gift and order masks.
   */
  private View view2131428775;

  private View view2131428692;

  private View view2131428690;

  @UiThread
  public HotelMerchantPreferentialViewHolder_ViewBinding(final HotelMerchantPreferentialViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.couponLayout = Utils.findRequiredViewAsType(source, R.id.coupon_layout, "field 'couponLayout'", FrameLayout.class);
    target.couponLine = Utils.findRequiredView(source, R.id.coupon_line, "field 'couponLine'");
    target.shopGiftLayout = Utils.findRequiredViewAsType(source, R.id.shop_gift_layout, "field 'shopGiftLayout'", FrameLayout.class);
    target.shopGiftLine = Utils.findRequiredView(source, R.id.shop_gift_line, "field 'shopGiftLine'");
    target.orderLayout = Utils.findRequiredViewAsType(source, R.id.order_layout, "field 'orderLayout'", FrameLayout.class);
    // One lookup serves both the field and the click method, so castView checks the type of the
    // same view that then receives the listener.
    view = Utils.findRequiredView(source, R.id.coupon_mask_view, "field 'couponMaskView' and method 'onCouponMaskViewClick'");
    target.couponMaskView = Utils.castView(view, R.id.coupon_mask_view, "field 'couponMaskView'", DecorationMaskView.class);
    view2131428775 = view;
    // The debouncing listener ignores further clicks until the previous one has been handled on
    // the main thread, so rapid taps call onCouponMaskViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCouponMaskViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_mask_view, "field 'giftMaskView' and method 'onGiftMaskViewClick'");
    target.giftMaskView = Utils.castView(view, R.id.gift_mask_view, "field 'giftMaskView'", DecorationMaskView.class);
    view2131428692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGiftMaskViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.order_mask_view, "field 'orderMaskView' and method 'onOrderMaskViewClick'");
    target.orderMaskView = Utils.castView(view, R.id.order_mask_view, "field 'orderMaskView'", DecorationMaskView.class);
    view2131428690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderMaskViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelMerchantPreferentialViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponLayout = null;
    target.couponLine = null;
    target.shopGiftLayout = null;
    target.shopGiftLine = null;
    target.orderLayout = null;
    target.couponMaskView = null;
    target.giftMaskView = null;
    target.orderMaskView = null;

    // Listeners are removed through the saved views, because the holder's fields were already
    // nulled above. This stops the masks from calling into a holder that has been unbound.
    view2131428775.setOnClickListener(null);
    view2131428775 = null;
    view2131428692.setOnClickListener(null);
    view2131428692 = null;
    view2131428690.setOnClickListener(null);
    view2131428690 = null;
  }
}
