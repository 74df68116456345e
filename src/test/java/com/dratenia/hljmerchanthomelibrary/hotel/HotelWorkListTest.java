/*
 * Serves one banquet package on the list route and opens the package list for merchant 5. It waits
 * for the package title and common items, then checks that the id reached the server.
 */
package com.dratenia.hljmerchanthomelibrary.hotel;

import static com.dratenia.merchantmanage.Screens.OK;
import static com.dratenia.merchantmanage.Screens.request;
import static com.dratenia.merchantmanage.Screens.text;
import static com.dratenia.merchantmanage.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.HotelWorkListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A hotel's work list pages through its banquet packages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class HotelWorkListTest {

    @Test
    public void packagesAreListed() throws Exception {
        LocalServer.reset();
        // page_count and total_count of 1 describe a single page holding the one package.
        LocalServer.serve("hms/merchant/appApi/home/weddingHallMeal/list", String.format(OK,
                "{\"list\":[{\"id\":3,\"title\":\"金玉满堂宴\",\"commonItems\":\"免费婚房\"}],"
                        + "\"page_count\":1,\"total_count\":1}"));
        // The extra key is merchant_id, passed as a long.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelWorkListActivity.class)
                .putExtra("merchant_id", 5L);
        HotelWorkListActivity activity = Robolectric.buildActivity(HotelWorkListActivity.class, intent).setup().get();
        waitFor(() -> text(activity, "金玉满堂宴") != null && text(activity, "免费婚房") != null);
        // This list sends the id as merchantId, so the intent key merchant_id and the query name
        // differ and must be changed together.
        assertEquals("5", request("weddingHallMeal/list").getRequestUrl().queryParameter("merchantId"));
    }
}
