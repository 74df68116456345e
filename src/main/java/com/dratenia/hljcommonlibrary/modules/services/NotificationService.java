/*
 * Provider contract that registers a named notification from an invite time, a use time and a Joda
 * DateTime.
 */
package com.dratenia.hljcommonlibrary.modules.services;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.joda.time.DateTime;

public interface NotificationService extends IProvider
{

    void registerNotification(Context context, String name, long inviteTime, int useTime, DateTime registerTime);

}
