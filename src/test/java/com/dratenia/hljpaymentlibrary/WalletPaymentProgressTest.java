/*
 * Drives the wallet payment progress screen against a local server that answers the cash flow
 * status request with a chosen status. It then advances the main looper second by second to run
 * the screen's countdown. open serves the status before the route is opened, so any poll already
 * sees it. runClock moves time forward and settles pending work after each second. A status of 1
 * must end on the success view; a status of 0 must end on the overtime view, after which retry has
 * to send the status request again.
 */
package com.dratenia.hljpaymentlibrary;

import static com.dratenia.hljcardlibrary.CardTests.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The wallet payment's progress: it polls the cash flow's status in the last seconds of its countdown
 * and shows success, or overtime when the time runs out; retry asks again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class WalletPaymentProgressTest {

    /**
     * Path of the status request; it is both the route served here and the text looked for in the
     * recorded requests.
     */
    private static final String STATUS = "p/wedding/admin/APIMerchantOrder/CashFlowStatus";

    /**
     * Every test serves its own responses to the same path, so LocalServer is reset after each
     * one.
     */
    @After
    public void tearDown() {
        LocalServer.reset();
    }

    /**
     * Serving comes before opening because the screen may poll as soon as it starts; the cash flow
     * id 5 is what the tests look for as cashFlowId=5.
     */
    private Activity open(int status) {
        LocalServer.serve(STATUS, ok("{\"status\":" + status + "}"));
        return CardTests.open(ARouter.getInstance()
                .build("/pay_lib/wallet_payment_progress_activity")
                .withLong("cash_flow_id", 5));
    }

    /**
     * Time moves one second per step and CardTests.settle runs after each, so work started by one
     * tick is settled before the next tick runs.
     */
    private void runClock(int seconds) {
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            CardTests.settle();
        }
    }

    @Test
    public void aPaidCashFlowShowsSuccess() throws Exception {
        Activity activity = open(1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llChecking)
                .getVisibility());
        // Six seconds are enough here for a poll to be made and answered with status 1.
        runClock(6);
        assertTrue(CardTests.requests()
                .toString()
                .contains("GET /" + STATUS + "?cashFlowId=5"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llCheckSuccess)
                .getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.llChecking)
                .getVisibility());
    }

    @Test
    public void anUnpaidCashFlowRunsOvertimeAndRetryAsksAgain() throws Exception {
        Activity activity = open(0);
        // With status 0 the payment never shows success, and eleven seconds take the countdown
        // past its end to the overtime view.
        runClock(11);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llCheckOvertime)
                .getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.llCheckSuccess)
                .getVisibility());
        // The result is dropped; the requests checked after the retry tap are read by a later
        // call.
        CardTests.requests();
        CardTests.click(activity.findViewById(R.id.tvRetry));
        assertTrue(CardTests.requests()
                .toString()
                .contains(STATUS));
    }
}
