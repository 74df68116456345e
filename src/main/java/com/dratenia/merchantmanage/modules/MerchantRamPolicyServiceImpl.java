/*
 * Registers, under an ARouter route path, an implementation of MerchantRamPolicyService whose init
 * hook receives a context and does nothing.
 */
package com.dratenia.merchantmanage.modules;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcommonlibrary.modules.services.MerchantRamPolicyService;

@Route(path = "/merchant_manage_lib_service/merchant_ram_policy")
public class MerchantRamPolicyServiceImpl implements MerchantRamPolicyService{

    @Override
    public void init(Context context) {

    }
}
