/*
 * Robolectric tests for a merchant's brand list and the brand detail screen, run against replies
 * registered on LocalServer. openBrandList registers the list reply, opens
 * MerchantBrandListActivity for merchant 42 and settles, so the list tests can then read the rows
 * and the recorded request. The tap test registers the detail reply only after the list is open,
 * then follows the started intent into MerchantBrandDetailActivity. The last test opens the detail
 * with only a brand id, with no merchant extra. tearDown resets the server after each test so no
 * reply carries into the next one.
 */
package com.dratenia.hljmerchanthomelibrary;

import static com.dratenia.hljcardlibrary.CardTests.click;
import static com.dratenia.hljcardlibrary.CardTests.ok;
import static com.dratenia.hljmerchanthomelibrary.MerchantStoryListsTest.requestTo;
import static com.dratenia.hljcardlibrary.CardTests.settle;
import static com.dratenia.hljcardlibrary.CardTests.show;
import static com.dratenia.hljcardlibrary.CardTests.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljmerchanthomelibrary.model.MerchantInfo;
import com.dratenia.hljmerchanthomelibrary.views.activity.MerchantBrandDetailActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.MerchantBrandListActivity;

import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * A merchant's certified brands, and a brand's detail opened from that list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class MerchantBrandListTest {

    @After
    public void tearDown() {
        // Drops every reply registered during the test, so each test must serve what it needs
        // itself.
        LocalServer.reset();
    }

    private static Activity openBrandList() {
        // The reply must be registered before setup, because the activity asks for its first page
        // while it is being created; page_count 1 makes this the only page.
        LocalServer.serve("hms/merchant/appApi/brandcert/aggregation",
                ok("{\"list\":[{\"id\":3,\"name\":\"花艺工坊\",\"slogan\":\"自然之美\","
                        + "\"banner\":{\"image_path\":\"b.jpg\"}}],\"page_count\":1}"));
        // A MerchantInfo built from JSON with id 42, the value the list request is later expected
        // to carry as merchantId.
        MerchantInfo merchant = GsonUtil.getGsonInstance()
                .fromJson("{\"id\":42,\"name\":\"喜事婚礼\"}", MerchantInfo.class);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(),
                MerchantBrandListActivity.class).putExtra("merchant", merchant)
                .putExtra("theme", 0);
        // setup takes the activity through create, start and resume; settle then lets the queued
        // request and its reply land before any view is read.
        Activity activity = Robolectric.buildActivity(MerchantBrandListActivity.class, intent)
                .setup()
                .get();
        settle();
        return activity;
    }

    private static RecyclerView list(Activity activity) {
        // The pull-to-refresh widget wraps the list; getRefreshableView returns the inner
        // RecyclerView, whose adapter holds the rows.
        return ((PullToRefreshVerticalRecyclerView) activity.findViewById(
                R.id.ptr_recycler_view)).getRefreshableView();
    }

    @Test
    public void brandListShowsTheMerchantsBrands() throws Exception {
        Activity activity = openBrandList();

        // The brand and the list's footer.
        assertEquals(2, list(activity).getAdapter()
                .getItemCount());
        assertTrue(texts(activity.getWindow()
                .getDecorView()).contains("品牌认证"));
        // requestTo finds the recorded request whose path contains this fragment, so its full path
        // can be checked for the merchant id.
        RecordedRequest request = requestTo("brandcert/aggregation");
        assertTrue(request.getPath(), request.getPath()
                .contains("merchantId=42"));
    }

    @Test
    public void brandTappedInTheListOpensItsDetail() throws Exception {
        Activity list = openBrandList();
        // Served only now, so the reply is ready when the tap starts the detail screen and that
        // screen asks for brand 3.
        LocalServer.serve("hms/merchant/appApi/brandcert/detail",
                ok("{\"id\":3,\"name\":\"花艺工坊\",\"intro\":\"三代花艺世家\"}"));
        RecyclerView brands = list(list);
        // A RecyclerView that has no size lays out no rows, so without this layout
        // findViewHolderForAdapterPosition(0) would return null.
        brands.layout(0, 0, 1080, 1920);
        click(brands.findViewHolderForAdapterPosition(0).itemView);

        // The tap starts an intent instead of a live activity; show builds the activity from that
        // intent so its views can be read.
        Activity detail = show(shadowOf(list).getNextStartedActivity());
        assertTrue(detail instanceof MerchantBrandDetailActivity);
        // The detail's list also needs a size before its name and intro rows exist as views that
        // texts can collect.
        detail.findViewById(R.id.recyclerView)
                .layout(0, 0, 1080, 1920);
        List<String> texts = texts(detail.getWindow()
                .getDecorView());
        assertTrue(texts.toString(), texts.contains("花艺工坊"));
        assertTrue(texts.toString(), texts.contains("三代花艺世家"));
        RecordedRequest request = requestTo("brandcert/detail");
        assertTrue(request.getPath(), request.getPath()
                .contains("brandId=3"));
    }

    @Test
    public void brandOpenedWithoutAMerchantOffersNoMerchantRowOrChat() throws Exception {
        LocalServer.serve("hms/merchant/appApi/brandcert/detail",
                ok("{\"id\":3,\"name\":\"花艺工坊\",\"intro\":\"三代花艺世家\"}"));
        // Only the brand id 3L is passed, with no merchant extra, so the screen has no merchant to
        // link to.
        Activity detail = show(new Intent(ApplicationProvider.getApplicationContext(),
                MerchantBrandDetailActivity.class).putExtra("id", 3L));

        // the brand has loaded (its name is in the title), yet there is no merchant to open or chat to
        assertTrue(texts(detail.getWindow()
                .getDecorView()).contains("花艺工坊"));
        // GONE, not INVISIBLE: the merchant row and the chat button take no space at all.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_merchant)
                .getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_chat)
                .getVisibility());
    }
}
