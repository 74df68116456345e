/*
 * Gives other modules, through an ARouter service path, this app's fixed name string and a fixed
 * numeric type code. init does nothing.
 */
package com.dratenia.cardmaster.moudles;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcommonlibrary.modules.services.ApplicationConfigService;

@Route(path = "/app_service/application_config")
public class ApplicationConfigImpl implements ApplicationConfigService {

    @Override
    public void init(Context context) {}

    @Override
    public String getAppName() {
        return "cardMaster";
    }

    @Override
    public int getAppType() {
        return 3;
    }
}
