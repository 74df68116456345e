/*
 * Drives the topic picker against a local server that answers the tab list and the topic search.
 * The first test checks three things: opening the screen searches the first served tab (id 3); the
 * back button, search field, tabs and topics are laid out in that order; and tapping a topic row
 * finishes the screen with the topic's title and id as its result. The second test recreates the
 * activity and checks that the pager still holds exactly the two served tabs. Served routes are
 * cleared after each test so one test's answers cannot reach the next.
 */
package com.dratenia.hljnotelibrary;

import static com.dratenia.hljcardlibrary.CardTests.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljdiarylibrary.DiaryTests;
import com.dratenia.hljnotelibrary.views.activities.topic_search.AddTopicSearchActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Picking a topic for a note: the tabs come from the server, the first tab lists its topics,
 * and the tapped topic goes back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class AddTopicSearchTest {

    @After
    public void tearDown() {
        LocalServer.reset();
    }

    @Test
    public void theTappedTopicOfTheFirstTabIsHandedBack() throws Exception {
        // Two tabs are served, ids 3 and 4; only the first is expected to be searched when the
        // screen opens.
        LocalServer.serve("hps/admin/note/noteTopic/topicTabs",
                ok("[{\"id\":3,\"name\":\"婚纱\"},{\"id\":4,\"name\":\"婚宴\"}]"));
        LocalServer.serve("hps/admin/note/noteTopic/searchTopic",
                ok("{\"page_count\":1,\"list\":[{\"id\":8,\"title\":\"秋日婚礼\"}]}"));
        Activity activity = CardTests.show(new Intent(RuntimeEnvironment.getApplication(),
                AddTopicSearchActivity.class));
        CardTests.settle();
        List<String> requests = CardTests.requests();
        // The search must have gone out with the first tab's id as mark_id; the whole request list
        // is the failure message.
        assertTrue(requests.toString(), requests.toString()
                .contains("searchTopic?"));
        assertTrue(requests.toString(), requests.toString()
                .contains("mark_id=3"));
        View topic = CardTests.viewWithText(activity.getWindow()
                .getDecorView(), "秋日婚礼");
        // 返回 and the search field are one row at the top, the tabs under it, then the topics
        View back = activity.findViewById(R.id.btn_back);
        assertTrue(DiaryTests.onScreen(activity, topic));
        // Window positions in pixels: index 0 holds x and index 1 holds y.
        int[] b = new int[2], field = new int[2], tabs = new int[2], row = new int[2];
        back.getLocationInWindow(b);
        activity.findViewById(R.id.et_keyword).getLocationInWindow(field);
        activity.findViewById(R.id.magic_indicator).getLocationInWindow(tabs);
        topic.getLocationInWindow(row);
        // Back sits within the top 200 px. The field starts to the right of back and its top is
        // above back's bottom, so both share a row. The tabs start at or below that bottom, and
        // the topic row lies below the tabs' top.
        assertTrue(b[1] < 200 && field[0] > b[0] && field[1] < b[1] + back.getHeight()
                && tabs[1] >= b[1] + back.getHeight() && row[1] > tabs[1]);
        // the row (the recycler's child) takes the tap
        while (!(topic.getParent() instanceof RecyclerView)) {
            // Climbs from the title text up to the recycler's direct child, so the tap lands on
            // the whole row rather than on its text.
            topic = (View) topic.getParent();
        }
        CardTests.click(topic);
        assertTrue(activity.isFinishing());
        // The result must carry the served topic: title 秋日婚礼, and id 8 as a long under
        // topic_title_id.
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("秋日婚礼", result.getStringExtra("topic_title"));
        assertEquals(8L, result.getLongExtra("topic_title_id", 0));
    }

    @Test
    public void theTabsAreNotDoubledWhenTheScreenIsMadeAgain() throws Exception {
        LocalServer.serve("hps/admin/note/noteTopic/topicTabs",
                ok("[{\"id\":3,\"name\":\"婚纱\"},{\"id\":4,\"name\":\"婚宴\"}]"));
        // An empty topic list, since only the tab count matters in this test.
        LocalServer.serve("hps/admin/note/noteTopic/searchTopic", ok("{\"page_count\":1,\"list\":[]}"));
        ActivityController<AddTopicSearchActivity> screen = Robolectric.buildActivity(
                AddTopicSearchActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                        AddTopicSearchActivity.class)).setup();
        CardTests.settle();
        // a rotation: the view model and its tabs outlive the screen, which loads them again
        screen.recreate();
        CardTests.settle();
        ViewPager pager = screen.get()
                .findViewById(R.id.view_pager);
        // Two tabs were served; had the reload appended them to the kept ones, the count would
        // read 4.
        assertEquals(2, pager.getAdapter()
                .getCount());
    }
}
