/*
 * Serves the gift switch endpoint from the local server with the gift on, opens the hotel channel
 * page and checks that it asked for the switch with property id 13 and shows the banner. Tapping
 * the banner must start a page whose path extra is the url from the response. The served routes
 * are held by the local server across tests, so the tear-down resets them.
 */
package com.dratenia.integral;

import static com.dratenia.hljcardlibrary.CardTests.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.HotelChannelSubPageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The official event banner of the hotel channel: shown once the event switch says the gift is
 * on, and a tap opens the event's page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class OfficialEventTest {

    @After
    public void tearDown() {
        // Drops the served routes so the next test starts with none.
        LocalServer.reset();
    }

    @Test
    public void theBannerShowsWhenTheEventIsOnAndOpensItsPage() throws Exception {
        LocalServer.serve("hps/home/localServerMerchant/shopGift/switch",
                ok("{\"isShowGift\":true,\"activityPic\":\"e.png\",\"url\":\"http://127.0.0.1/gift\"}"));
        Activity channel = CardTests.show(new Intent(RuntimeEnvironment.getApplication(),
                HotelChannelSubPageActivity.class));
        String requests = CardTests.requests()
                .toString();
        // The recorded requests are the failure message, so a mismatch shows what was actually
        // asked for.
        assertTrue(requests, requests.contains("GET /hps/home/localServerMerchant/shopGift/switch?propertyId=13"));
        View banner = channel.findViewById(R.id.iv_official_event);
        assertEquals(View.VISIBLE, banner.getVisibility());

        CardTests.click(banner);
        // The banner's page is started on the application, so it is read from the application's
        // shadow.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The path extra is the url from the served switch response.
        assertEquals("http://127.0.0.1/gift", web.getStringExtra("path"));
    }
}
