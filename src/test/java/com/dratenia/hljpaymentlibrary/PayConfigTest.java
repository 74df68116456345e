package com.dratenia.hljpaymentlibrary;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.dratenia.hljpaymentlibrary.agents.PayAgents;
import com.dratenia.hljpaymentlibrary.models.PayRxEvent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscriber;

/** The payment flow: the agents' stand-in leaves every payment unpaid unless a test says otherwise. */
@RunWith(RobolectricTestRunner.class)
public class PayConfigTest {

    @After
    public void tearDown() {
        PayAgents.answerPaidForTest(false);
    }

    private List<PayRxEvent.RxEventType> pay() {
        final List<PayRxEvent.RxEventType> got = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new PayConfig.Builder(activity).params(new JSONObject())
                .path("mvfactory/appApi/movie/pay")
                .price(9.9)
                .payAgents(null, Arrays.asList("alipay", "weixin"))
                .subscriber(new Subscriber<PayRxEvent>() {
                    public void onCompleted() {}
                    public void onError(Throwable e) {}
                    public void onNext(PayRxEvent e) { got.add(e.getType()); }
                })
                .build()
                .pay();
        return got;
    }

    @Test
    public void paymentStaysUnpaidByDefault() {
        assertEquals(Arrays.asList(PayRxEvent.RxEventType.PAY_CANCEL), pay());
    }

    @Test
    public void paidOnlyWhenTheTestSaysSo() {
        PayAgents.answerPaidForTest(true);
        assertEquals(Arrays.asList(PayRxEvent.RxEventType.PAY_SUCCESS), pay());
    }
}
