/*
 * Serves the category list and the dress list, then opens MerchantDressActivity for merchant 5 in
 * category 2 and waits until both texts appear. It checks that the bar, the tabs and the products
 * are stacked from top to bottom, and that the list request carries the merchant id. It then
 * switches the sort from 最新 to 人气 and checks which sort parameter each of the next list requests
 * carries.
 */
package com.dratenia.hljmerchanthomelibrary;

import static com.dratenia.merchantmanage.Screens.OK;
import static com.dratenia.merchantmanage.Screens.request;
import static com.dratenia.merchantmanage.Screens.text;
import static com.dratenia.merchantmanage.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljmerchanthomelibrary.views.activity.MerchantDressActivity;

import okhttp3.HttpUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A shop's dresses: the opened category is named at the top and its dresses are listed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class MerchantDressTest {

    @Test
    public void categoryDressesAreListed() throws Exception {
        // This class has no @After, so the server is reset at the start of the test.
        LocalServer.reset();
        LocalServer.serve("p/wedding/Home/APISetMealSingleProduct/CategoryList", String.format(OK,
                "{\"list\":[{\"id\":2,\"name\":\"主纱\"}],\"single_product_count\":1}"));
        LocalServer.serve("p/wedding/Home/APISetMealSingleProduct/List", String.format(OK,
                "{\"list\":[{\"id\":8,\"title\":\"拖尾婚纱\",\"show_price\":5200}],\"page_count\":1,\"total_count\":1}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MerchantDressActivity.class)
                .putExtra("merchant_id", 5L)
                .putExtra("category_id", 2L);
        MerchantDressActivity activity = Robolectric.buildActivity(MerchantDressActivity.class, intent)
                .setup().get();
        // waitFor polls until both the tab and the product title have been laid out as views,
        // because the two replies arrive asynchronously.
        waitFor(() -> text(activity, "主纱") != null && text(activity, "拖尾婚纱") != null);
        // the bar, then the category tabs, then the products with their covers
        int[] back = at(activity.findViewById(R.id.iv_community_channel_back));
        int[] tab = at(text(activity, "主纱"));
        assertTrue(back[1] < tab[1] && tab[1] < at(text(activity, "拖尾婚纱"))[1]);
        assertTrue(activity.findViewById(R.id.img_cover).getWidth() >= 100);
        assertEquals("5", request("APISetMealSingleProduct/List").getRequestUrl().queryParameter("merchant_id"));
        // 最新, then 人气: the second tap loads by popularity, not by time ascending
        LocalServer.serve("p/wedding/Home/APISetMealSingleProduct/List", String.format(OK,
                "{\"list\":[{\"id\":9,\"title\":\"新款婚纱\"}],\"page_count\":1,\"total_count\":1}"));
        activity.findViewById(R.id.cb_sort).performClick();
        waitFor(() -> text(activity, "新款婚纱") != null);
        activity.findViewById(R.id.cb_collect).performClick();
        // The two lookups must return different requests: first the one sent for 最新, with
        // sort_time=desc, then the one sent for 人气, with sort_collectors_count and no sort_time.
        assertEquals("desc", request("APISetMealSingleProduct/List").getRequestUrl().queryParameter("sort_time"));
        HttpUrl popular = request("APISetMealSingleProduct/List").getRequestUrl();
        assertEquals("desc", popular.queryParameter("sort_collectors_count"));
        assertEquals(null, popular.queryParameter("sort_time"));
    }

    /**
     * Fills a two-element array with the view's x and y in window coordinates.
     */
    private static int[] at(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location;
    }
}
