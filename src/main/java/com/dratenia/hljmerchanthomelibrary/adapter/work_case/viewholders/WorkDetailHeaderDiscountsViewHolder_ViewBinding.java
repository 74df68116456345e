/*
 * Wires the discounts view holder to its layout. The constructor looks up each view by id into the
 * holder's fields and attaches debounced click listeners that call onOrderGift and onConsultGift,
 * and unbind reverses that. The two clickable layouts are kept in fields of their own so unbind
 * can detach their listeners after the holder's fields are cleared.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class WorkDetailHeaderDiscountsViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target means the bindings were already released.
   */
  private WorkDetailHeaderDiscountsViewHolder target;

  /**
   * Kept so unbind can remove click listeners after the target's fields are nulled.
   */
  private View orderGiftLayoutView;
  private View consultGiftLayoutView;

  /**
   * Each required lookup fails when its id is missing from the source view, so the layout must
   * contain every id listed here.
   */
  @UiThread
  public WorkDetailHeaderDiscountsViewHolder_ViewBinding(WorkDetailHeaderDiscountsViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvCouponCount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_count, "field 'tvCouponCount'", TextView.class);
    target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'rvCoupon'", RecyclerView.class);
    target.couponLayout = Utils.findRequiredViewAsType(source, R.id.coupon_layout, "field 'couponLayout'", ConstraintLayout.class);
    target.couponLine = Utils.findRequiredView(source, R.id.coupon_line, "field 'couponLine'");
    target.tvOrderGiftContent = Utils.findRequiredViewAsType(source, R.id.tv_order_gift_content, "field 'tvOrderGiftContent'", TextView.class);
    target.tvReceiveOrderGift = Utils.findRequiredViewAsType(source, R.id.tv_receive_order_gift, "field 'tvReceiveOrderGift'", TextView.class);
    // The order gift layout is both a field and a click target, so one found view is cast, stored
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.order_gift_layout, "field 'orderGiftLayout' and method 'onOrderGift'");
    target.orderGiftLayout = Utils.castView(view, R.id.order_gift_layout, "field 'orderGiftLayout'", ConstraintLayout.class);
    orderGiftLayoutView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onOrderGift.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderGift(p0);
      }
    });
    target.orderGiftLine = Utils.findRequiredView(source, R.id.order_gift_line, "field 'orderGiftLine'");
    target.tvConsultGiftContent = Utils.findRequiredViewAsType(source, R.id.tv_consult_gift_content, "field 'tvConsultGiftContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.consult_gift_layout, "field 'consultGiftLayout' and method 'onConsultGift'");
    target.consultGiftLayout = Utils.castView(view, R.id.consult_gift_layout, "field 'consultGiftLayout'", ConstraintLayout.class);
    consultGiftLayoutView = view;
    // Same debounced wiring for the consult gift row, which calls onConsultGift with no view
    // argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConsultGift();
      }
    });
    target.consultGiftLine = Utils.findRequiredView(source, R.id.consult_gift_line, "field 'consultGiftLine'");
    target.flConsumerProtection = Utils.findRequiredViewAsType(source, R.id.fl_consumer_protection, "field 'flConsumerProtection'", FrameLayout.class);
  }

  /**
   * A second call throws, because the first one nulls target.
   */
  @Override
  @CallSuper
  public void unbind() {
    WorkDetailHeaderDiscountsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCouponCount = null;
    target.rvCoupon = null;
    target.couponLayout = null;
    target.couponLine = null;
    target.tvOrderGiftContent = null;
    target.tvReceiveOrderGift = null;
    target.orderGiftLayout = null;
    target.orderGiftLine = null;
    target.tvConsultGiftContent = null;
    target.consultGiftLayout = null;
    target.consultGiftLine = null;
    target.flConsumerProtection = null;

    // Listeners are removed from the stored views so the views no longer refer to the holder.
    orderGiftLayoutView.setOnClickListener(null);
    orderGiftLayoutView = null;
    consultGiftLayoutView.setOnClickListener(null);
    consultGiftLayoutView = null;
  }
}
