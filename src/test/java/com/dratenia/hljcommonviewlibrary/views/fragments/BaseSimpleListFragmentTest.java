/*
 * Builds a merchant search list on BaseSimpleListFragment, attaches it to a fresh activity, and
 * lets it load page 1 from LocalServer. One test serves two merchants and checks the rows and the
 * recorded request. The other serves an empty page and checks that the list is hidden. Both reset
 * LocalServer first, then poll with waitFor, sleeping and idling the main looper until the adapter
 * or the list reaches the expected state.
 */
package com.dratenia.hljcommonviewlibrary.views.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcommonlibrary.models.Merchant;
import com.dratenia.hljhttplibrary.api.search.SearchApi;
import com.dratenia.hljhttplibrary.entities.HljHttpData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;
import rx.Observable;

/**
 * The shared pull-to-refresh list that the feature lists are built on: it loads page 1 from the server and shows
 * its rows; an empty page shows the empty view instead of the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class BaseSimpleListFragmentTest {

    /**
     * The search list path, which LocalServer is told to answer.
     */
    private static final String PATH = "p/wedding/index.php/home/APISearchV3/list";

    /** A merchant search list, as a feature screen builds one on the base list. */
    public static class MerchantListFragment extends BaseSimpleListFragment<Merchant> {
        @Override
        protected Observable<HljHttpData<List<Merchant>>> getHljHttpDataObb(int page) {
            // Asks the search API for hotel merchants for the page the base list passes in; the
            // other arguments are 0 or null.
            return SearchApi.getMerchantList(0, 0, 0, "hotel", null, null, page);
        }

        @Override
        protected RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent) {
            // Each row is a plain TextView; the tests only count rows.
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {};
        }

        @Override
        public void refresh(Object... params) {
            // Refresh reuses the base list's pull-to-refresh handler on its own RecyclerView.
            onRefresh(recyclerView);
        }

        @Override
        public View getScrollableView() {
            return recyclerView;
        }
    }

    /**
     * commitNow attaches the fragment before this returns, so its views exist when the test reads
     * them.
     */
    private static MerchantListFragment show() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MerchantListFragment fragment = new MerchantListFragment();
        activity.getSupportFragmentManager()
                .beginTransaction()
                .add(android.R.id.content, fragment)
                .commitNow();
        return fragment;
    }

    /**
     * Polls up to 50 times, 100 ms apart (about 5 seconds), idling the main looper after each
     * sleep. It returns either way, so the asserts that follow fail if the state never arrives.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void firstPageFromTheServerIsShown() throws Exception {
        LocalServer.reset();
        // Two merchants on one page, with no next page.
        LocalServer.serve(PATH, "{\"status\":{\"RetCode\":0,\"msg\":\"\"},\"data\":{\"list\":"
                + "[{\"id\":1,\"name\":\"A\"},{\"id\":2,\"name\":\"B\"}],\"page_count\":1,\"has_next\":false}}");
        MerchantListFragment fragment = show();
        // the two rows and the list's footer
        waitFor(() -> fragment.adapter != null && fragment.adapter.getItemCount() == 3);

        assertEquals(3, fragment.adapter.getItemCount());
        // With rows loaded, the list is visible.
        assertEquals(View.VISIBLE, fragment.recyclerView.getVisibility());
        // the app's own start-up request (its config) may come in after the reset
        RecordedRequest request = LocalServer.takeRequest();
        // Config requests are skipped, and the first other request must be the list load with
        // page=1.
        while (request != null && request.getPath().contains("APIApollo/config")) {
            request = LocalServer.takeRequest();
        }
        assertNotNull(request);
        assertTrue(request.getPath(), request.getPath().contains("page=1"));
    }

    @Test
    public void emptyPageShowsTheEmptyView() throws Exception {
        LocalServer.reset();
        // An empty list with page_count 0.
        LocalServer.serve(PATH, "{\"status\":{\"RetCode\":0,\"msg\":\"\"},\"data\":{\"list\":[],\"page_count\":0}}");
        MerchantListFragment fragment = show();
        // For an empty page the base list hides the RecyclerView.
        waitFor(() -> fragment.recyclerView.getVisibility() == View.GONE);

        assertEquals(View.GONE, fragment.recyclerView.getVisibility());
        // The adapter still holds one item, the footer, and no rows.
        assertEquals(1, fragment.adapter.getItemCount());
    }
}
