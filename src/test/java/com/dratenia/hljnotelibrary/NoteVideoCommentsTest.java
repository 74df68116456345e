/*
 * Hosts the video note's comment fragment in a bare FragmentActivity and serves its one comments
 * route locally. The first test checks the request for note 9's first page and that both the
 * latest and the hot comments are drawn. The second signs a user in only after the list loads,
 * then checks that tapping a comment's row starts the comment posting screen. tearDown resets the
 * server; the second test signs out itself in a finally block.
 */
package com.dratenia.hljnotelibrary;

import static com.dratenia.hljcardlibrary.CardTests.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljcommonlibrary.models.customer.CustomerUser;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljnotelibrary.views.activities.PostNoteCommentActivity;
import com.dratenia.hljnotelibrary.views.fragments.NoteVideoCommentDetailFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * A video note's comments: the latest page and the hot ones of the note come from the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class NoteVideoCommentsTest {

    /**
     * Only the server is reset here; the session is cleared by the test that sets it.
     */
    @After
    public void tearDown() {
        LocalServer.reset();
    }

    @Test
    public void commentsOfTheNoteAreListed() throws Exception {
        // One response carries both lists: latest, with a page count, and hot_list.
        LocalServer.serve("p/wedding/index.php/home/APICommunityComment/list",
                ok("{\"latest\":{\"page_count\":1,\"list\":[{\"id\":51,\"content\":\"求摄影师\","
                        + "\"user\":{\"id\":4,\"name\":\"小李\"}}]},"
                        + "\"hot_list\":[{\"id\":52,\"content\":\"太美了\",\"user\":{\"id\":5,"
                        + "\"name\":\"小张\"}}]}"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class)
                .setup()
                .get();
        // commitNow attaches the fragment at once, so its views exist before settle() lets the
        // load finish.
        activity.getSupportFragmentManager()
                .beginTransaction()
                .add(android.R.id.content, NoteVideoCommentDetailFragment.newInstance(9L, 3))
                .commitNow();
        CardTests.settle();
        // The fragment asks for page 1 of note 9's comments, with entity_type Note.
        assertTrue(CardTests.requests()
                .toString()
                .contains("APICommunityComment/list?entity_id=9&entity_type=Note&page=1"));
        List<String> texts = CardTests.texts(activity.getWindow()
                .getDecorView());
        assertTrue(texts.toString(), texts.contains("求摄影师"));
        assertTrue(texts.toString(), texts.contains("太美了"));
    }

    @Test
    public void aCommentTappedAfterLoggingInOpensTheReply() throws Exception {
        // No hot_list here; the one latest comment is the row to tap.
        LocalServer.serve("p/wedding/index.php/home/APICommunityComment/list",
                ok("{\"latest\":{\"page_count\":1,\"list\":[{\"id\":51,\"content\":\"求摄影师\","
                        + "\"user\":{\"id\":4,\"name\":\"小李\"}}]}}"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class)
                .setup()
                .get();
        activity.getSupportFragmentManager()
                .beginTransaction()
                .add(android.R.id.content, NoteVideoCommentDetailFragment.newInstance(9L, 3))
                .commitNow();
        CardTests.settle();
        // logged in only after the comments opened
        UserSession.getInstance()
                .setUser(activity, GsonUtil.getGsonInstance()
                        .fromJson("{\"id\":25}", CustomerUser.class));
        // The finally block signs out even when an assertion fails, since tearDown does not.
        try {
            View row = CardTests.viewWithText(activity.getWindow()
                    .getDecorView(), "求摄影师");
            // Climbs from the text view to the view whose parent is the RecyclerView, which is the
            // row itself, and clicks that.
            while (!(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            CardTests.click(row);
            // The started intent is read from Robolectric's record and must name
            // PostNoteCommentActivity.
            assertEquals(PostNoteCommentActivity.class.getName(), shadowOf(activity)
                    .getNextStartedActivity()
                    .getComponent()
                    .getClassName());
        } finally {
            UserSession.getInstance()
                    .setUser(activity, null);
        }
    }
}
