/*
 * Exposes one data-config flag to other modules through an ARouter service at
 * "/app_service/data_config"; init does nothing.
 */
package com.dratenia.cardmaster.utils.modules;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.cardmaster.utils.DataConfigUtil;
import com.dratenia.hljcommonlibrary.modules.services.DataConfigService;

@Route(path = "/app_service/data_config")
public class DataConfigRouteImpl implements DataConfigService {
    @Override
    public void init(Context context) {

    }

    @Override
    public boolean isShowWithdrawUpdateTips(Context context) {
        // Reads the flag from DataConfigUtil's config for the given context on every call, and
        // this class keeps no cached copy.
        return DataConfigUtil.INSTANCE.getDataConfig(context)
                .isShowWithdrawUpdateTips();
    }
}
