/*
 * Serves one nearby hotel and opens the reservation success screen for hotel 5. It checks that the
 * recommended hotel's name appears and that the nearby request named the reserved hotel.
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
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.HotelReservationSuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** After a reservation the success page recommends the hotels near the reserved one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class HotelReservationSuccessTest {

    @Test
    public void nearbyHotelsAreRecommended() throws Exception {
        LocalServer.reset();
        // page_count and total_count of 1 describe a single page holding the one recommended
        // hotel.
        LocalServer.serve("p/wedding/index.php/home/APIMerchant/nearbyRecommendMerchant", String.format(OK,
                "{\"list\":[{\"id\":9,\"name\":\"湖畔酒店\"}],\"page_count\":1,\"total_count\":1}"));
        // id carries the reserved hotel's id as a long. The screen reads that extra to build its
        // request.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelReservationSuccessActivity.class)
                .putExtra("id", 5L);
        HotelReservationSuccessActivity activity = Robolectric.buildActivity(
                HotelReservationSuccessActivity.class, intent).setup().get();
        waitFor(() -> text(activity, "湖畔酒店") != null);
        // The id extra leaves under a different name, merchant_id, so the intent key and the query
        // name must be changed together.
        assertEquals("5", request("nearbyRecommendMerchant").getRequestUrl().queryParameter("merchant_id"));
    }
}
