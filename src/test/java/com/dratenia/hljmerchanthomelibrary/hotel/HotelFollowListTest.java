/*
 * Serves one followed hotel from the local server, opens the followed-hotels screen with no intent
 * extras, and waits until both the hotel's name and its price line are on screen. The server is
 * reset before the route is served, so this screen loads from the route set up here.
 */
package com.dratenia.hljmerchanthomelibrary.hotel;

import static com.dratenia.merchantmanage.Screens.OK;
import static com.dratenia.merchantmanage.Screens.text;
import static com.dratenia.merchantmanage.Screens.waitFor;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.HotelFollowListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The followed hotels list shows the hotels the server returns with their start price. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class HotelFollowListTest {

    @Test
    public void followedHotelsAreListed() throws Exception {
        LocalServer.reset();
        // The reply holds one hotel on a single page. Its nested hotel.price_start is the only
        // figure the screen needs for the price line.
        LocalServer.serve("p/wedding/index.php/Home/APIWeddingHotelSubPage/CollectHotels", String.format(OK,
                "{\"list\":[{\"id\":9,\"name\":\"湖畔酒店\",\"hotel\":{\"price_start\":3888}}],"
                        + "\"page_count\":1,\"total_count\":1}"));
        HotelFollowListActivity activity = Robolectric.buildActivity(HotelFollowListActivity.class).setup().get();
        waitFor(() -> text(activity, "湖畔酒店") != null);
        // price_start 3888 must come out as ¥3888/桌起: the yen sign, the whole figure with no
        // decimals, then the per-table "from" suffix.
        waitFor(() -> text(activity, "¥3888/桌起") != null);
    }
}
