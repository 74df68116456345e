/*
 * ARouter provider contract for reading activity history as a string and getting the current
 * activity.
 */
package com.dratenia.hljcommonlibrary.modules.services;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ActivityLifeService extends IProvider {
    String getActivityHistories(Context context);
    Activity getCurrentActivity();
}
