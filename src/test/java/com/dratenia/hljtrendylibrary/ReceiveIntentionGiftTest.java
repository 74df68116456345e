/*
 * Opens ReceiveTrendyIntentionGiftActivity for order sub id 12 and type 1 against a LocalServer
 * that serves the warm prompt and the intention merchant list. It then checks that the prompt
 * request carried orderSubId=12. It also checks that the list rows show both the prompt text and
 * the merchant name. The server is started inside the test and reset in tearDown.
 */
package com.dratenia.hljtrendylibrary;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljdiarylibrary.DiaryTests;
import com.dratenia.hljtrendylibrary.views.activities.ReceiveTrendyIntentionGiftActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Receiving an intention gift: the screen shows the order's redeem hint and the merchants the
 * couple is interested in, both from the server, for the order it was opened with.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class ReceiveIntentionGiftTest {

    @After
    public void tearDown() {
        LocalServer.reset();
    }

    @Test
    public void intentionMerchantsAndTheRedeemHintAreShown() throws Exception {
        LocalServer.start();
        // The warm prompt reply is a bare JSON string, not an object.
        LocalServer.serve("hps/home/trendyDay/order/warmPrompt",
                CardTests.ok("\"Show this code at the shop\""));
        LocalServer.serve("hps/home/trendyDay/merchant/myIntention",
                CardTests.ok("{\"list\":[{\"id\":3,\"name\":\"Star Studio\"}],\"page_count\":1}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                ReceiveTrendyIntentionGiftActivity.class);
        // order_sub_id is put as a long, 12L.
        intent.putExtra("order_sub_id", 12L);
        intent.putExtra("type", 1);
        Activity activity = CardTests.show(intent);

        // The prompt request must carry the intent's order_sub_id as the orderSubId query value.
        assertNotNull(DiaryTests.takeRequest("hps/home/trendyDay/order/warmPrompt?orderSubId=12"));
        // The prompt and the merchant both appear among the recycler view's row texts, so the
        // prompt is drawn as a row of the same list.
        List<String> texts = DiaryTests.rowTexts(activity.findViewById(R.id.recycler_view));
        assertTrue(texts.toString(), texts.contains("Show this code at the shop"));
        assertTrue(texts.toString(), texts.contains("Star Studio"));
    }
}
