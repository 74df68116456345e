/*
 * Opens the topic detail screen by class for topic 8 and checks its list against a topic route and
 * a notes route served locally. The open helper polls the list until it holds any item, then lays
 * it out tall enough for every row. The first test counts the rows and reads the request paths;
 * the second leaves the notes route unserved and expects the topic's head alone. Each test resets
 * the server itself, as there is no tearDown.
 */
package com.dratenia.hljnotelibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljnotelibrary.views.activities.topic.TopicDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * A topic's page: its head, then the notes under it; when the notes can't be had the topic still
 * shows alone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class TopicDetailTest {

    /**
     * The two paths have different prefixes; both are served and then matched against recorded
     * paths.
     */
    private static final String DETAIL = "hps/admin/note/noteTopic/detail";
    private static final String NOTES = "p/wedding/index.php/home/APINote/topicNotes";
    /**
     * A full response body with RetCode 0 for topic 8.
     */
    private static final String TOPIC = "{\"status\":{\"RetCode\":0,\"msg\":\"\"},\"data\":{\"id\":8,"
            + "\"title\":\"秋日婚礼\",\"note_count\":2,\"watch_count\":30}}";
    /**
     * The first %d fills the id, the second the number after the title text; the test passes the
     * same number to both.
     */
    private static final String NOTE = "{\"id\":%d,\"note_type\":1,\"title\":\"笔记%d\",\"content\":\"c\","
            + "\"created_at\":\"2026-12-01 10:00:00\",\"author\":{\"id\":3,\"name\":\"小王\"}}";

    private static RecyclerView open(long id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class)
                .putExtra("id", id);
        TopicDetailActivity activity = Robolectric.buildActivity(TopicDetailActivity.class, intent)
                .setup().get();
        RecyclerView list = ((PullToRefreshVerticalRecyclerView) activity.findViewById(
                R.id.ptr_recycler_view)).getRefreshableView();
        // Polls up to 50 times at 100 ms, about 5 s, until the adapter holds any item; the head
        // alone ends the wait, which is all the second test gets.
        for (int i = 0; i < 50 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        // 6000 px is tall enough for the head, the section title, the notes and the footer to be
        // bound at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    @Test
    public void topicShowsItsHeadAndNotes() throws Exception {
        LocalServer.reset();
        LocalServer.serve(DETAIL, TOPIC);
        LocalServer.serve(NOTES, "{\"status\":{\"RetCode\":0,\"msg\":\"\"},\"data\":{\"page_count\":1,"
                + "\"list\":[" + String.format(NOTE, 1, 1) + "," + String.format(NOTE, 2, 2) + "]}}");
        RecyclerView list = open(8);
        // head, section title, two notes, footer
        assertEquals(5, list.getAdapter().getItemCount());
        // Row 0 is the head, and its title shows the topic's title behind a leading #.
        assertEquals("#秋日婚礼", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText()
                .toString());
        // The loop stops at the first null or once three paths are held.
        List<String> paths = new ArrayList<>();
        // the topic's two requests, and the app's config request that may come between
        for (RecordedRequest r = LocalServer.takeRequest(); r != null && paths.size() < 3;
             r = LocalServer.takeRequest()) {
            paths.add(r.getPath());
        }
        // The notes request names the topic as topic_id=8 and the detail request as id=8.
        assertTrue(paths.toString(), paths.toString().contains("topic_id=8"));
        assertTrue(paths.toString(), paths.toString().contains(DETAIL + "?id=8"));
    }

    @Test
    public void topicShowsAloneWhenItsNotesFail() throws Exception {
        LocalServer.reset();
        LocalServer.serve(DETAIL, TOPIC);
        // The notes path is not served, so its request fails and only the head is left.
        RecyclerView list = open(8);
        assertEquals(1, list.getAdapter().getItemCount());
        assertNotNull(list.getChildAt(0).findViewById(R.id.tv_count));
    }
}
