package com.dratenia.hljmerchanthomelibrary.hotel;

import static com.dratenia.merchantmanage.Screens.OK;
import static com.dratenia.merchantmanage.Screens.text;
import static com.dratenia.merchantmanage.Screens.waitFor;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.HotelChannelSubPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The hotel channel: with no filters from the server, its list page shows the hotel feed at once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class HotelChannelTest {

    @Test
    public void hotelFeedIsListed() throws Exception {
        LocalServer.reset();
        LocalServer.serve("hms/hljBusinessSearch/appApi/channelSearch/hotelNew", String.format(OK,
                "{\"list\":[{\"entity_type\":\"Hotel\",\"entity\":{\"id\":5,\"name\":\"云台酒店\","
                        + "\"area\":\"西湖区\"}}],\"page_count\":1,\"total_count\":1}"));
        HotelChannelSubPageActivity activity = Robolectric.buildActivity(HotelChannelSubPageActivity.class)
                .setup().get();
        waitFor(() -> text(activity, "云台酒店") != null);
    }
}
