/*
 * Sends a NOTIFICATION broadcast straight to AutoReceiver and follows its result end to end. It
 * checks the posted notification, the Intent behind its tap, RouteActivity started with that
 * Intent, and the screen the router then opens. The test runs under LocalServerApplication and
 * recomputes the notification id from the route to find and later re-check the notification.
 */
package com.dratenia.hljcommonlibrary.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.cardmaster.activities.FeedBackActivity;
import com.dratenia.hljcommonlibrary.views.activities.RouteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * A NOTIFICATION broadcast posts a notification whose tap opens RouteActivity, which goes to
 * the notification's route and removes the notification.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class AutoReceiverTest {

    @Test
    public void notificationTapOpensItsRoute() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app's feedback screen, reached by its route.
        String route = "/app/feed_back_activity";

        // setClassName makes the broadcast explicit so that it goes to AutoReceiver. The extras
        // give the title, text and route.
        app.sendBroadcast(new Intent("NOTIFICATION").setClassName(app,
                AutoReceiver.class.getName())
                .putExtra("title", "婚礼提醒")
                .putExtra("content", "距离婚礼还有7天")
                .putExtra("routeUrl", route));
        // Broadcasts are delivered on the main looper, so it must be idled before the notification
        // exists.
        ShadowLooper.idleMainLooper();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context
                .NOTIFICATION_SERVICE);
        // The notification is looked up under the route's hash plus 1000, so the same route always
        // gives the same id.
        int id = route.hashCode() + 1000;
        Notification notification = shadowOf(manager).getNotification(id);
        assertNotNull(notification);
        assertEquals("婚礼提醒", notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                .toString());
        assertEquals("距离婚礼还有7天", notification.extras.getCharSequence(Notification.EXTRA_TEXT)
                .toString());

        // The saved Intent inside the content intent is what a tap would fire, and it must target
        // RouteActivity.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(RouteActivity.class.getName(), tap.getComponent()
                .getClassName());
        // Creating RouteActivity with the tap Intent is enough to start the routing.
        Robolectric.buildActivity(RouteActivity.class, tap)
                .create();
        // The router may run its interceptors off the main thread before it starts the screen.
        Intent next = null;
        // Polls at most 100 times with 50 ms sleeps, about 5 seconds, and idles the looper each
        // time so that work posted back to the main thread runs.
        for (int i = 0; i < 100 && next == null; i++) {
            ShadowLooper.idleMainLooper();
            next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(50);
            }
        }
        assertNotNull(next);
        assertEquals(FeedBackActivity.class.getName(), next.getComponent()
                .getClassName());
        // Reaching the route also removes the notification under the same id.
        assertNull(shadowOf(manager).getNotification(id));
    }
}
