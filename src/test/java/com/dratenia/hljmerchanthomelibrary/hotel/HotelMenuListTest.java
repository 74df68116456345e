/*
 * Serves one menu along with the hotel's order note, and opens the menu list screen for merchant
 * 5. It checks the menu's name, its price and the note, then that the list request carried the
 * merchant id.
 */
package com.dratenia.hljmerchanthomelibrary.hotel;

import static com.dratenia.merchantmanage.Screens.OK;
import static com.dratenia.merchantmanage.Screens.request;
import static com.dratenia.merchantmanage.Screens.text;
import static com.dratenia.merchantmanage.Screens.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.HotelMenuListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A hotel's menus: name, dish count and price of each, with the hotel's note on top. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class HotelMenuListTest {

    @Test
    public void menusAreListed() throws Exception {
        LocalServer.reset();
        // moreOrderDis is the note shown at the top of the screen. menu_interval holds the dish
        // count text, and page_count 1 makes this the only page.
        LocalServer.serve("p/wedding/index.php/home/APIMerchant/hotelMenuListV2", String.format(OK,
                "{\"list\":[{\"id\":4,\"name\":\"龙凤呈祥\",\"price\":3888,\"menu_interval\":[\"12道菜\"]}],"
                        + "\"page_count\":1,\"moreOrderDis\":\"十桌起订\"}"));
        // The merchant id is passed as a long under merchant_id. The assertion at the end checks
        // that it reaches the request.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelMenuListActivity.class)
                .putExtra("merchant_id", 5L);
        HotelMenuListActivity activity = Robolectric.buildActivity(HotelMenuListActivity.class, intent)
                .setup().get();
        waitFor(() -> text(activity, "龙凤呈祥") != null);
        // Price 3888 is shown as ¥3888, with no per-table suffix on this screen.
        assertNotNull(text(activity, "¥3888"));
        assertNotNull(text(activity, "十桌起订"));
        // getPath of a recorded request includes the query string, so merchant_id=5 must have been
        // sent as a query parameter.
        assertTrue(request("hotelMenuListV2").getPath().contains("merchant_id=5"));
    }
}
