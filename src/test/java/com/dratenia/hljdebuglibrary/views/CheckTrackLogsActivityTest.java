/*
 * Exercises CheckTrackLogsActivity against a local HTTP server. A host alias sends the track
 * requests there, a canned response is served for track/api/tracks, and the ids to look up are
 * stored in preferences under pre_track_ids, all before the screen is built. One test checks the
 * request's query, the row's text, and that tapping the row starts CheckTrackDetailActivity with
 * the parsed result. The other serves an empty list and expects the missing-ids message. Each test
 * resets and restarts the server first, so routes and recorded requests do not carry over.
 */
package com.dratenia.hljdebuglibrary.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljcommonlibrary.utils.SPUtils;
import com.dratenia.hljdebuglibrary.R;
import com.dratenia.hljdebuglibrary.models.CheckTrackResult;
import com.dratenia.hljhttplibrary.HljHttp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The track check fetches the tracks whose ids were saved from the track server (pointed at this
 * machine) and lists each as checked against the app's own tracks; a row opens its details.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class CheckTrackLogsActivityTest {

    @Test
    public void savedIdsAreFetchedAndChecked() throws Exception {
        LocalServer.reset();
        HljHttp.setHostAlias("172.16.10.12:8899", LocalServer.start());
        // The track_data field is a JSON string nested inside JSON, hence the double escaping; its
        // element_tag matches the outer one.
        LocalServer.serve("track/api/tracks",
                CardTests.ok("[{\"id\":7,\"track_location\":\"首页banner\","
                        + "\"event_type\":\"element_view\",\"element_tag\":\"main_banner_item\","
                        + "\"track_data\":\"{\\\"element_tag\\\":\\\"main_banner_item\\\"}\"}]"));
        SPUtils.put(RuntimeEnvironment.getApplication(), "pre_track_ids", "7");

        CheckTrackLogsActivity activity = Robolectric.buildActivity(CheckTrackLogsActivity.class)
                .setup()
                .get();
        CardTests.settle();
        // Either order of the ids and page parameters is accepted, so the check does not depend on
        // how the query string is assembled.
        assertTrue(CardTests.requests()
                .stream()
                .anyMatch(request -> request.startsWith("GET /track/api/tracks?ids=7&page=1")
                        || request.startsWith("GET /track/api/tracks?page=1&ids=7")));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Measuring and laying out by hand makes the RecyclerView create its rows; without it
        // getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        TextView row = (TextView) list.getChildAt(0);
        // no track of the app matches it yet
        assertEquals("7 首页banner 未通过", row.getText()
                .toString());

        row.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CheckTrackDetailActivity.class.getName(),
                detail.getComponent()
                        .getClassName());
        // The extra under "result" must be a CheckTrackResult carrying the served id 7.
        assertEquals(7, detail.<CheckTrackResult>getParcelableExtra("result")
                .getId());
    }

    @Test
    public void idsTheServerDoesNotKnowAreSaidToBeMissing() throws Exception {
        LocalServer.reset();
        HljHttp.setHostAlias("172.16.10.12:8899", LocalServer.start());
        // An empty array means none of the saved ids is known to the server.
        LocalServer.serve("track/api/tracks", CardTests.ok("[]"));
        SPUtils.put(RuntimeEnvironment.getApplication(), "pre_track_ids", "8");

        CheckTrackLogsActivity activity = Robolectric.buildActivity(CheckTrackLogsActivity.class)
                .setup()
                .get();
        CardTests.settle();
        assertTrue(CardTests.texts(activity.findViewById(android.R.id.content))
                .contains("没有查到这些埋点"));
    }
}
