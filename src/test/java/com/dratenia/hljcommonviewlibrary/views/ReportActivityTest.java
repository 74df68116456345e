/*
 * Opens ReportActivity with a content id and kind against LocalServer, which serves a success
 * response on the report path and records each request. Submitting without a reason must leave the
 * screen open. After one reason is checked, the test finds the report request among those
 * recorded, checks its decoded form body, and then waits for the screen to finish.
 */
package com.dratenia.hljcommonviewlibrary.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcommonviewlibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.net.URLDecoder;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * Reporting a piece of content, as the note, diary and reply screens open it: nothing is sent until a reason is
 * picked; then the content's id, kind and the reason go to the report API and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class ReportActivityTest {

    /**
     * Matched as a substring of each recorded request path.
     */
    private static final String PATH = "p/wedding/home/APIReport/report";

    /**
     * Takes recorded requests in order and returns the first whose path contains PATH, dropping
     * the others along the way. It returns null when the recorded requests run out without a
     * match.
     */
    private static RecordedRequest reportRequest() throws Exception {
        for (RecordedRequest request = LocalServer.takeRequest(); request != null;
             request = LocalServer.takeRequest()) {
            if (request.getPath().contains(PATH)) {
                return request;
            }
        }
        return null;
    }

    @Test
    public void pickedReasonIsSentWithTheContentAndTheScreenCloses() throws Exception {
        // Clears what earlier tests left, then serves an empty success (RetCode 0, null data) on
        // the report path.
        LocalServer.reset();
        LocalServer.serve(PATH, "{\"status\":{\"RetCode\":0,\"msg\":\"\"},\"data\":null}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)
                .putExtra("id", 12L)
                .putExtra("kind", "diary");
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();

        // With no reason checked, submit sends nothing and the screen stays open.
        activity.findViewById(R.id.btn_submit).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());

        // Checking cb_2 selects the reason that the request body must carry.
        activity.findViewById(R.id.cb_2).performClick();
        activity.findViewById(R.id.btn_submit).performClick();
        RecordedRequest request = reportRequest();
        assertNotNull(request);
        assertEquals("POST", request.getMethod());
        // The body is form-encoded, so it is decoded before the Chinese reason can be found in it.
        String body = URLDecoder.decode(request.getBody().readUtf8(), "UTF-8");
        assertTrue(body, body.contains("id=12") && body.contains("kind=diary") && body.contains("reason=广告营销"));

        // The screen closes only after the reply is handled. This polls up to 50 times at 100 ms,
        // about 5 seconds, and idles the looper each time.
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(activity.isFinishing());
    }
}
