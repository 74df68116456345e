package com.dratenia.hljcommonlibrary.utils

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

import com.dratenia.hljcommonlibrary.models.SystemNotificationData
import com.dratenia.hljcommonlibrary.utils.notification.SystemNotificationCompat

/**
 * Posts and removes the app's notifications in the system bar.
 */
object SystemNotificationUtil {

    /**
     * Posts data's notification under its id; a later one with the same id replaces it.
     */
    fun addNotification(context: Context, data: SystemNotificationData) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            ?: return
        manager.notify(data.id, SystemNotificationCompat.createNotification(context, data))
    }

    /**
     * Removes notification id once its message was read.
     */
    fun readNotification(context: Context, id: Int) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        manager?.cancel(id)
    }

    /**
     * Opens the system's notification settings of this app.
     */
    @JvmStatic
    fun goSystemNotificationSetting(context: Context) {
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.parse("package:" + context.packageName))
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
