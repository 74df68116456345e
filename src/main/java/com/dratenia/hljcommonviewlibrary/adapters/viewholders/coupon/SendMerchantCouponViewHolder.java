/*
 * Shows a coupon card exactly like CouponContentViewHolder, with the same tap routing, but changes
 * the status label to a send action.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.coupon;

import android.content.Context;
import android.view.View;

import com.dratenia.hljcommonlibrary.models.coupon.CouponInfo;

public class SendMerchantCouponViewHolder extends CouponContentViewHolder {

    protected SendMerchantCouponViewHolder(View itemView) {
        // The parent constructor binds the views and sets the click listener.
        super(itemView);
    }

    @Override
    protected void setViewData(
            Context mContext, CouponInfo item, int position, int viewType) {
        super.setViewData(mContext, item, position, viewType);
        // Runs after the parent call so it replaces the status text the parent set. It still runs
        // when the parent returned early on a null item.
        tvStatus.setText("立即发送");
    }
}
