package com.dratenia.hljmerchanthomelibrary.hotel;

import static com.dratenia.merchantmanage.Screens.OK;
import static com.dratenia.merchantmanage.Screens.request;
import static com.dratenia.merchantmanage.Screens.text;
import static com.dratenia.merchantmanage.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.channel.FindHotelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The hotel channel and the hotel finder: both host the hotel-channel fragment (a fragment route),
 * which lists the hotels of the channel's feed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class HotelChannelTest {

    private static final String FEED = "{\"list\":[{\"entity_type\":\"Hotel\",\"entity\":{\"id\":9,"
            + "\"name\":\"湖畔酒店\"}}],\"page_count\":1,\"total_count\":1}";

    @Test
    public void channelPageListsTheFeedHotels() throws Exception {
        LocalServer.reset();
        LocalServer.serve("hms/hljBusinessSearch/appApi/channelSearch/hotelNew", String.format(OK, FEED));
        Activity activity = CardTests.open(ARouter.getInstance()
                .build("/merchant_lib/hotel_channel_sub_page_activity"));
        waitFor(() -> text(activity, "湖畔酒店") != null);
        assertNotNull(request("channelSearch/hotelNew"));

        // Asking for a quote with the header's offer form opens the finder with the chosen terms.
        CardTests.click(activity.findViewById(R.id.tv_calculation));
        Intent finder = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FindHotelActivity.class.getName(), finder.getComponent().getClassName());
        assertNotNull(finder.getParcelableExtra("find_hotel"));
    }

    @Test
    public void finderListsTheFeedHotelsOfItsCity() throws Exception {
        LocalServer.reset();
        LocalServer.serve("hms/hljBusinessSearch/appApi/channelSearch/hotelNew", String.format(OK, FEED));
        Activity activity = CardTests.open(ARouter.getInstance()
                .build("/merchant_lib/find_hotel_activity"));
        waitFor(() -> text(activity, "湖畔酒店") != null);
        assertNotNull(request("channelSearch/hotelNew"));
    }
}
