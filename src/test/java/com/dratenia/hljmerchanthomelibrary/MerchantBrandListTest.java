package com.dratenia.hljmerchanthomelibrary;

import static com.dratenia.hljmerchanthomelibrary.MerchantStoryListsTest.ok;
import static com.dratenia.hljmerchanthomelibrary.MerchantStoryListsTest.requestTo;
import static com.dratenia.hljmerchanthomelibrary.MerchantStoryListsTest.settle;
import static com.dratenia.hljmerchanthomelibrary.MerchantStoryListsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljmerchanthomelibrary.model.MerchantInfo;
import com.dratenia.hljmerchanthomelibrary.views.activity.MerchantBrandListActivity;

import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * A merchant's certified brands.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class MerchantBrandListTest {

    @After
    public void tearDown() {
        LocalServer.reset();
    }

    @Test
    public void brandListShowsTheMerchantsBrands() throws Exception {
        LocalServer.serve("hms/merchant/appApi/brandcert/aggregation",
                ok("{\"list\":[{\"id\":3,\"name\":\"花艺工坊\",\"slogan\":\"自然之美\"}],\"page_count\":1}"));
        MerchantInfo merchant = GsonUtil.getGsonInstance()
                .fromJson("{\"id\":42,\"name\":\"喜事婚礼\"}", MerchantInfo.class);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(),
                MerchantBrandListActivity.class).putExtra("merchant", merchant)
                .putExtra("theme", 0);
        Activity activity = Robolectric.buildActivity(MerchantBrandListActivity.class, intent)
                .setup()
                .get();
        settle();

        RecyclerView list = ((PullToRefreshVerticalRecyclerView) activity.findViewById(
                R.id.ptr_recycler_view)).getRefreshableView();
        // The brand and the list's footer.
        assertEquals(2, list.getAdapter()
                .getItemCount());
        assertTrue(texts(activity.getWindow()
                .getDecorView()).contains("品牌认证"));
        RecordedRequest request = requestTo("brandcert/aggregation");
        assertTrue(request.getPath(), request.getPath()
                .contains("merchantId=42"));
    }
}
