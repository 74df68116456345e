/*
 * Callback that hands over a coupon and its index when that coupon is to be received.
 */
package com.dratenia.hljmerchanthomelibrary.interfaces;

import com.dratenia.hljcommonlibrary.models.coupon.MerchantCoupon;

public interface OnReceiveCouponListener {

    void onReceiveCoupon(int index, MerchantCoupon coupon);
}
