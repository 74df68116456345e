/*
 * Starts its own MockWebServer as the MV host, sets it with HljMv.setMvHost, then sends a
 * "mvfactory/..." request addressed to HljHttp's main host through the shared OkHttp client. The
 * request counts as rerouted only if the MV server records it with the same path. The server is
 * shut down in finally even when an assertion fails.
 */
package com.ixtefen.hljmvlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljhttplibrary.HljHttp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** MV_HOST restored at start (HljMv.setMvHost): "mvfactory/..." requests on the main host go to the MV host. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class HljMvHostTest {

    @Test
    public void mvRequestsGoToTheMvHost() throws Exception {
        MockWebServer mvServer = new MockWebServer();
        // One response is queued so that the call completes instead of waiting on an empty queue.
        mvServer.enqueue(new MockResponse().setBody("{}"));
        mvServer.start();
        try {
            // url("/") gives the server's base address ending in "/".
            String host = mvServer.url("/").toString();
            HljMv.setMvHost(host);
            assertEquals(host, HljMv.getDataHost());
            // The URL uses the main host, so only the client's rerouting can make the request
            // reach mvServer.
            Request request = new Request.Builder().url(HljHttp.getHOST() + "mvfactory/appApi/movie/list").build();
            try (Response ignored = HljHttp.getOkHttpClient().newCall(request).execute()) {
                // With a 5-second limit, a request that went elsewhere yields null and fails the
                // next assert rather than blocking the test.
                RecordedRequest recorded = mvServer.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS);
                assertNotNull(recorded);
                assertEquals("/mvfactory/appApi/movie/list", recorded.getPath());
            }
        } finally {
            mvServer.shutdown();
        }
    }
}
