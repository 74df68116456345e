/*
 * Sends four paths that no route table holds through ARouter from a plain activity, and checks
 * what the app's DegradeService does with each. The toast route shows its msg extra. The
 * mini-program route, with no WeChat on this device, shows the share library's missing-WeChat
 * string. The payment route starts HljPaymentActivity, and an unknown path opens a dialog asking
 * for an update. Each step settles CardTests and then reads the latest toast, start or dialog, so
 * the steps must run in this order.
 */
package com.dratenia.cardmaster.router.degrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljpaymentlibrary.views.activities.HljPaymentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Paths that no route table holds reach the app's DegradeService: a toast route shows its
 * message, a mini-program route needs WeChat, a payment route opens the payment of its path, and any other asks for a newer app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class DegradeServiceImplTest {

    @After
    public void tearDown() {
        LocalServer.reset();
    }

    @Test
    public void lostPathsAreToastedJumpedPaidOrAnsweredWithTheUpdateDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class)
                .setup()
                .get();
        ARouter.getInstance()
                .build("/app/toast_route")
                .withString("msg", "活动已结束")
                .navigation(activity);
        // Settling lets the router's asynchronous handling show the toast before the latest toast
        // is read.
        CardTests.settle();
        assertEquals("活动已结束", ShadowToast.getTextOfLatestToast());

        // A mini-program needs WeChat, which this device lacks.
        ARouter.getInstance()
                .build("/app/small_program_jump")
                .withString("userName", "gh_card")
                .navigation(activity);
        CardTests.settle();
        // The expected text is read from the share library's string resource through the activity,
        // so it matches whatever locale the test runs in.
        assertEquals(activity.getString(com.dratenia.hljsharelibrary.R.string.unfind_weixin___share),
                ShadowToast.getTextOfLatestToast());

        // pay_path, pay_params as JSON text, and price are passed as extras. Only the class of the
        // started screen is checked.
        ARouter.getInstance()
                .build("/app/payment_activity_config_jump")
                .withString("pay_path", "hms/eInvitation/appApi/coupon/pay")
                .withString("pay_params", "{\"id\":3}")
                .withDouble("price", 9.9)
                .navigation(activity);
        CardTests.settle();
        // The start is recorded on this activity's shadow because navigation was given this
        // activity.
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(HljPaymentActivity.class.getName(), pay.getComponent()
                .getClassName());

        ARouter.getInstance()
                .build("/app/not_in_this_app")
                .navigation(activity);
        CardTests.settle();
        // getLatestDialog returns the most recently created dialog, which here must be the update
        // prompt for the unknown path.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(CardTests.texts(dialog.getWindow()
                .getDecorView())
                .contains("当前应用版本不支持该功能，请升级新版本再试"));
    }
}
