/*
 * Runs the payment flow from a plain caller activity to the pay-channel screen, against a locally
 * served order route. payScreen builds a PayConfig for movie 7 at price 9.9, calls pay(), takes
 * the started intent and brings the pay screen up, so each test begins on that screen with older
 * requests drained. A Subscriber records every event type in got, and the tests check the order
 * request, the events that arrive and whether the screen finishes.
 * PayAgents.answerPaidForTest(true) makes paying report success; tearDown turns it off and resets
 * the server.
 */
package com.dratenia.hljpaymentlibrary;

import static com.dratenia.hljcardlibrary.CardTests.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljpaymentlibrary.agents.PayAgents;
import com.dratenia.hljpaymentlibrary.models.PayRxEvent;
import com.dratenia.hljpaymentlibrary.views.activities.HljPaymentActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscriber;

/**
 * The payment flow: PayConfig opens the pay-channel screen, which places the order with the chosen
 * agent; the agents' stand-in leaves it unpaid unless a test says otherwise.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class PayConfigTest {

    /**
     * Event types in the order the subscriber received them; JUnit makes a new instance per test,
     * so each test starts with an empty list.
     */
    private final List<PayRxEvent.RxEventType> got = new ArrayList<>();

    /**
     * Turns the paid answer back off so no later test is paid without asking for it.
     */
    @After
    public void tearDown() {
        PayAgents.answerPaidForTest(false);
        LocalServer.reset();
    }

    /** Pays 9.9 for movie 7 and returns the pay screen, with the server's requests so far dropped. */
    private ActivityController<HljPaymentActivity> payScreen() throws Exception {
        LocalServer.serve("mvfactory/appApi/movie/pay", ok("{\"pay_params\":\"x\"}"));
        Activity caller = Robolectric.buildActivity(Activity.class)
                .setup()
                .get();
        // The JSON params go into the order body, and the path is where the pay screen posts the
        // order.
        new PayConfig.Builder(caller).params(new JSONObject().put("movieId", 7))
                .path("mvfactory/appApi/movie/pay")
                .price(9.9)
                .payAgents(Arrays.asList("weixin", "alipay"), Arrays.asList("alipay", "unionpay_yun", "weixin"))
                .subscriber(new Subscriber<PayRxEvent>() {
                    public void onCompleted() {}

                    public void onError(Throwable e) {}

                    public void onNext(PayRxEvent e) {got.add(e.getType());}
                })
                .build()
                .pay();
        // Robolectric records the start instead of running it, so the pay screen is built from
        // that intent.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ActivityController<HljPaymentActivity> screen = Robolectric.buildActivity(HljPaymentActivity.class, intent)
                .setup();
        CardTests.settle();
        // Drains the requests made so far, so each test sees only its own.
        CardTests.requests();
        return screen;
    }

    @Test
    public void theOrderGoesToItsPathWithTheAgentAndStaysUnpaid() throws Exception {
        Activity screen = payScreen().get();
        List<String> texts = CardTests.texts(screen.getWindow()
                .getDecorView());
        // Only the agents the remote config allows are offered.
        assertTrue(texts.toString(), texts.contains("支付宝支付") && texts.contains("微信支付"));
        assertFalse(texts.contains("云闪付"));
        // The price given to the builder is shown as written.
        assertTrue(texts.contains("9.9"));

        // Going to pay posts the params plus pay_agent to the builder's path; unpaid, the only
        // event is PAY_CANCEL and the screen finishes.
        CardTests.click(screen.findViewById(R.id.btn_go_pay));
        String request = CardTests.requests()
                .toString();
        assertTrue(request, request.contains("POST /mvfactory/appApi/movie/pay"));
        assertTrue(request, request.contains("\"movieId\":7") && request.contains("\"pay_agent\":\"alipay\""));
        assertEquals(Arrays.asList(PayRxEvent.RxEventType.PAY_CANCEL), got);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void paidOnlyWhenTheTestSaysSo() throws Exception {
        // Set before payScreen, so the agents answer paid for this test's order.
        PayAgents.answerPaidForTest(true);
        Activity screen = payScreen().get();
        CardTests.click(screen.findViewById(R.id.btn_go_pay));
        assertEquals(Arrays.asList(PayRxEvent.RxEventType.PAY_SUCCESS), got);
    }

    @Test
    public void aFailedOrderKeepsTheScreenAndLeavingItCancels() throws Exception {
        ActivityController<HljPaymentActivity> screen = payScreen();
        // Resetting the server drops the order route, so the order request fails.
        LocalServer.reset();
        CardTests.click(screen.get()
                .findViewById(R.id.btn_go_pay));
        // A failed order sends no event and leaves the screen open.
        assertTrue(got.isEmpty());
        assertFalse(screen.get()
                .isFinishing());
        // Destroying the screen cancels, so PAY_CANCEL is then the one event in got.
        screen.pause()
                .stop()
                .destroy();
        assertEquals(Arrays.asList(PayRxEvent.RxEventType.PAY_CANCEL), got);
    }
}
