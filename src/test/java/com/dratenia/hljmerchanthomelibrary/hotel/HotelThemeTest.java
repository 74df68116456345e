package com.dratenia.hljmerchanthomelibrary.hotel;

import static com.dratenia.merchantmanage.Screens.OK;
import static com.dratenia.merchantmanage.Screens.request;
import static com.dratenia.merchantmanage.Screens.text;
import static com.dratenia.merchantmanage.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.theme.HotelThemeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A hotel theme shows its theme tabs and, on the opened theme's page, its hotels. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class HotelThemeTest {

    @Test
    public void themeHotelsAreListed() throws Exception {
        LocalServer.reset();
        LocalServer.serve("hps/home/hotelMerchant/merchant/themeHotel", String.format(OK,
                "{\"themeList\":[{\"id\":3,\"name\":\"草坪婚礼\"}],"
                        + "\"hotelList\":[{\"id\":9,\"name\":\"湖畔酒店\"}]}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelThemeActivity.class)
                .putExtra("id", 3L);
        HotelThemeActivity activity = Robolectric.buildActivity(HotelThemeActivity.class, intent).setup().get();
        waitFor(() -> text(activity, "湖畔酒店") != null);
        assertEquals("3", request("themeHotel").getRequestUrl().queryParameter("id"));
    }
}
