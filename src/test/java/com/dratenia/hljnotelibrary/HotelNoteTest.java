/*
 * Opens a hotel's notes for merchant 6 on a 360×640 dp xxhdpi screen, against a local server that
 * serves one note with three likes and a like call that succeeds. The test waits for the list to
 * fill, lays it out and checks the like count and photo. It then taps the like row and reads the
 * recorded requests up to the like call, checking that any notes request met on the way carries
 * merchant_id=6. Finally the count must reach 4 and the like view must be selected.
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
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljnotelibrary.views.activities.note.HotelNoteActivity;
import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * A hotel's notes: the first page of the merchant's notes, and a like that goes to the praise API
 * and counts up once the server takes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class HotelNoteTest {

    private static final String NOTES = "p/wedding/index.php/home/APINote/merchantNotes";
    private static final String LIKE = "hps/home/common/communityPraise/like";

    @Test
    public void notesShowAndALikeIsSentAndCounted() throws Exception {
        // Resets at the start, since the class has no tear-down.
        LocalServer.reset();
        // Served raw in the status/data envelope: one photo note, id 41, with like_count 3.
        LocalServer.serve(NOTES, "{\"status\":{\"RetCode\":0,\"msg\":\"\"},\"data\":{\"page_count\":1,"
                + "\"list\":[{\"id\":41,\"note_type\":1,\"title\":\"宴会厅实拍\",\"content\":\"c\","
                + "\"like_count\":3,\"created_at\":\"2026-12-01 10:00:00\",\"inspirations\":[{\"media\":"
                + "{\"type\":1,\"photo\":{\"image_path\":\"a.png\"}}}]}]}}");
        LocalServer.serve(LIKE, "{\"status\":{\"RetCode\":0,\"msg\":\"\"},\"data\":null}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelNoteActivity.class)
                .putExtra("merchant_id", 6L);
        HotelNoteActivity activity = Robolectric.buildActivity(HotelNoteActivity.class, intent)
                .setup().get();
        RecyclerView list = ((PullToRefreshVerticalRecyclerView) activity.findViewById(
                R.id.ptr_recycler_view)).getRefreshableView();
        // Polls up to 50 times, 100 ms apart, for the list to hold at least two items, running
        // main-thread work each time.
        for (int i = 0; i < 50 && list.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        // Lays the list out at 1080×6000 px so its first row exists as a child view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        View item = list.getChildAt(0);
        TextView praise = item.findViewById(R.id.tv_praise);
        assertEquals("3", praise.getText().toString());
        // the note's photo stands in its grid cell
        assertNotNull(item.findViewById(R.id.photo));

        // a finger's tap at the centre of the like row, as it stands on screen
        View row = item.findViewById(R.id.fl_praise);
        CardTests.tap(row);
        RecordedRequest request = LocalServer.takeRequest();
        // Takes requests in order until the like call; a null from takeRequest ends the loop and
        // fails the check below.
        for (; request != null && !request.getPath().contains(LIKE); request = LocalServer.takeRequest()) {
            if (request.getPath().contains(NOTES)) {
                assertTrue(request.getPath(), request.getPath().contains("merchant_id=6"));
            }
        }
        assertNotNull(request);
        // The like names note 41 as its entity.
        assertTrue(request.getBody().readUtf8().contains("\"entity_id\":41"));
        // Polls again, at most 50 times, until the count moves from 3 to 4.
        for (int i = 0; i < 50 && !"4".contentEquals(praise.getText()); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("4", praise.getText().toString());
        // The like view must also be left selected.
        assertTrue(praise.isSelected());
    }
}
