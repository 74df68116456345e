/*
 * Holds channel names and an importance level for notification channels, and a helper that creates
 * a channel through the system NotificationManager.
 */
package com.heytap.mcssdk.channel;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class NotificationChannelHelper {

    private static final int    importance           = 3;
    private static final String appChannelName       = "Heytap PUSH";
    private static final String defaultChannelName   = "System Default Channel";



    /**
     * Returns true once a channel with id str, name str2 and importance i has been passed to the
     * manager; a null context or a null NotificationManager returns false without creating
     * anything.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private boolean createChannel(Context context, String str, String str2, int i) {

        boolean z = false;

        if (context != null) {

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            if (notificationManager != null) {

                notificationManager.createNotificationChannel(new NotificationChannel(str, str2, i));

                return true;
            }
        }

        return z;
    }



    public void checkSdkVersion(Context context) {

        int sdkVersion = Build.VERSION.SDK_INT;
    }
}
