/*
 * Opens the gift order screens by explicit intents with an order_no extra and serves the order
 * info from the local server, plus the address list and bind endpoints for the address test. Each
 * test checks the displayed text, the request sent or the activity result. The address test chains
 * two activities by hand. It takes the picker intent the order screen started for a result, shows
 * it as an activity of its own, then feeds the picker's result intent back into the order screen
 * through receiveResult. The After hook resets the server between tests.
 */
package com.dratenia.hljtrendylibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljdiarylibrary.DiaryTests;
import com.dratenia.hljtrendylibrary.views.activities.AfterReceiveTrendyGiftActivity;
import com.dratenia.hljtrendylibrary.views.activities.TrendyGiftOrderDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * A trendy gift order's detail, and the page after receiving a gift: each asks the server for the
 * order it was opened with and shows the order's status, gift and tips.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class TrendyGiftOrderDetailTest {

    @After
    public void tearDown() {
        LocalServer.reset();
    }

    @Test
    public void orderDetailShowsTheOrderItWasOpenedWith() throws Exception {
        LocalServer.start();
        // Status 1 with type 2 is expected to show 待发货; each orderTips entry is expected to appear
        // as text.
        LocalServer.serve("hms/hljTrendyDay/appApi/gift/orderInfo",
                CardTests.ok("{\"orderNo\":\"T100\",\"giftName\":\"Gift box\",\"status\":1,"
                        + "\"type\":2,\"orderCreateTime\":\"2024-05-01 10:00:00\",\"orderTips\":[\"Sent within 7 days\"]}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                TrendyGiftOrderDetailActivity.class);
        intent.putExtra("order_no", "T100");
        Activity activity = CardTests.show(intent);

        RecordedRequest request = DiaryTests.takeRequest("hms/hljTrendyDay/appApi/gift/orderInfo");
        // getPath includes the leading slash and the query, so this pins both the path and the
        // parameter name orderNo.
        assertEquals("/hms/hljTrendyDay/appApi/gift/orderInfo?orderNo=T100", request.getPath());
        List<String> texts = CardTests.texts(activity.getWindow()
                .getDecorView());
        assertTrue(texts.toString(), texts.contains("待发货"));
        assertTrue(texts.toString(), texts.contains("Sent within 7 days"));
    }

    @Test
    public void afterReceivingShowsTheGiftAndItsTipsAndCloses() throws Exception {
        LocalServer.start();
        // afterReceiveTips carries an em tag; the check below expects the page to render it, so
        // the text reads "Ships in 3 days" without the tag characters.
        LocalServer.serve("hms/hljTrendyDay/appApi/gift/orderInfo",
                CardTests.ok("{\"orderNo\":\"T100\",\"giftName\":\"Gift box\","
                        + "\"afterReceiveTips\":\"Ships in <em>3</em> days\"}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                AfterReceiveTrendyGiftActivity.class);
        intent.putExtra("order_no", "T100");
        Activity activity = CardTests.show(intent);
        List<String> texts = CardTests.texts(activity.getWindow()
                .getDecorView());
        assertTrue(texts.toString(), texts.contains("Gift box"));
        assertTrue(texts.toString(), texts.contains("Ships in 3 days"));

        activity.findViewById(R.id.tv_action)
                .performClick();
        // ButterKnife takes taps again only once its re-enable message has run
        CardTests.settle();
        // The tap only has to ask the activity to finish; isFinishing shows that without the
        // activity being destroyed.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void addAddressPicksOneOfTheUsersAddressesAndBindsItToTheOrder() throws Exception {
        LocalServer.start();
        // In this order state the screen shows the empty-address view that the test taps to add an
        // address.
        LocalServer.serve("hms/hljTrendyDay/appApi/gift/orderInfo",
                CardTests.ok("{\"orderNo\":\"T100\",\"giftName\":\"Gift box\",\"status\":4,\"type\":2}"));
        // One address, id 3. Its province, city and street are expected joined with no separator,
        // and id 3 must reach the bind request.
        LocalServer.serve("p/wedding/index.php/Shop/APIShippingAddress/list",
                CardTests.ok("{\"list\":[{\"id\":3,\"buyer_name\":\"李小姐\",\"mobile\":\"13800000000\","
                        + "\"province\":\"浙江省\",\"city\":\"杭州市\",\"street\":\"文一路1号\"}]}"));
        LocalServer.serve("hms/hljTrendyDay/appApi/gift/bindAddress", CardTests.ok("{}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                TrendyGiftOrderDetailActivity.class);
        intent.putExtra("order_no", "T100");
        Activity order = CardTests.show(intent);
        CardTests.click(order.findViewById(R.id.tv_empty));

        // The picker is started for a result with show_select_confirm set; the tap on a row below
        // is followed by a dialog, and its confirm button returns the pick.
        Intent pick = shadowOf(order).getNextStartedActivityForResult().intent;
        assertTrue(pick.getBooleanExtra("show_select_confirm", false));
        Activity addresses = CardTests.show(pick);
        List<String> texts = CardTests.texts(addresses.getWindow()
                .getDecorView());
        assertTrue(texts.toString(), texts.contains("浙江省杭州市文一路1号"));
        CardTests.click(((androidx.recyclerview.widget.RecyclerView) addresses.findViewById(
                R.id.recycler_view)).getChildAt(0));
        CardTests.click(ShadowDialog.getLatestDialog()
                .findViewById(R.id.btn_confirm));
        assertEquals(Activity.RESULT_OK, shadowOf(addresses).getResultCode());

        // Drains the requests recorded so far, so the check below sees only what the result
        // triggers.
        CardTests.requests();
        // The order screen gets the picker's own result intent, as if the picker had finished and
        // returned it.
        shadowOf(order).receiveResult(pick, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        CardTests.settle();
        String requests = CardTests.requests()
                .toString();
        assertTrue(requests, requests.contains("POST /hms/hljTrendyDay/appApi/gift/bindAddress"));
        // The bind body is JSON and carries the picked address's id, 3.
        assertTrue(requests, requests.contains("\"addressId\":3"));
    }
}
