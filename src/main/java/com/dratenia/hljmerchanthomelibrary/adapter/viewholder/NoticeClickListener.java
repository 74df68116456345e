/*
 * Holds the callbacks a host implements for notice, coupon and gift taps; the coupon callback also
 * gets the coupon and its position.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import com.dratenia.hljcommonlibrary.models.coupon.MerchantCoupon;

public interface NoticeClickListener {
        void onNoticeClick();
        void onCouponClick(int position,MerchantCoupon merchantCoupon);
        void onGiftClick();

}
