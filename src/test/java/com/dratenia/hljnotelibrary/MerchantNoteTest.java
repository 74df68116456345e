package com.dratenia.hljnotelibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljnotelibrary.views.activities.MerchantNoteActivity;
import com.handmark.pulltorefresh.library.PullToRefreshVerticalStaggeredRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * A merchant's notes, opened as the merchant homes open it (by class, with the merchant's "id"):
 * the merchant's notes are asked for and shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class MerchantNoteTest {

    private static final String NOTES = "p/wedding/index.php/home/APINote/merchantNotes";

    @Test
    public void theMerchantsNotesShow() throws Exception {
        LocalServer.reset();
        LocalServer.serve(NOTES, "{\"status\":{\"RetCode\":0,\"msg\":\"\"},\"data\":{\"page_count\":1,"
                + "\"list\":[{\"id\":51,\"note_type\":1,\"title\":\"婚纱外景\",\"content\":\"c\","
                + "\"cover\":{\"type\":1},\"created_at\":\"2026-12-01 10:00:00\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MerchantNoteActivity.class)
                .putExtra("id", 7L);
        MerchantNoteActivity activity = Robolectric.buildActivity(MerchantNoteActivity.class, intent)
                .setup().get();
        RecyclerView list = ((PullToRefreshVerticalStaggeredRecyclerView) activity.findViewById(
                R.id.recycler_view)).getRefreshableView();
        for (int i = 0; i < 50 && list.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        TextView title = list.getChildAt(1).findViewById(R.id.tv_note_title);
        assertEquals("婚纱外景", title.getText().toString());
        RecordedRequest request = LocalServer.takeRequest();
        while (request != null && !request.getPath().contains(NOTES)) {
            request = LocalServer.takeRequest();
        }
        assertTrue(request.getPath(), request.getPath().contains("merchant_id=7"));
    }
}
