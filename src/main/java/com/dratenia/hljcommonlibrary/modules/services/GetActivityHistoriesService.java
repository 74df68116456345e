package com.dratenia.hljcommonlibrary.modules.services;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider of the app's activity history.
 */
public interface GetActivityHistoriesService extends IProvider {
}
