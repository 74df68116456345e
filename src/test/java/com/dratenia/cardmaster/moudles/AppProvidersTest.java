/*
 * Looks up the app's BannerJumpService and SupportJumpService through ARouter, as library screens
 * do, and checks where each one sends the user. A banner with only a URL opens HljWebViewActivity
 * with that URL under "path". Once the banner also has a route, the route decides, and
 * HotelThemeActivity opens with its id. After a user is written into the session preferences,
 * gotoSupport opens CardMasterEMChatActivity, which shows an unavailable notice. The started
 * helper waits because interceptors hand the navigation back asynchronously.
 */
package com.dratenia.cardmaster.moudles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.cardmaster.activities.CardMasterEMChatActivity;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.theme.HotelThemeActivity;
import com.dratenia.hljcommonlibrary.modules.services.BannerJumpService;
import com.dratenia.hljcommonlibrary.modules.services.SupportJumpService;
import com.example.suncloud.hljweblibrary.views.activities.HljWebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's banner-jump and support-jump providers, as the library screens find them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class AppProvidersTest {

    @After
    public void tearDown() {
        LocalServer.reset();
    }

    /** The next screen started, once the route's interceptors have handed it back. */
    private static Intent started(Application app) {
        // Settles up to 30 rounds until a start is recorded. If nothing starts in that time, the
        // loop ends and getNextStartedActivity returns null, so the caller's getComponent call
        // throws.
        for (int i = 0; i < 30 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            CardTests.settle();
        }
        // Unlike peek, get removes the intent, so the next call to this helper waits for a fresh
        // start.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aBannerOpensItsRouteOrPageAndSupportOpensTheChatForASignedInUser() {
        Application app = RuntimeEnvironment.getApplication();
        // A plain Activity is the context handed to both services.
        Activity activity = Robolectric.buildActivity(Activity.class)
                .setup()
                .get();
        // Only screens that the manifest declares can be started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Poster banner = new Poster();
        banner.setUrl("https://www.app.example/p/activity.html");
        ARouter.getInstance()
                .navigation(BannerJumpService.class)
                .bannerJump(activity, banner, null);
        Intent web = started(app);
        assertEquals(HljWebViewActivity.class.getName(), web.getComponent()
                .getClassName());
        // The web screen receives the banner URL unchanged under the "path" extra.
        assertEquals("https://www.app.example/p/activity.html", web.getStringExtra("path"));
        // A banner with a route opens its screen through the router, not its link.
        banner.setRoute("/merchant_lib/hotel_theme_activity?id=5");
        ARouter.getInstance()
                .navigation(BannerJumpService.class)
                .bannerJump(activity, banner, null);
        // The earlier intent was already consumed by started, so this one is the start caused by
        // the routed banner.
        Intent routed = started(app);
        assertEquals(HotelThemeActivity.class.getName(), routed.getComponent()
                .getClassName());
        // The route's query value id=5 arrives as a long extra, so getLongExtra reads 5 rather
        // than the default 0.
        assertEquals(5, routed.getLongExtra("id", 0));

        // The session is written only at this point, so both banner jumps above ran with no user
        // signed in.
        app.getSharedPreferences("hlj_user_session", 0)
                .edit()
                .putString("user_json", "{\"id\":25,\"name\":\"新人\",\"phone\":\"13800000000\"}")
                .commit();
        ARouter.getInstance()
                .navigation(SupportJumpService.class)
                .gotoSupport(activity, 8);
        Intent chat = started(app);
        assertEquals(CardMasterEMChatActivity.class.getName(), chat.getComponent()
                .getClassName());
        // The chat intent is shown as well, to check that the screen opens and displays its
        // notice, not only that it was started.
        assertTrue(CardTests.texts(CardTests.show(chat)
                .getWindow()
                .getDecorView())
                .contains("在线客服暂不可用"));
    }
}
