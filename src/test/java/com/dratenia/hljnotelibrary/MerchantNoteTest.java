/*
 * Opens the merchant note screen two ways, by class with an "id" extra and through its router
 * path, and checks what it requests and shows against routes served by a local HTTP server. The
 * first test polls the list until the served note arrives, then searches the recorded requests for
 * the notes call. The second checks the merchant header, the sort control and the link to the
 * merchant's works; the third repeats the sort after the activity is recreated. Each test resets
 * the server itself, as there is no tearDown.
 */
package com.dratenia.hljnotelibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljnotelibrary.views.activities.MerchantNoteActivity;
import com.handmark.pulltorefresh.library.PullToRefreshVerticalStaggeredRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;
import static org.robolectric.Shadows.shadowOf;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * A merchant's notes, opened as the merchant homes open it (by class, with the merchant's "id"):
 * the merchant's notes are asked for and shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class MerchantNoteTest {

    /**
     * The notes path, both served and matched against recorded request paths.
     */
    private static final String NOTES = "p/wedding/index.php/home/APINote/merchantNotes";

    @Test
    public void theMerchantsNotesShow() throws Exception {
        LocalServer.reset();
        // The body is written in full here, status part included, with RetCode 0.
        LocalServer.serve(NOTES, "{\"status\":{\"RetCode\":0,\"msg\":\"\"},\"data\":{\"page_count\":1,"
                + "\"list\":[{\"id\":51,\"note_type\":1,\"title\":\"婚纱外景\",\"content\":\"c\","
                + "\"cover\":{\"type\":1},\"created_at\":\"2026-12-01 10:00:00\"}]}}");
        // The merchant id travels as a long extra named "id"; the request check below expects it
        // as merchant_id=7.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MerchantNoteActivity.class)
                .putExtra("id", 7L);
        MerchantNoteActivity activity = Robolectric.buildActivity(MerchantNoteActivity.class, intent)
                .setup().get();
        // The layout id names a pull-to-refresh wrapper; the RecyclerView inside it is reached
        // through getRefreshableView().
        RecyclerView list = ((PullToRefreshVerticalStaggeredRecyclerView) activity.findViewById(
                R.id.recycler_view)).getRefreshableView();
        // Polls at most 50 times with 100 ms sleeps, about 5 s in all, until the adapter holds two
        // items; the note is read from child 1, so two items means it has arrived behind the
        // first.
        for (int i = 0; i < 50 && list.getAdapter().getItemCount() < 2; i++) {
            // The sleep lets the request finish off the main thread, and idling the main looper
            // runs the callbacks posted back to it.
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        // 6000 px of height lets both items be created and bound without scrolling.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        TextView title = list.getChildAt(1).findViewById(R.id.tv_note_title);
        assertEquals("婚纱外景", title.getText().toString());
        // Other calls may have been recorded before the notes request, so the loop skips ahead to
        // the first path that holds the notes path.
        RecordedRequest request = LocalServer.takeRequest();
        while (request != null && !request.getPath().contains(NOTES)) {
            request = LocalServer.takeRequest();
        }
        assertTrue(request.getPath(), request.getPath().contains("merchant_id=7"));
    }

    @Test
    public void theRouteFillsTheMerchantHeaderAndSortsAndOpensTheWorks() throws Exception {
        LocalServer.reset();
        // The header is filled from this route: the name, the comments_count and the score under
        // merchant_comment.
        LocalServer.serve("p/wedding/Home/APIMerchant/merchantSimpleInfo", CardTests.ok(
                "{\"id\":7,\"user_id\":70,\"name\":\"花嫁婚纱\",\"grade\":3,\"is_bond\":true,"
                        + "\"comments_count\":12,\"merchant_comment\":{\"score\":4.8}}"));
        // An empty page of notes; only the header, the sort and the works link are checked.
        LocalServer.serve(NOTES, CardTests.ok("{\"page_count\":1,\"list\":[]}"));
        Activity activity = CardTests.open(ARouter.getInstance()
                .build("/note_lib/merchant_note_activity")
                .withLong("id", 7));
        assertEquals("花嫁婚纱", ((TextView) activity.findViewById(R.id.tv_merchant_name)).getText()
                .toString());
        // Each number is shown with a suffix after it: 12 from comments_count and 4.8 from
        // merchant_comment.score.
        assertEquals("12评价", ((TextView) activity.findViewById(R.id.tv_comment_count)).getText()
                .toString());
        assertEquals("4.8分", ((TextView) activity.findViewById(R.id.tv_ratting)).getText()
                .toString());

        // Drains the requests made while opening, so the next call holds only what the sort tap
        // sent.
        CardTests.requests();
        CardTests.click(activity.findViewById(R.id.tv_sort));
        assertTrue(CardTests.requests()
                .toString()
                .contains("sort=quality_score"));

        // The works link must start the works list activity with the same merchant id, 7, under
        // "id".
        CardTests.click(activity.findViewById(R.id.related_work_view));
        Intent works = shadowOf(activity).getNextStartedActivity();
        assertTrue(works.getComponent()
                .getClassName(), works.getComponent()
                .getClassName()
                .endsWith("MerchantWorkListActivity"));
        assertEquals(7L, works.getLongExtra("id", 0));
    }

    @Test
    public void theSortStillReloadsTheNotesAfterTheScreenIsMadeAgain() throws Exception {
        LocalServer.reset();
        LocalServer.serve(NOTES, CardTests.ok("{\"page_count\":1,\"list\":[]}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MerchantNoteActivity.class)
                .putExtra("id", 7L);
        // setup() takes the activity through create, start and resume; the controller is kept so
        // the activity can be recreated.
        ActivityController<MerchantNoteActivity> screen = Robolectric.buildActivity(
                MerchantNoteActivity.class, intent).setup();
        // Lets the first load finish before the recreation.
        CardTests.settle();
        // a rotation: the pager's notes page comes back from the saved state
        screen.recreate();
        CardTests.settle();
        // Drains the requests from both creations, so the check sees only what the sort sent.
        CardTests.requests();
        // screen.get() now returns the recreated activity, and its sort tap must still send the
        // quality sort.
        CardTests.click(screen.get()
                .findViewById(R.id.tv_sort));
        assertTrue(CardTests.requests()
                .toString()
                .contains("sort=quality_score"));
    }
}
