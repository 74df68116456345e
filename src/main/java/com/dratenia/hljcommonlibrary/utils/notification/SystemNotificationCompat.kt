/*
 * Chooses one notification builder by SDK level when the class loads and routes createNotification
 * to it. It also holds lastNoticeTime, which the pre-O builder reads and writes to throttle sound.
 */
package com.dratenia.hljcommonlibrary.utils.notification

import android.app.Notification
import android.content.Context
import android.os.Build

import com.dratenia.hljcommonlibrary.models.SystemNotificationData

object SystemNotificationCompat {

    /**
     * Epoch milliseconds of the last audible notification. Starting at 0 means the first
     * notification passes the 5000 ms check.
     */
    var lastNoticeTime = 0L

    private val IMPL: SystemNotificationCompatInterface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        SystemNotificationCompatApi26Impl() else SystemNotificationCompatImpl()

    @JvmStatic
    fun createNotification(
        context: Context,
        data: SystemNotificationData
    ): Notification = IMPL.createNotification(context, data)

}
