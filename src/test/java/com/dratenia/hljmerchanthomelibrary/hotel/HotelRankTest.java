/*
 * Serves one ranked hotel on the top-hotel route, opens the rank screen with type 181, and waits
 * first for the hotel's name and then for its area line.
 */
package com.dratenia.hljmerchanthomelibrary.hotel;

import static com.dratenia.merchantmanage.Screens.OK;
import static com.dratenia.merchantmanage.Screens.text;
import static com.dratenia.merchantmanage.Screens.waitFor;

import android.content.Intent;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.rank.HotelRankActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The hotel rank (type 181: top hotels) lists the ranked hotels with their area. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class HotelRankTest {

    @Test
    public void topHotelsAreListed() throws Exception {
        LocalServer.reset();
        LocalServer.serve("hps/home/hotelMerchant/merchant/topHotel", String.format(OK,
                "[{\"id\":5,\"name\":\"云台酒店\",\"area\":\"西湖区\",\"business_area\":\"湖滨\","
                        + "\"hotel\":{\"kind\":\"五星\"}}]"));
        // type is put as an int, not a long. By Android's typed extras, the screen must read it as
        // an int for 181 to arrive.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelRankActivity.class)
                .putExtra("type", 181);
        HotelRankActivity activity = Robolectric.buildActivity(HotelRankActivity.class, intent).setup().get();
        waitFor(() -> text(activity, "云台酒店") != null);
        // The area line joins area and business_area with one space, so 西湖区 and 湖滨 give 西湖区 湖滨.
        waitFor(() -> text(activity, "西湖区 湖滨") != null);
    }
}
