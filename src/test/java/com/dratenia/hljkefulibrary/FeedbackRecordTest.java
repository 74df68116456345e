/*
 * Opens the feedback record screen by its ARouter path. It checks what the screen shows from
 * LocalServer's answer at PATH: two entries give three adapter items, the replied entry shows its
 * reply and a visible contact button, and the other entry hides the button. It also checks that
 * the list request asked for page 1. The route's started intent is caught on a plain caller and
 * then built into a real activity with Robolectric.
 */
package com.dratenia.hljkefulibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljkefulibrary.view.activities.FeedbackRecordActivity;
import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The feedback history, opened by its route: the first page of the user's feedback with the
 * service's replies; only a replied entry offers to contact the service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class FeedbackRecordTest {

    private static final String PATH = "p/wedding/index.php/Home/APIFeedback/list";

    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list,
                adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void routeShowsTheFeedbackAndItsReplies() throws Exception {
        LocalServer.reset();
        // The first entry carries a reply and the second has none. That difference drives the
        // contact button checks below.
        LocalServer.serve(PATH, "{\"status\":{\"RetCode\":0,\"msg\":\"\"},\"data\":{\"page_count\":1,"
                + "\"list\":[{\"id\":1,\"content\":\"打不开\",\"reply\":\"已修复\","
                + "\"created_at\":\"2026-12-01 10:00:00\"},"
                + "{\"id\":2,\"content\":\"建议\",\"created_at\":\"2026-12-02 10:00:00\"}]}}");
        // A plain Activity acts as the caller whose started intents are inspected.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/kefu_lib/feedback_record_activity").navigation(caller);
        // The intent from navigation arrives later, so the test waits at most 50 rounds of 100 ms
        // for one to be peeked. getNextStartedActivity then takes it.
        for (int i = 0; i < 50 && Shadows.shadowOf(caller).peekNextStartedActivity() == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        Intent intent = Shadows.shadowOf(caller).getNextStartedActivity();
        assertEquals(FeedbackRecordActivity.class.getName(), intent.getComponent().getClassName());
        FeedbackRecordActivity activity = Robolectric.buildActivity(FeedbackRecordActivity.class,
                intent).setup().get();

        RecyclerView list = ((PullToRefreshVerticalRecyclerView) activity.findViewById(
                R.id.refresh_feedback)).getRefreshableView();
        // The list fills after the request answers, so the item count is polled in the same way.
        for (int i = 0; i < 50 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        // Two entries from the server produce three adapter items.
        assertEquals(3, list.getAdapter().getItemCount());
        View replied = row(list, 0);
        assertTrue(((TextView) replied.findViewById(R.id.tv_reply)).getText().toString().contains("已修复"));
        assertEquals(View.VISIBLE, replied.findViewById(R.id.btnContact).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.btnContact).getVisibility());

        // Recorded requests are taken in order until one's path contains PATH. A null ends the
        // loop, and assertNotNull then fails.
        RecordedRequest request = LocalServer.takeRequest();
        for (; request != null && !request.getPath().contains(PATH); request = LocalServer.takeRequest()) {
        }
        assertNotNull(request);
        // The list query must carry page=1, and the request path serves as the failure message.
        assertTrue(request.getPath(), request.getPath().contains("page=1"));
    }
}
