/*
 * Builds notifications below Android O, where alerting is set on each notification. Priority,
 * visibility and defaults go on the builder, and they are chosen by data.channelId the same way
 * the O path configures its channels. Sound is throttled through the shared
 * SystemNotificationCompat.lastNoticeTime, so notifications within 5000 ms of the last audible one
 * come without sound.
 */
package com.dratenia.hljcommonlibrary.utils.notification

import android.app.Notification
import android.content.Context
import android.os.Build

import androidx.core.app.NotificationCompat

import com.dratenia.ext_master.parseRaw
import com.dratenia.ext_master.toBitmap
import com.dratenia.hljcommonlibrary.R
import com.dratenia.hljcommonlibrary.models.SystemNotificationData

internal class SystemNotificationCompatImpl : SystemNotificationCompatInterface {
    override fun createNotification(context: Context, data: SystemNotificationData): Notification {
        // Uses the builder without a channel id, because channels do not exist before O.
        val builder = NotificationCompat.Builder(context)
                .setContentIntent(data.getPendingIntent(context))
                .setPriority(data.priority)
                .setAutoCancel(data.isAutoCancel)
                .setOngoing(data.isOngoing)
                .setNumber(data.groupCount)
                .setTicker(data.content)
                .setContentTitle(data.showTitle)
                .setContentText(data.content)
                .setStyle(NotificationCompat.BigTextStyle().bigText(data.content))

        // From M onward smallIconRes is the small icon and largeIconRes becomes a large bitmap.
        // Below M, largeIconRes is used as the small icon and no large icon is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder.setSmallIcon(data.smallIconRes)
            builder.setLargeIcon(data.largeIconRes.toBitmap())
        } else {
            builder.setSmallIcon(data.largeIconRes)
        }

        // "app_running" adds nothing, so it gets no visibility or defaults beyond the shared
        // settings above.
        when (data.channelId) {
            "sound" -> {
                builder.setVisibility(Notification.VISIBILITY_PUBLIC)
                // Vibration and lights apply every time; only the sound below is throttled.
                builder.setDefaults(Notification.DEFAULT_VIBRATE or Notification.DEFAULT_LIGHTS)
                // For example, if the last sound was at 10000 ms, a notification at 14000 (a gap
                // of 4000) stays silent. One at 15001 (a gap of 5001) plays the sound and moves
                // lastNoticeTime to 15001.
                if (System.currentTimeMillis() - SystemNotificationCompat.lastNoticeTime > 5000) {
                    SystemNotificationCompat.lastNoticeTime = System.currentTimeMillis()
                    builder.setSound(parseRaw(R.raw.new_message_sound))
                }
            }
            "app_running" -> {
            }
            else -> {
                builder.setVisibility(Notification.VISIBILITY_PUBLIC)
                // This window is shared with the "sound" branch, so a sound notification also
                // silences a default-profile one within the next 5 seconds.
                if (System.currentTimeMillis() - SystemNotificationCompat.lastNoticeTime > 5000) {
                    SystemNotificationCompat.lastNoticeTime = System.currentTimeMillis()
                    // DEFAULT_ALL adds the default sound and vibration to the lights.
                    builder.setDefaults(Notification.DEFAULT_ALL)
                } else {
                    // Inside the window only lights are requested, so a burst of notifications
                    // makes a single sound.
                    builder.setDefaults(Notification.DEFAULT_LIGHTS)
                }
            }
        }
        return builder.build()
    }
}
