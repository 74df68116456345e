/*
 * Registers an ARouter service under "/app_service/get_activity_histories" whose init does
 * nothing, so that path resolves to an empty implementation.
 */
package com.dratenia.cardmaster.moudles;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcommonlibrary.modules.services.GetActivityHistoriesService;

@Route(path = "/app_service/get_activity_histories")
public class GetActivityHistoriesImpl implements GetActivityHistoriesService {
    @Override
    public void init(Context context) {
    }
}
