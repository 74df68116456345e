/*
 * Drives the note detail screen under Robolectric, with note 9 passed as the long extra "note_id"
 * and each route it uses served locally. Tests check the requests for the note and its comments,
 * that the list lays out the note's title and a comment, and that the like, collect and comment
 * actions post to their routes with the note's id. A posted comment is handed back as an activity
 * result, after which the comment list reloads. A note served as deleted makes the screen finish.
 * tearDown resets the server and signs out, because two tests sign user 4 in.
 */
package com.dratenia.hljnotelibrary;

import static com.dratenia.hljcardlibrary.CardTests.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljcommonlibrary.models.customer.CustomerUser;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljnotelibrary.views.activities.NoteDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * A note's page: the note named by the screen's extra is fetched and shown with its comments,
 * and a like, a signed-in user's collect and comment go to the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class NoteDetailTest {

    /**
     * Resets routes and the session after every test, so a user signed in by one test does not
     * reach another.
     */
    @After
    public void tearDown() {
        LocalServer.reset();
        UserSession.getInstance()
                .setUser(RuntimeEnvironment.getApplication(), null);
    }

    @Test
    public void noteShowsWithItsCommentsAndTakesALike() throws Exception {
        // Serves the note with an author and counts, an empty hot list, one latest comment and the
        // like action.
        LocalServer.serve("p/wedding/index.php/Home/APINote/detail",
                ok("{\"id\":9,\"note_type\":1,\"title\":\"秋日婚纱照\",\"content\":\"枫叶林里拍的\","
                        + "\"comment_count\":1,\"like_count\":2,\"created_at\":\"2026-12-01 10:00:00\","
                        + "\"author\":{\"id\":3,\"name\":\"小王\"}}"));
        LocalServer.serve("p/wedding/index.php/home/APICommunityComment/hot_list",
                ok("{\"list\":[]}"));
        LocalServer.serve("p/wedding/index.php/home/APICommunityComment/latest_list",
                ok("{\"page_count\":1,\"list\":[{\"id\":31,\"content\":\"拍得真好\","
                        + "\"created_at\":\"2026-12-02 10:00:00\",\"user\":{\"id\":4,\"name\":\"小李\"}}]}"));
        LocalServer.serve("hps/home/common/communityPraise/like", ok("{}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoteDetailActivity.class)
                .putExtra("note_id", 9L);
        // CardTests.show opens the screen from the intent; the requests it made are checked next.
        Activity activity = CardTests.show(intent);

        List<String> requests = CardTests.requests();
        // The note is fetched by GET with id=9, and the first page of latest comments names the
        // note as entity 9 of type Note.
        assertTrue(requests.toString(), requests.toString()
                .contains("GET /p/wedding/index.php/Home/APINote/detail?id=9"));
        assertTrue(requests.toString(), requests.toString()
                .contains("latest_list?entity_id=9&entity_type=Note&page=1"));
        // the note and all its comments laid out at once
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // A RecyclerView binds only the rows that fit its laid-out height, so 6000 px is enough
        // for the note's row and the comment's row together.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        List<String> texts = CardTests.texts(list);
        assertTrue(texts.toString(), texts.contains("秋日婚纱照"));
        assertTrue(texts.toString(), texts.contains("拍得真好"));

        // the bottom bar's 点赞 has a size on a 1080x1920 screen
        View root = activity.getWindow()
                .getDecorView();
        // The window is laid out at screen size so the bottom bar's views get real bounds.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        View praise = activity.findViewById(R.id.cb_praised);
        int[] at = new int[2];
        praise.getLocationInWindow(at);
        // The praise view needs a nonzero width and height, and its bottom, its window top plus
        // its height, must lie within the 1920 px screen.
        assertTrue(praise.getWidth() > 0 && praise.getHeight() > 0 && at[1] + praise.getHeight() <= 1920);
        // The like goes out as a POST whose body carries the note's id, 9.
        CardTests.click(praise);
        requests = CardTests.requests();
        assertTrue(requests.toString(), requests.toString()
                .contains("POST /hps/home/common/communityPraise/like"));
        assertTrue(requests.toString(), requests.toString()
                .contains("\"id\":9"));
    }

    @Test
    public void aSignedInUserCollectsTheNote() throws Exception {
        // Collecting needs a signed-in user, so user 4 is set before the screen opens.
        UserSession.getInstance()
                .setUser(RuntimeEnvironment.getApplication(), GsonUtil.getGsonInstance()
                        .fromJson("{\"id\":4}", CustomerUser.class));
        LocalServer.serve("p/wedding/index.php/Home/APINote/detail",
                ok("{\"id\":9,\"note_type\":1,\"title\":\"秋日婚纱照\",\"content\":\"c\"}"));
        LocalServer.serve("p/wedding/index.php/Home/APIFollow/follow", ok("{}"));
        Activity activity = CardTests.show(new Intent(RuntimeEnvironment.getApplication(),
                NoteDetailActivity.class).putExtra("note_id", 9L));
        // Drains the opening requests so the check sees only what the collect tap sent.
        CardTests.requests();
        CardTests.click(activity.findViewById(R.id.cb_collect));
        String requests = CardTests.requests()
                .toString();
        assertTrue(requests, requests.contains("POST /p/wedding/index.php/Home/APIFollow/follow"));
        assertTrue(requests, requests.contains("\"id\":9"));
        // After the follow call, the window must show the collected label.
        assertTrue(CardTests.texts(activity.getWindow()
                .getDecorView())
                .contains("已收藏"));
    }

    @Test
    public void aPostedCommentComesBackAndTheCommentsReload() throws Exception {
        UserSession.getInstance()
                .setUser(RuntimeEnvironment.getApplication(), GsonUtil.getGsonInstance()
                        .fromJson("{\"id\":4}", CustomerUser.class));
        LocalServer.serve("p/wedding/index.php/Home/APINote/detail",
                ok("{\"id\":9,\"note_type\":1,\"title\":\"秋日婚纱照\",\"content\":\"c\"}"));
        LocalServer.serve("p/wedding/index.php/home/APICommunityComment/latest_list",
                ok("{\"page_count\":1,\"list\":[]}"));
        // The create route answers with the new comment, id 77, carrying the typed content.
        LocalServer.serve("p/wedding/index.php/Home/APICommunityComment/create",
                ok("{\"id\":77,\"content\":\"祝福你们\"}"));
        Activity activity = CardTests.show(new Intent(RuntimeEnvironment.getApplication(),
                NoteDetailActivity.class).putExtra("note_id", 9L));
        // The comment box is another activity; Robolectric only records its start, so the intent
        // is taken and shown by hand, and it must carry the note id as "id".
        CardTests.click(activity.findViewById(R.id.ll_comment));
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(9L, open.getLongExtra("id", 0));
        Activity box = CardTests.show(open);
        ((EditText) box.findViewById(R.id.et_content)).setText("祝福你们");
        CardTests.requests();
        // Sending posts the comment with entity_id 9 and the typed content, then the box finishes.
        CardTests.click(box.findViewById(R.id.tv_send));
        String requests = CardTests.requests()
                .toString();
        assertTrue(requests, requests.contains(
                "POST /p/wedding/index.php/Home/APICommunityComment/create"));
        assertTrue(requests, requests.contains("\"entity_id\":9"));
        assertTrue(requests, requests.contains("\"content\":\"祝福你们\""));
        assertTrue(box.isFinishing());

        // Hands the box's result code and intent back to the note screen as though the box had
        // returned.
        shadowOf(activity).receiveResult(open, shadowOf(box).getResultCode(),
                shadowOf(box).getResultIntent());
        // the count header shows the new total while the comments reload
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        // The served detail has no comment_count, so the header's 1 can only come from the posted
        // comment.
        assertTrue(CardTests.texts(list).toString(), CardTests.texts(list).contains("评论 1"));
        // Settling lets the reload go out, and it asks again for the latest comments of note 9.
        CardTests.settle();
        assertTrue(CardTests.requests()
                .toString()
                .contains("latest_list?entity_id=9"));
    }

    @Test
    public void aDeletedNoteIsAnnouncedAndLeft() throws Exception {
        // The detail carries only the id and deleted set to true.
        LocalServer.serve("p/wedding/index.php/Home/APINote/detail",
                ok("{\"id\":9,\"deleted\":true}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoteDetailActivity.class)
                .putExtra("note_id", 9L);
        Activity activity = CardTests.show(intent);
        // Runs main-looper tasks due within the next 2 s, so anything the screen posts with a
        // delay up to that runs before the check.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
    }
}
