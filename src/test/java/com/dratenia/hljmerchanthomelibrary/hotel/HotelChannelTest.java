/*
 * Tests the hotel channel page and the hotel finder page under Robolectric. Both are opened
 * through router paths and fed from the same served hotelNew feed. Each test resets the local
 * server and serves the feed. It waits until a hotel name from the feed is shown, then drives the
 * UI with taps. It checks what the app does next: started activities and their extras, or later
 * requests and their parameters. The last test builds the finder through an ActivityController, so
 * it can pause and resume the activity as if the user came back from a hotel page.
 */
package com.dratenia.hljmerchanthomelibrary.hotel;

import static com.dratenia.merchantmanage.Screens.OK;
import static com.dratenia.merchantmanage.Screens.request;
import static com.dratenia.merchantmanage.Screens.text;
import static com.dratenia.merchantmanage.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.channel.FindHotelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The hotel channel and the hotel finder: both host the hotel-channel fragment (a fragment route),
 * which lists the hotels of the channel's feed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class HotelChannelTest {

    /**
     * One page holding a single Hotel entity, id 9, named 湖畔酒店. Most tests serve this feed and
     * wait for that name.
     */
    private static final String FEED = "{\"list\":[{\"entity_type\":\"Hotel\",\"entity\":{\"id\":9,"
            + "\"name\":\"湖畔酒店\"}}],\"page_count\":1,\"total_count\":1}";

    @Test
    public void channelPageListsTheFeedHotels() throws Exception {
        LocalServer.reset();
        // The feed is put into the OK template with String.format, so the endpoint answers with
        // the shared success format.
        LocalServer.serve("hms/hljBusinessSearch/appApi/channelSearch/hotelNew", String.format(OK, FEED));
        Activity activity = CardTests.open(ARouter.getInstance()
                .build("/merchant_lib/hotel_channel_sub_page_activity"));
        // Waits until the served hotel's name is on screen. Only then is the list known to be
        // filled from this feed.
        waitFor(() -> text(activity, "湖畔酒店") != null);
        // The channel page must have called the hotelNew search.
        assertNotNull(request("channelSearch/hotelNew"));

        // Asking for a quote with the header's offer form opens the finder with the chosen terms.
        CardTests.click(activity.findViewById(R.id.tv_calculation));
        Intent finder = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The tap must start FindHotelActivity, carrying the chosen terms as the find_hotel
        // parcelable.
        assertEquals(FindHotelActivity.class.getName(), finder.getComponent().getClassName());
        assertNotNull(finder.getParcelableExtra("find_hotel"));
    }

    @Test
    public void finderListsTheFeedHotelsOfItsCity() throws Exception {
        LocalServer.reset();
        LocalServer.serve("hms/hljBusinessSearch/appApi/channelSearch/hotelNew", String.format(OK, FEED));
        Activity activity = CardTests.open(ARouter.getInstance()
                .build("/merchant_lib/find_hotel_activity"));
        // The finder fills its list from the same hotelNew feed as the channel page.
        waitFor(() -> text(activity, "湖畔酒店") != null);
        assertNotNull(request("channelSearch/hotelNew"));
    }

    @Test
    public void aShortFeedThatOpensWithAPosterStillListsItsHotels() throws Exception {
        LocalServer.reset();
        // Two entries, a Poster first and the Hotel second, with total_count 2 on a single page.
        // The hotel must still be listed behind the poster.
        LocalServer.serve("hms/hljBusinessSearch/appApi/channelSearch/hotelNew", String.format(OK,
                "{\"list\":[{\"entity_type\":\"Poster\",\"entity\":{\"id\":3}},"
                        + "{\"entity_type\":\"Hotel\",\"entity\":{\"id\":9,\"name\":\"湖畔酒店\"}}],"
                        + "\"page_count\":1,\"total_count\":2}"));
        Activity activity = CardTests.open(ARouter.getInstance()
                .build("/merchant_lib/find_hotel_activity"));
        waitFor(() -> text(activity, "湖畔酒店") != null);
    }

    @Test
    public void finderPriceMenuOpensItsChoicesAndFiltersByThePickedPrice() throws Exception {
        LocalServer.reset();
        LocalServer.serve("hms/hljBusinessSearch/appApi/channelSearch/hotelNew", String.format(OK, FEED));
        // The filter endpoint supplies the price choices. {2000,3000} is shown as 2000-3000, and
        // {3000,0} is shown as 3000以上, since a max of 0 has no upper bound.
        LocalServer.serve("p/wedding/index.php/home/APIMerchant/merchant_filter", String.format(OK,
                "{\"hotel\":{\"table\":[{\"min\":10,\"max\":20}],\"table_price\":[{\"min\":2000,"
                        + "\"max\":3000},{\"min\":3000,\"max\":0}]}}"));
        Activity activity = CardTests.open(ARouter.getInstance()
                .build("/merchant_lib/find_hotel_activity"));
        waitFor(() -> text(activity, "湖畔酒店") != null);
        View decor = activity.getWindow().getDecorView();
        // the menu is closed until 价格/桌数 is tapped; then its prices stand side by side
        assertNull(CardTests.viewWithText(decor, "3000以上"));
        CardTests.tap(CardTests.viewWithText(decor, "价格/桌数"));
        View low = CardTests.viewWithText(decor, "2000-3000");
        View high = CardTests.viewWithText(decor, "3000以上");
        int[] lowAt = new int[2];
        int[] highAt = new int[2];
        low.getLocationOnScreen(lowAt);
        high.getLocationOnScreen(highAt);
        // Both prices share one row (same y), and the higher one starts at or after the lower
        // one's right edge. For example, if low sits at x=0 with width 200, high must start at
        // x≥200.
        assertTrue(lowAt[1] == highAt[1] && highAt[0] >= lowAt[0] + low.getWidth());
        CardTests.tap(high);
        CardTests.tap(CardTests.viewWithText(decor, "确定"));
        // Picking 3000以上 and confirming sends a new hotelNew request with hotelPriceStart=3000.
        assertTrue(CardTests.requests().stream()
                .anyMatch(r -> r.contains("hotelNew") && r.contains("hotelPriceStart=3000")));
    }

    @Test
    public void aHotelTappedAndLeftShowsItsRecommendedHotelUnderIt() throws Exception {
        LocalServer.reset();
        LocalServer.serve("hms/hljBusinessSearch/appApi/channelSearch/hotelNew", String.format(OK, FEED));
        LocalServer.serve("hms/merchant/appApi/home/hotelMerchant/recommendHotel", String.format(OK,
                "[{\"id\":12,\"name\":\"山顶酒店\",\"hotel\":{\"price_start\":3000}}]"));
        // Built through Robolectric rather than the router, so the controller can pause and resume
        // this same activity later.
        ActivityController<FindHotelActivity> screen = Robolectric.buildActivity(
                FindHotelActivity.class).setup();
        waitFor(() -> text(screen.get(), "湖畔酒店") != null);
        View decor = screen.get().getWindow().getDecorView();
        CardTests.tap(text(screen.get(), "湖畔酒店"));
        // Tapping the row starts the hotel page with id 9, taken from the feed entity.
        assertEquals(9, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getLongExtra("id", 0));

        // Back from the hotel: the recommended one lies under it, opens, and its × takes it away.
        screen.pause().resume();
        // The recommended hotel, id 12 from recommendHotel, appears after the resume.
        waitFor(() -> text(screen.get(), "山顶酒店") != null);
        CardTests.tap(text(screen.get(), "山顶酒店"));
        // Tapping the recommendation opens the hotel page with its own id 12.
        assertEquals(12, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getLongExtra("id", 0));
        CardTests.tap(decor.findViewById(R.id.iv_close));
        // After the close tap, no view shows the recommended name.
        assertNull(CardTests.viewWithText(decor, "山顶酒店"));
        // Back from the hotel again: the row's card, inflated before, shows the recommendation.
        CardTests.tap(text(screen.get(), "湖畔酒店"));
        screen.pause().resume();
        // The second check searches the decor view, because the recommendation must reappear in
        // the row card that was already inflated.
        waitFor(() -> CardTests.viewWithText(decor, "山顶酒店") != null);
    }
}
