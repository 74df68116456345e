/*
 * Robolectric tests of a diary comment's reply thread against LocalServer. The first opens
 * DiaryReplyListActivity with the comment, entity and author ids as extras, loads page 1 of the
 * replies, likes a reply, and opens ReplyActivity from the reply button. It sends an empty reply
 * and then a real one, and checks the post's body and the thread's refreshed list and title. The
 * second drives ReplyDetailAdapter directly in a bare activity, adding a page of replies to a
 * comment that had none. tearDown resets LocalServer after each test.
 */
package com.dratenia.hljdiarylibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.hljcommonlibrary.models.community.DiaryGuideReply;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljcardlibrary.CardTests;
import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljdiaryguidebaselibrary.adapter.ReplyDetailAdapter;
import com.dratenia.hljdiaryguidebaselibrary.model.http.HljDiaryReplyHttpData;
import com.dratenia.hljdiaryguidebaselibrary.view.activity.ReplyActivity;
import com.dratenia.hljdiarylibrary.view.activity.DiaryReplyListActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * A diary comment's reply thread: it shows the comment and its replies, and a reply written in
 * the reply box is sent to the comment and put at the top of the thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class DiaryReplyThreadTest {

    /**
     * Runs after every test, failing ones included.
     */
    @After
    public void tearDown() {
        LocalServer.reset();
    }

    @Test
    public void replyThreadShowsTheCommentAndTakesANewReply() throws Exception {
        // Reader id 25 is neither the comment's author (3) nor the replier (4).
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("hlj_user_session", 0)
                .edit()
                .putString("user_json", "{\"id\":25,\"nick\":\"Bride\"}")
                .commit();
        LocalServer.start();
        // reply_count 1 is where the title's count starts; the single reply has id 6, which the
        // like must carry.
        LocalServer.serve("p/wedding/home/APIMixComment/replyList",
                CardTests.ok("{\"comment\":{\"id\":5,\"content\":\"Main comment\","
                        + "\"reply_count\":1,\"user\":{\"id\":3,\"nick\":\"Groom\"}},"
                        + "\"list\":[{\"id\":6,\"content\":\"First reply\",\"user\":{\"id\":4,"
                        + "\"nick\":\"Friend\"}}],\"page_count\":1}"));
        // The add endpoint answers with a new id so the send can complete.
        LocalServer.serve("p/wedding/home/APIMixComment/add", CardTests.ok("{\"id\":77}"));
        // The extras are read by the thread screen: id 5 is the comment asked for in replyList,
        // and entity_id 7 and id 5 come back as entity_id and reply_id in the post body.
        Intent intent = new Intent(app, DiaryReplyListActivity.class);
        intent.putExtra("id", 5L);
        intent.putExtra("entity_id", 7L);
        intent.putExtra("user_id", 3L);
        // CardTests.show opens the screen from the intent.
        Activity thread = CardTests.show(intent);
        // The first load asks for page 1 of comment 5's replies.
        assertTrue(DiaryTests.takeRequest("p/wedding/home/APIMixComment/replyList?id=5&page=1")
                != null);
        RecyclerView list = ((PullToRefreshVerticalRecyclerView) thread.findViewById(
                R.id.recycler_view)).getRefreshableView();
        List<String> texts = DiaryTests.rowTexts(list);
        assertTrue(texts.toString(), texts.contains("First reply"));
        // The title is built from reply_count 1, and after a successful reply it shows 2.
        assertEquals("1条回复", thread.getTitle());
        // a finger's tap at the centre of the reply's praise row likes the reply
        LocalServer.serve("p/wedding/home/APICommunityPraise/like", CardTests.ok("{}"));
        // The reply's row is found from its text and climbed to the list's direct child, so its
        // praise row is the one looked up.
        View reply1 = CardTests.viewWithText(list, "First reply");
        while (reply1.getParent() != list) {
            reply1 = (View) reply1.getParent();
        }
        DiaryTests.tapCentre(thread.getWindow()
                .getDecorView(), reply1.findViewById(R.id.ll_praise));
        String like = DiaryTests.takeRequest("p/wedding/home/APICommunityPraise/like")
                .getBody()
                .readUtf8();
        // The like names the reply's id 6 and not the comment's id 5.
        assertTrue(like, like.contains("\"id\":6"));

        thread.findViewById(R.id.view_reply)
                .performClick();
        CardTests.settle();
        // The reply button only records ReplyActivity's intent on the shadow; the next line
        // launches it.
        Intent replyIntent = shadowOf(thread).getNextStartedActivity();
        assertEquals(ReplyActivity.class.getName(),
                replyIntent.getComponent()
                        .getClassName());
        Activity reply = CardTests.show(replyIntent);
        // an empty reply is not sent
        reply.findViewById(R.id.btn_send)
                .performClick();
        CardTests.settle();
        // With empty text, the send posts nothing.
        assertNull(DiaryTests.takeRequest("p/wedding/home/APIMixComment/add"));

        ((EditText) reply.findViewById(R.id.et_content)).setText("Congratulations");
        reply.findViewById(R.id.btn_send)
                .performClick();
        CardTests.settle();
        RecordedRequest post = DiaryTests.takeRequest("p/wedding/home/APIMixComment/add");
        String body = post.getBody()
                .readUtf8();
        // The post carries the typed text.
        assertTrue(body, body.contains("\"content\":\"Congratulations\""));
        // 7 comes from the thread intent's entity_id extra.
        assertTrue(body, body.contains("\"entity_id\":7"));
        // 5 is the comment's id, so the new reply hangs under the comment.
        assertTrue(body, body.contains("\"reply_id\":5"));
        // A successful send finishes the reply screen.
        assertTrue(reply.isFinishing());
        // The thread's list is read again and shows the new reply without a reload.
        texts = DiaryTests.rowTexts(list);
        assertTrue(texts.toString(), texts.contains("Congratulations"));
        // The count went from 1 to 2.
        assertEquals("2条回复", thread.getTitle());
    }

    @Test
    public void repliesAddedUnderACommentWithNoneTakeTheFooterRowsPlace() {
        // A bare activity hosts the adapter, so no thread screen or server is involved.
        Activity activity = Robolectric.buildActivity(Activity.class)
                .setup()
                .get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        ReplyDetailAdapter adapter = new ReplyDetailAdapter(activity, null, 3);
        // The footer is the "no more" layout, which fills the space after a comment with no
        // replies.
        adapter.setFooterView(View.inflate(activity, R.layout.hlj_foot_no_more___cm, null));
        // a comment with no replies yet is followed by the footer row
        adapter.setData(GsonUtil.getGsonInstance()
                .fromJson("{\"comment\":{\"id\":5,\"content\":\"Main comment\",\"user\":{"
                                + "\"id\":3,\"nick\":\"Groom\"}},\"list\":[],\"page_count\":2}",
                        HljDiaryReplyHttpData.class));
        // The adapter gets its data before it is attached, so the first layout already has the
        // comment and the footer.
        list.setAdapter(adapter);
        activity.setContentView(list);
        CardTests.settle();
        // the next page's two replies take the footer's place
        adapter.addDiaryReplyList(Arrays.asList(GsonUtil.getGsonInstance()
                .fromJson("[{\"id\":6,\"content\":\"First reply\",\"user\":{\"id\":4,"
                                + "\"nick\":\"Friend\"}},{\"id\":8,\"content\":\"Second reply\","
                                + "\"user\":{\"id\":4,\"nick\":\"Friend\"}}]",
                        DiaryGuideReply[].class)));
        // Settling lets the list lay out the rows that the add inserted.
        CardTests.settle();
        // All three texts must be present: the comment stays first, and both new replies appear
        // where the footer row was.
        List<String> texts = DiaryTests.rowTexts(list);
        assertTrue(texts.toString(), texts.contains("Main comment"));
        assertTrue(texts.toString(), texts.contains("First reply"));
        assertTrue(texts.toString(), texts.contains("Second reply"));
    }
}
