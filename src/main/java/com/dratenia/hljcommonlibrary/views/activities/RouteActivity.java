package com.dratenia.hljcommonlibrary.views.activities;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opened by a notification's tap: cancels that notification (extra "notify_id") and goes to its
 * route (extra "route", a router path or a uri holding one), then closes.
 */
public class RouteActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int notifyId = getIntent().getIntExtra("notify_id", 0);
        if (notifyId != 0) {
            NotificationManager manager = (NotificationManager) getSystemService(Context
                    .NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.cancel(notifyId);
            }
        }
        String route = getIntent().getStringExtra("route");
        if (!TextUtils.isEmpty(route)) {
            try {
                ARouter.getInstance()
                        .build(Uri.parse(route))
                        .navigation(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        finish();
    }
}
