/*
 * Provider contract for merchant reservation and chat actions. It is also a LifecycleObserver, so
 * an implementation can be added to an Android Lifecycle.
 */
package com.dratenia.hljcommonlibrary.modules.services;

import android.content.Context;

import androidx.lifecycle.LifecycleObserver;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;

public interface MerchantHomeService
        extends LifecycleObserver, IProvider {

    /**
     * 家纤，项目列表预约
     */
    void onReservation(Context context,
                       BaseServerMerchant merchant,
                       int pageType);

    /**
     * This overload makes the same reservation with an added theme name.
     */
    void onReservation(Context context,
                       BaseServerMerchant merchant,
                       int pageType,
                       String themeName
    );

    /**
     * 家纤聊天
     */
    void onChat(Context context, BaseServerMerchant merchant);
}
