/*
 * Registers an empty implementation of the merchant coupons dialog service under an ARouter path,
 * so lookups by that path resolve here.
 */
package com.dratenia.hljmerchanthomelibrary.modules;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcommonlibrary.modules.services.MerchantCouponsDialogService;

@Route(path = "/merchant_lib_service/merchant_coupons_dialog")
public class MerchantCouponsDialogImpl implements MerchantCouponsDialogService {
    @Override
    public void init(Context context) {

    }
}
