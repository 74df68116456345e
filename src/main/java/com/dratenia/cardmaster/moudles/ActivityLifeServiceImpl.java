/*
 * Exposes the app's activity lifecycle tracker through an ARouter service path, so other modules
 * can read the activity history string and the current activity. Both getters read the tracker
 * singleton on each call. init does nothing, and the passed context is unused.
 */
package com.dratenia.cardmaster.moudles;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.cardmaster.HljActivityLifeCycleImpl;
import com.dratenia.hljcommonlibrary.modules.services.ActivityLifeService;

@Route(path = "/app_service/get_activity_histories")
public class ActivityLifeServiceImpl implements ActivityLifeService {
    @Override
    public void init(Context context) {}

    @Override
    public String getActivityHistories(Context context) {
        HljActivityLifeCycleImpl lifeCycle = HljActivityLifeCycleImpl.getInstance();
        return lifeCycle.getActivityHistoryString();
    }

    @Override
    public Activity getCurrentActivity() {
        HljActivityLifeCycleImpl lifeCycle = HljActivityLifeCycleImpl.getInstance();
        return lifeCycle.getCurrentActivity();
    }
}
