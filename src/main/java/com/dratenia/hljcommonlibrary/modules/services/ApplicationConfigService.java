/*
 * ARouter provider contract exposing the host app's name and an int app type code.
 */
package com.dratenia.hljcommonlibrary.modules.services;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ApplicationConfigService extends IProvider {
    String getAppName();

    int getAppType();

}
