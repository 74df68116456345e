/*
 * Opens the membership offer through its ARouter route, with a signed-in user and a served price.
 * It checks the price label, then checks that tapping the bottom bar records a start of
 * HljPaymentActivity. The user is written straight into the hlj_user_session preferences before
 * the route is opened. Activity checking is switched on, so starting the payment screen also
 * requires its manifest entry.
 */
package com.dratenia.cardmaster.activities;

import static com.dratenia.hljcardlibrary.CardTests.ok;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.cardmaster.R;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljpaymentlibrary.views.activities.HljPaymentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The membership offer from its route: it shows the server's price, and "open" goes to the
 * payment (which the payment stand-in leaves unpaid).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class OpenMemberActivityTest {

    @After
    public void tearDown() {
        LocalServer.reset();
    }

    @Test
    public void offerShowsThePriceAndOpeningGoesToThePayment() throws Exception {
        // Signs the user in by writing session JSON under user_json. commit, unlike apply, writes
        // synchronously, so the user is stored before the route opens.
        RuntimeEnvironment.getApplication()
                .getSharedPreferences("hlj_user_session", 0)
                .edit()
                .putString("user_json", "{\"id\":25,\"name\":\"新人\",\"phone\":\"13800000000\"}")
                .commit();
        // pay_money "99" is the value the label check below expects to see as "99元立即开通".
        LocalServer.serve("hms/eInvitation/appApi/member/price", ok("{\"pay_money\":\"99\",\"type\":1}"));
        // Only screens that the manifest declares can be started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // CardTests.open takes an ARouter postcard rather than an intent, so route resolution is
        // part of what this test covers.
        Activity activity = CardTests.open(ARouter.getInstance()
                .build("/app/open_member_activity"));
        assertEquals("99元立即开通", ((TextView) activity.findViewById(R.id.tv_open_states)).getText()
                .toString());

        CardTests.click(activity.findViewById(R.id.member_bottom_view));
        // getNextStartedActivity removes and returns the recorded start. Only the payment screen's
        // class is checked; the payment itself is never run.
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(HljPaymentActivity.class.getName(), pay.getComponent()
                .getClassName());
    }
}
