/*
 * Provider contract that shows a dialog listing merchant coupons for the work with the given id,
 * from a Context.
 */
package com.dratenia.hljcommonlibrary.modules.services;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.dratenia.hljcommonlibrary.models.coupon.MerchantCoupon;

import java.util.List;

public interface WorkCollectCouponsDilaogService extends IProvider {

    void show(
            Context context,
            List<MerchantCoupon> merchantCoupons,
            long workId);
}
