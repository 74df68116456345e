/*
 * Serves a list holding one hall and a status endpoint, then opens hall management with type 0 and
 * finds the first page's fragment by the tag that a view pager's fragment adapter gives it. The
 * list arrives asynchronously, so the test lays out the recycler view by hand until a row is
 * bound, then checks the row title, the take-down label and the notice built from the status
 * counts. Tapping take-down must post the hall's id with btn 2, and the hall must then leave the
 * adapter.
 */
package com.dratenia.merchantmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.merchantmanage.view.HotelHallMenuManageActivity;

import static com.dratenia.merchantmanage.Screens.OK;
import static com.dratenia.merchantmanage.Screens.request;
import static com.dratenia.merchantmanage.Screens.waitFor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The hotel merchant's hall management: listed halls and the review notice come from the server;
 * taking a hall down sends its id with btn 2 and drops it from the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class HotelHallMenuManageTest {

    @Test
    public void listedHallIsShownAndTakenDown() throws Exception {
        // This class has no tear-down, so the served routes are reset at the start.
        LocalServer.reset();
        // OK is a format string that wraps the data into a full response; the hall has id 7, 30
        // tables, and the status map counts 2 pending and 1 failed.
        LocalServer.serve("p/wedding/index.php/admin/APIHotelMerchant/hall_list", String.format(OK,
                "{\"list\":[{\"id\":7,\"name\":\"金色大厅\",\"hall_type\":1,\"max_table_num\":30}],"
                        + "\"page_count\":1,\"total_count\":1,"
                        + "\"status_map\":{\"pending_num\":2,\"fail_num\":1}}"));
        LocalServer.serve("p/wedding/index.php/admin/APIHotelMerchant/hall_status", String.format(OK, "\"true\""));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelHallMenuManageActivity.class)
                .putExtra("type", 0);
        HotelHallMenuManageActivity activity = Robolectric.buildActivity(HotelHallMenuManageActivity.class, intent)
                .setup()
                .get();
        // The tag is built from the pager's id and page index 0, which is how the pager's adapter
        // names the fragment of its first page.
        View page = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":0")
                .getView();
        RecyclerView recyclerView = ((com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView)
                page.findViewById(R.id.ptr_recycler_view)).getRefreshableView();
        // Each poll measures and lays the list out at 1080 by 1920 so that bound rows get
        // attached, then looks for a row title.
        waitFor(() -> {
            recyclerView.measure(0, 0);
            recyclerView.layout(0, 0, 1080, 1920);
            return recyclerView.findViewById(R.id.tv_title) != null;
        });
        // The title is the table count, 桌·, then the name: 30 and 金色大厅 give 30桌·金色大厅.
        assertEquals("30桌·金色大厅", ((TextView) recyclerView.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("下架", ((TextView) recyclerView.findViewById(R.id.tv_shelve)).getText().toString());
        // fail_num 1 fills the not-passed count and pending_num 2 fills the in-review count.
        assertEquals("审核未通过：1个，审核中：2个，点击查看",
                ((TextView) activity.findViewById(R.id.tv_notice)).getText().toString());

        recyclerView.findViewById(R.id.tv_shelve).performClick();
        RecordedRequest post = request("APIHotelMerchant/hall_status");
        assertNotNull(post);
        String body = post.getBody().readUtf8();
        // The id and btn both go into the body as strings, "7" and "2".
        assertTrue(body, body.contains("\"id\":\"7\"") && body.contains("\"btn\":\"2\""));
        // The hall is removed from the list only after the status call returns, so this waits
        // until the adapter is empty.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) recyclerView.getAdapter()).getData().isEmpty());
    }
}
