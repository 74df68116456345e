/*
 * Tests the hotel cover editor under Robolectric. The cover is loaded from hotelCoverV2 and sent
 * back through changeHotelCover. After setup the load request must have been made. Once settle has
 * run, clicking save must post the loaded photo's path, and the activity must then finish.
 */
package com.dratenia.hljmerchanthomelibrary.hotel;

import static com.dratenia.hljcardlibrary.CardTests.click;
import static com.dratenia.hljcardlibrary.CardTests.settle;
import static com.dratenia.merchantmanage.Screens.OK;
import static com.dratenia.merchantmanage.Screens.request;
import static com.dratenia.merchantmanage.Screens.waitFor;
import static org.junit.Assert.assertTrue;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.HotelEditCoverActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A hotel merchant's cover: the saved cover is loaded; saving it again sends the cover photo for review. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class HotelEditCoverTest {

    @Test
    public void coverIsLoadedAndSaved() throws Exception {
        LocalServer.reset();
        LocalServer.serve("p/wedding/index.php/admin/APIHotelMerchant/hotelCoverV2", String.format(OK,
                "{\"status\":1,\"cover_info\":{\"photo\":{\"image_path\":\"http://127.0.0.1/cover.jpg\","
                        + "\"width\":1080,\"height\":720}}}"));
        LocalServer.serve("p/wedding/index.php/admin/APIHotelMerchant/changeHotelCover", String.format(OK, "null"));
        HotelEditCoverActivity activity = Robolectric.buildActivity(HotelEditCoverActivity.class).setup().get();
        assertTrue(request("hotelCoverV2") != null);
        // Save is clicked only after settle, because the posted body is expected to hold the path
        // loaded from hotelCoverV2.
        settle();

        click(activity.findViewById(R.id.tv_save));
        // The okio body buffer is consumed by readUtf8, so a second read of this request would
        // give an empty string.
        String body = request("changeHotelCover").getBody().readUtf8();
        assertTrue(body, body.contains("http://127.0.0.1/cover.jpg"));
        // The activity finishes once the null-payload save reply comes back.
        waitFor(activity::isFinishing);
    }
}
