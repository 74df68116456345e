/*
 * Turns a broadcast with the NOTIFICATION action into a system notification; other actions are
 * ignored. It reads the title, content and routeUrl extras, with a fixed title as fallback when
 * none is given. It then builds an Intent for RouteActivity that carries the route and the
 * notification id, and hands both to SystemNotificationUtil.INSTANCE. The id comes from the
 * route's hash, so broadcasts with the same route reuse one id.
 */
package com.dratenia.hljcommonlibrary.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dratenia.hljcommonlibrary.R;
import com.dratenia.hljcommonlibrary.models.SystemNotificationData;
import com.dratenia.hljcommonlibrary.utils.SystemNotificationUtil;
import com.dratenia.hljcommonlibrary.views.activities.RouteActivity;

public class AutoReceiver extends BroadcastReceiver {
    public AutoReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("NOTIFICATION".equals(intent.getAction())) {
            String title = intent.getStringExtra("title");
            if (TextUtils.isEmpty(title)) {
                title = "示例应用";
            }
            String content = intent.getStringExtra("content");
            String route = intent.getStringExtra("routeUrl");
            int barId = 0;
            if (!TextUtils.isEmpty(route)) {
                barId = route.hashCode();
            }
            // Offsets the id by 1000, so a broadcast with no route always gets id 1000. A route
            // whose hash is near Integer.MAX_VALUE wraps to a negative id.
            barId += 1000;
            Intent routeIntent = new Intent(context, RouteActivity.class);
            routeIntent.putExtra("route", route);
            routeIntent.putExtra("notify_id", barId);
            SystemNotificationData notificationData = new SystemNotificationData(barId,
                    title,
                    content,
                    1,
                    R.drawable.icon_notification_small_icon,
                    R.drawable.icon_app_icon_48_48,
                    routeIntent);
            SystemNotificationUtil.INSTANCE.addNotification(context,
                    notificationData);

        }

    }
}
