/*
 * Connects WorkTideWeddingShadeView's annotated fields to the views in its inflated layout and
 * clears them again. The constructor looks up each field's view by id in the source view, checks
 * its type and assigns it to the target; unbind drops the target and nulls every field. One
 * instance binds one target once, and unbind may succeed only once.
 */
package com.dratenia.hljcommonviewlibrary.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;

public class WorkTideWeddingShadeView_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private WorkTideWeddingShadeView target;

  /**
   * Each lookup throws an IllegalStateException naming the field when the id is absent from source
   * or the view has another type, so a layout that lacks an id fails here instead of leaving a
   * null field for later calls.
   */
  @UiThread
  public WorkTideWeddingShadeView_ViewBinding(WorkTideWeddingShadeView target, View source) {
    this.target = target;

    target.depositNone = Utils.findRequiredViewAsType(source, R.id.deposit_none, "field 'depositNone'", ImageView.class);
    target.orderView = Utils.findRequiredViewAsType(source, R.id.order_view, "field 'orderView'", ImageView.class);
    target.orderViewHot = Utils.findRequiredViewAsType(source, R.id.order_view_hot, "field 'orderViewHot'", ImageView.class);
    target.handPriceOrdinaryHot = Utils.findRequiredViewAsType(source, R.id.hand_price_ordinary_hot, "field 'handPriceOrdinaryHot'", ImageView.class);
    target.handPriceOrdinary = Utils.findRequiredViewAsType(source, R.id.hand_price_ordinary, "field 'handPriceOrdinary'", ImageView.class);
    target.tvFinalPriceRmb = Utils.findRequiredViewAsType(source, R.id.tv_final_price_rmb, "field 'tvFinalPriceRmb'", TextView.class);
    target.tvFinalPrice = Utils.findRequiredViewAsType(source, R.id.tv_final_price, "field 'tvFinalPrice'", TextView.class);
    target.tvShowPriceRmb = Utils.findRequiredViewAsType(source, R.id.tv_show_price_rmb, "field 'tvShowPriceRmb'", TextView.class);
    target.tvShowPrice = Utils.findRequiredViewAsType(source, R.id.tv_show_price, "field 'tvShowPrice'", TextView.class);
    target.tvShowPriceHint = Utils.findRequiredViewAsType(source, R.id.tv_show_price_hint, "field 'tvShowPriceHint'", TextView.class);
    // minus1 and minus2 are plain View fields, so findRequiredView is used without the type cast
    // the other lookups apply.
    target.minus1 = Utils.findRequiredView(source, R.id.minus_1, "field 'minus1'");
    target.tvCouponRmb = Utils.findRequiredViewAsType(source, R.id.tv_coupon_rmb, "field 'tvCouponRmb'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvCouponHint = Utils.findRequiredViewAsType(source, R.id.tv_coupon_hint, "field 'tvCouponHint'", TextView.class);
    target.minus2 = Utils.findRequiredView(source, R.id.minus_2, "field 'minus2'");
    target.tvRedPacketRmb = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_rmb, "field 'tvRedPacketRmb'", TextView.class);
    target.tvRedPacket = Utils.findRequiredViewAsType(source, R.id.tv_red_packet, "field 'tvRedPacket'", TextView.class);
    target.tvRedPacketHint = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_hint, "field 'tvRedPacketHint'", TextView.class);
    target.depositLayout = Utils.findRequiredViewAsType(source, R.id.deposit_layout, "field 'depositLayout'", ConstraintLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkTideWeddingShadeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind reaches the check above and throws instead of
    // nulling fields again.
    this.target = null;

    // Nulling every field removes the target's references to its child views; accessing them after
    // unbind yields null.
    target.depositNone = null;
    target.orderView = null;
    target.orderViewHot = null;
    target.handPriceOrdinaryHot = null;
    target.handPriceOrdinary = null;
    target.tvFinalPriceRmb = null;
    target.tvFinalPrice = null;
    target.tvShowPriceRmb = null;
    target.tvShowPrice = null;
    target.tvShowPriceHint = null;
    target.minus1 = null;
    target.tvCouponRmb = null;
    target.tvCoupon = null;
    target.tvCouponHint = null;
    target.minus2 = null;
    target.tvRedPacketRmb = null;
    target.tvRedPacket = null;
    target.tvRedPacketHint = null;
    target.depositLayout = null;
    target.ivIcon = null;
  }
}
