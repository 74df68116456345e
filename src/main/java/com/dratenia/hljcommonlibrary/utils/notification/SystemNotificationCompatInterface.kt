/*
 * Declares the one-method contract that SystemNotificationCompat implements per SDK level;
 * internal keeps both builders inside this module.
 */
package com.dratenia.hljcommonlibrary.utils.notification

import android.app.Notification
import android.content.Context

import com.dratenia.hljcommonlibrary.models.SystemNotificationData

internal interface SystemNotificationCompatInterface {
    fun createNotification(context: Context, data: SystemNotificationData): Notification
}
