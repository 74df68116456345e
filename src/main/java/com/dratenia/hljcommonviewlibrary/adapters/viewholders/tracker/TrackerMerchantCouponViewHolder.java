package com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker;

import android.view.View;

import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.models.coupon.CouponInfo;

/**
 * Merchant coupon holders share one tag; the tracked view is left to subclasses.
 */
public abstract class TrackerMerchantCouponViewHolder extends BaseTrackerViewHolder<CouponInfo> {

    public TrackerMerchantCouponViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public String tagName() {
        return "merchant_coupon_item";
    }
}
