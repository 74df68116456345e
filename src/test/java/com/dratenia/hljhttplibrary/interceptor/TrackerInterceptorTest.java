/*
 * Two checks touch TrackerInterceptor. The first sends a follow and then an unfollow for merchant
 * 42 through CommonApi. It reads both the requests LocalServer recorded and the events logged
 * under the HljViewTracker tag. The second builds its own OkHttpClient with the interceptor and a
 * server that drops the first answer, then counts how many times the order was sent.
 */
package com.dratenia.hljhttplibrary.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljhttplibrary.api.CommonApi;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

/**
 * Following a merchant and unfollowing it, through HljHttp: each request still reaches the
 * server, and the tracker records a Focus / FocusDelete event for that merchant.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class TrackerInterceptorTest {

    /**
     * Each log line under HljViewTracker is parsed as one JSON event, in logged order. A line that
     * is not JSON throws and fails the test.
     */
    private static List<JSONObject> events() throws Exception {
        List<JSONObject> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HljViewTracker")) {
            events.add(new JSONObject(item.msg));
        }
        return events;
    }

    @Test
    public void followRequestsGoOutAndFireTheirEvents() throws Exception {
        LocalServer.reset();
        LocalServer.serve("p/wedding/index.php/shop/APIProduct/focus_merchant", CardTests.ok("{}"));

        // concatWith subscribes to the delete only after the follow completes. That fixes the POST
        // before the DELETE, and Focus before FocusDelete, for the index-based checks below.
        CommonApi.postMerchantFollowObb(42)
                .concatWith(CommonApi.deleteMerchantFollow(42))
                .subscribe(json -> {}, Throwable::printStackTrace);
        CardTests.settle();

        List<String> sent = new ArrayList<>();
        // Only recorded requests that name focus_merchant are kept, so other calls made meanwhile
        // do not change the expected count of two.
        for (String request : CardTests.requests()) {
            if (request.contains("focus_merchant")) {
                sent.add(request);
            }
        }
        assertEquals(2, sent.size());
        assertTrue(sent.get(0), sent.get(0).startsWith("POST ") && sent.get(0).contains("\"merchant_id\":42"));
        assertTrue(sent.get(1), sent.get(1).startsWith("DELETE ") && sent.get(1).contains("focus_merchant?merchant_id=42"));

        List<JSONObject> events = events();
        assertEquals(2, events.size());
        assertEquals("Focus", events.get(0).getString("event"));
        assertEquals("FocusDelete", events.get(1).getString("event"));
        for (JSONObject event : events) {
            // The merchant id, passed as the number 42, must come out in data.ext as the string
            // "42" with data_type "Merchant", in both events.
            JSONObject ext = event.getJSONObject("data").getJSONObject("ext");
            assertEquals("42", ext.getString("data_id"));
            assertEquals("Merchant", ext.getString("data_type"));
        }
    }

    /**
     * An order whose answer is lost on the way back went out once: the failure goes to the
     * caller, and no second order is sent.
     */
    @Test
    public void orderSubmitIsNotSentTwiceWhenItsAnswerIsLost() throws Exception {
        MockWebServer server = new MockWebServer();
        // The first answer drops the connection after reading the request, and the second is a
        // success. A resend would get that success, so the call would return normally, hit fail(),
        // and the server would count 2 requests.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST));
        server.enqueue(new MockResponse().setBody("{\"status\":{\"RetCode\":0},\"data\":{\"id\":1}}"));
        server.start();
        try {
            // With OkHttp's own retry turned off, the interceptor is the only place a second send
            // could come from.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new TrackerInterceptor())
                    .retryOnConnectionFailure(false)
                    .build();
            Request request = new Request.Builder()
                    .url(server.url("/p/wedding/index.php/Home/APIOrderV2/submit"))
                    .post(RequestBody.create(MediaType.parse("application/json"),
                            "{\"set_meal_id\":7}"))
                    .build();
            try {
                client.newCall(request).execute().close();
                fail("the lost answer of the order must reach the caller");
            } catch (IOException expected) {
                // the order went out once; whether to ask again is the caller's choice
            }
            assertEquals(1, server.getRequestCount());
        } finally {
            server.shutdown();
        }
    }
}
