/*
 * Builds notifications on Android O and later, where sound, lights and vibration belong to a
 * channel rather than to each notification. createNotification first registers the channel named
 * by data.channelId, then builds the notification on that channel. It fills in the data's intent,
 * title, text, icons and expanded big-text body.
 */
package com.dratenia.hljcommonlibrary.utils.notification

import android.app.Notification
import android.app.NotificationChannel
import android.content.Context
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.dratenia.ext_master.parseRaw
import com.dratenia.ext_master.toBitmap
import com.dratenia.hljcommonlibrary.R
import com.dratenia.hljcommonlibrary.models.SystemNotificationData

/**
 * NotificationChannel exists only from O, and SystemNotificationCompat creates this class only
 * when SDK_INT is at least O.
 */
@RequiresApi(Build.VERSION_CODES.O)
internal class SystemNotificationCompatApi26Impl : SystemNotificationCompatInterface {
    override fun createNotification(context: Context, data: SystemNotificationData): Notification {
        val notificationManager = NotificationManagerCompat.from(context)
        val mChannel = createNotificationChannel(data)
        // Registering an id that already exists keeps that channel's original sound, light and
        // vibration settings. Changes to the branches below therefore reach only channels created
        // for the first time.
        notificationManager.createNotificationChannel(mChannel)

        // On O and later the channel decides how the notification alerts, so no setPriority or
        // setDefaults call appears here.
        return NotificationCompat.Builder(context, data.channelId)
                .setContentIntent(data.getPendingIntent(context))
                .setAutoCancel(data.isAutoCancel)
                .setOngoing(data.isOngoing)
                .setNumber(data.groupCount)
                .setTicker(data.content)
                .setContentTitle(data.showTitle)
                .setContentText(data.content)
                .setSmallIcon(data.smallIconRes)
                .setLargeIcon(data.largeIconRes.toBitmap())
                .setStyle(NotificationCompat.BigTextStyle().bigText(data.content))
                .build()
    }

    private fun createNotificationChannel(data: SystemNotificationData): NotificationChannel {
        // data.priority becomes the channel importance, while the pre-O builder passes the same
        // field to setPriority.
        val mChannel = NotificationChannel(data.channelId, data.channelName, data.priority)
        // There are three profiles keyed by id. "sound" uses the bundled raw sound, "app_running"
        // is silent with no badge, and any other id gets lights and vibration with the channel's
        // default sound.
        when (data.channelId) {
            "sound" -> {
                mChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                mChannel.enableLights(true)
                mChannel.enableVibration(true)
                // There is no 5-second throttle here as on pre-O, because the channel sound
                // applies to every notification posted on it.
                mChannel.setSound(parseRaw(R.raw.new_message_sound), Notification.AUDIO_ATTRIBUTES_DEFAULT)
            }
            "app_running" -> {
                mChannel.setShowBadge(false)
                // Passing null for both clears the channel's default sound.
                mChannel.setSound(null, null)
            }
            else -> {
                // Same as "sound" except there is no setSound call, so the default sound stays.
                mChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                mChannel.enableLights(true)
                mChannel.enableVibration(true)
            }
        }
        return mChannel
    }
}
