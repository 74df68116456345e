package com.dratenia.hljcommonlibrary.modules.services;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider of the app's server-side data config.
 */
public interface DataConfigService extends IProvider {

    boolean isShowWithdrawUpdateTips(Context context);
}
