/*
 * Provider contract that opens the merchant service ads web screen from an Activity.
 */
package com.dratenia.hljcommonlibrary.modules.services;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface GoMerchantServiceWebViewService extends IProvider {

    void goMerchantServiceAdsWebActivity(Activity activity);
}
