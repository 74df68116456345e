/*
 * Binds the views of a MerchantStoryDescServiceViewHolder from an inflated layout and clears them
 * again. The constructor looks up each required view in `source` by resource id, casts it where
 * the field has a narrower type, and stores it in the holder's package-visible fields. It also
 * wires the `ll_buy_at_ease` view to call `target.onServiceContent()` on click. `unbind()` nulls
 * every field, removes that click listener and may run only once per binding. Both the constructor
 * and `unbind()` are annotated `@UiThread`.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.merchantstory.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class MerchantStoryDescServiceViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until `unbind()`, and the null check on it is how a second
   * `unbind()` is detected.
   */
  private MerchantStoryDescServiceViewHolder target;

  /**
   * Kept apart from `target.llBuyAtEase` so `unbind()` can still reach the view to detach its
   * listener after the holder's fields are cleared.
   */
  private View llBuyAtEaseClickView;

  @UiThread
  public MerchantStoryDescServiceViewHolder_ViewBinding(MerchantStoryDescServiceViewHolder target,
      View source) {
    this.target = target;

    // `findRequiredViewAsType` throws `IllegalStateException` when the id is missing from `source`
    // or the view has the wrong class. The quoted field name is only used in that error message.
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.imgRefundHint = Utils.findRequiredViewAsType(source, R.id.imgRefundHint, "field 'imgRefundHint'", ImageView.class);
    target.tvRefund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'tvRefund'", TextView.class);
    target.refundLayout = Utils.findRequiredViewAsType(source, R.id.refund_layout, "field 'refundLayout'", RelativeLayout.class);
    // The bottom-line fields are typed as plain `View`, so `findRequiredView` is used with no
    // cast.
    target.refundBottomLineLayout = Utils.findRequiredView(source, R.id.refund_bottom_line_layout, "field 'refundBottomLineLayout'");
    target.imgPromiseHint = Utils.findRequiredViewAsType(source, R.id.imgPromiseHint, "field 'imgPromiseHint'", ImageView.class);
    target.tvPromise = Utils.findRequiredViewAsType(source, R.id.tv_promise, "field 'tvPromise'", TextView.class);
    target.promiseLayout = Utils.findRequiredViewAsType(source, R.id.promise_layout, "field 'promiseLayout'", RelativeLayout.class);
    target.promiseBottomLineLayout = Utils.findRequiredView(source, R.id.promise_bottom_line_layout, "field 'promiseBottomLineLayout'");
    target.imgFreeHint = Utils.findRequiredViewAsType(source, R.id.imgFreeHint, "field 'imgFreeHint'", ImageView.class);
    target.freeLayout = Utils.findRequiredViewAsType(source, R.id.free_layout, "field 'freeLayout'", RelativeLayout.class);
    target.serverMerchantPromise = Utils.findRequiredViewAsType(source, R.id.service_merchant_promise, "field 'serverMerchantPromise'", LinearLayout.class);
    target.imgHotelFreeHint = Utils.findRequiredViewAsType(source, R.id.imgHotelFreeHint, "field 'imgHotelFreeHint'", ImageView.class);
    target.tvHotelFree = Utils.findRequiredViewAsType(source, R.id.tv_hotel_free, "field 'tvHotelFree'", TextView.class);
    target.hotelFreeLayout = Utils.findRequiredViewAsType(source, R.id.hotel_free_layout, "field 'hotelFreeLayout'", RelativeLayout.class);
    target.hotelFreeBottomLineLayout = Utils.findRequiredView(source, R.id.hotel_free_bottom_line_layout, "field 'hotelFreeBottomLineLayout'");
    target.imgHotelPlatformGiftHint = Utils.findRequiredViewAsType(source, R.id.imgHotelPlatformGiftHint, "field 'imgHotelPlatformGiftHint'", ImageView.class);
    target.tvHotelPlatformGift = Utils.findRequiredViewAsType(source, R.id.tv_hotel_platform_gift, "field 'tvHotelPlatformGift'", TextView.class);
    target.hotelPlatformGiftLayout = Utils.findRequiredViewAsType(source, R.id.hotel_platform_gift_layout, "field 'hotelPlatformGiftLayout'", RelativeLayout.class);
    target.hotelMerchantPromise = Utils.findRequiredViewAsType(source, R.id.hotel_merchant_promise, "field 'hotelMerchantPromise'", LinearLayout.class);
    target.serviceContentLayout = Utils.findRequiredViewAsType(source, R.id.service_content_layout, "field 'serviceContentLayout'", RelativeLayout.class);
    target.serviceLayout = Utils.findRequiredViewAsType(source, R.id.service_layout, "field 'serviceLayout'", LinearLayout.class);
    // One lookup serves both the `llBuyAtEase` field and the click binding, so the message names
    // the field and the method.
    View view = Utils.findRequiredView(source, R.id.ll_buy_at_ease, "field 'llBuyAtEase' and method 'onServiceContent'");
    target.llBuyAtEase = view;
    llBuyAtEaseClickView = view;
    // `DebouncingOnClickListener` collapses rapid repeated clicks, so one tap does not run
    // `onServiceContent` twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // `target` here is the constructor parameter captured by the anonymous listener, so the
        // listener keeps a reference to the holder until it is detached.
        target.onServiceContent();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and then nulling the field marks the binding as cleared before the
    // holder's fields are reset. A second call then hits the null check and throws.
    MerchantStoryDescServiceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView4 = null;
    target.imgRefundHint = null;
    target.tvRefund = null;
    target.refundLayout = null;
    target.refundBottomLineLayout = null;
    target.imgPromiseHint = null;
    target.tvPromise = null;
    target.promiseLayout = null;
    target.promiseBottomLineLayout = null;
    target.imgFreeHint = null;
    target.freeLayout = null;
    target.serverMerchantPromise = null;
    target.imgHotelFreeHint = null;
    target.tvHotelFree = null;
    target.hotelFreeLayout = null;
    target.hotelFreeBottomLineLayout = null;
    target.imgHotelPlatformGiftHint = null;
    target.tvHotelPlatformGift = null;
    target.hotelPlatformGiftLayout = null;
    target.hotelMerchantPromise = null;
    target.serviceContentLayout = null;
    target.serviceLayout = null;
    target.llBuyAtEase = null;

    // Detaching the listener drops the captured holder reference that the view would otherwise
    // keep alive.
    llBuyAtEaseClickView.setOnClickListener(null);
    llBuyAtEaseClickView = null;
  }
}
