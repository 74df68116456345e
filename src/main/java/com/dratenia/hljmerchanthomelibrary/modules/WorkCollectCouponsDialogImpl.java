/*
 * Registered with ARouter as the coupon dialog service: show checks the context and opens
 * WorkCollectDialogFragment with a copy of the coupons and the merchant id. init has nothing to
 * prepare.
 */
package com.dratenia.hljmerchanthomelibrary.modules;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcommonlibrary.models.coupon.MerchantCoupon;
import com.dratenia.hljcommonlibrary.modules.services.WorkCollectCouponsDilaogService;
import com.dratenia.hljmerchanthomelibrary.views.fragment.WorkCollectDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the merchant's coupons to collect after a work is collected (WorkCollectDialogFragment);
 * callers hand in the merchant's id.
 */
@Route(path = "/merchant_lib_service/merchant_coupons_dialog_service")
public class WorkCollectCouponsDialogImpl implements WorkCollectCouponsDilaogService {

    /**
     * Nothing is prepared when the router creates the service; all the work happens in show.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void show(Context context, List<MerchantCoupon> merchantCoupons, long merchantId) {
        // The dialog needs a FragmentActivity's support fragment manager, so any other context, or
        // an activity that is already finishing, gets no dialog.
        if (!(context instanceof FragmentActivity) || ((FragmentActivity) context).isFinishing()) {
            return;
        }
        // The coupons are copied into a new ArrayList before they reach the fragment, and the
        // fragment is added under a fixed tag.
        WorkCollectDialogFragment.newInstance(new ArrayList<>(merchantCoupons), merchantId)
                .show(((FragmentActivity) context).getSupportFragmentManager(),
                        "WorkCollectDialogFragment");
    }
}
