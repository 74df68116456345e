/*
 * Tests the hotel deals editor under Robolectric. The preferentialList reply offers one chosen
 * gift (id 1, with an explanation), one unchosen gift (id 2) and a reach gift. The test waits
 * until the chosen gift and the reach gift are shown, then checks that the unchosen one is not. It
 * then triggers the OK action directly and checks the editPreferentialMarks body before the
 * activity finishes.
 */
package com.dratenia.hljmerchanthomelibrary.hotel;

import static com.dratenia.merchantmanage.Screens.OK;
import static com.dratenia.merchantmanage.Screens.request;
import static com.dratenia.merchantmanage.Screens.text;
import static com.dratenia.merchantmanage.Screens.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.HotelEditDealsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * A hotel merchant's deals: the chosen order gifts and the reach gift come from the server; saving
 * sends the chosen gift ids, their explanations and the reach gift for review.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class HotelEditDealsTest {

    @Test
    public void dealsAreShownAndSaved() throws Exception {
        LocalServer.reset();
        LocalServer.serve("p/wedding/Admin/APIMarkMappers/preferentialList", String.format(OK,
                "{\"normal\":[{\"id\":1,\"name\":\"送婚房\",\"explain\":\"豪华套房\",\"choosed\":true},"
                        + "{\"id\":2,\"name\":\"送香槟\",\"choosed\":false}],\"reach_gift\":\"满10桌送1桌\",\"status\":1}"));
        LocalServer.serve("p/wedding/Admin/APIMarkMappers/editPreferentialMarks", String.format(OK, "null"));
        HotelEditDealsActivity activity = Robolectric.buildActivity(HotelEditDealsActivity.class).setup().get();
        waitFor(() -> text(activity, "送婚房") != null && text(activity, "满10桌送1桌") != null);
        // 送香槟 has choosed false, so it must not appear on screen.
        assertTrue(text(activity, "送香槟") == null);

        // The OK handler is called on the activity directly instead of through a view tap.
        activity.onOkButtonClick();
        RecordedRequest post = request("APIMarkMappers/editPreferentialMarks");
        assertNotNull(post);
        String body = post.getBody().readUtf8();
        // Only the chosen id goes into normal, as [1]. Its explanation is keyed by that id as the
        // string "1". The reach gift text is sent back unchanged.
        assertTrue(body, body.contains("\"normal\":[1]") && body.contains("\"1\":\"豪华套房\"")
                && body.contains("\"reach_gift\":\"满10桌送1桌\""));
        // The activity finishes after the null-payload reply to the save.
        waitFor(activity::isFinishing);
    }
}
