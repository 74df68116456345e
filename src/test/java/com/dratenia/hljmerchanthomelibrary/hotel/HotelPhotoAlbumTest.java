package com.dratenia.hljmerchanthomelibrary.hotel;

import static com.dratenia.merchantmanage.Screens.OK;
import static com.dratenia.merchantmanage.Screens.request;
import static com.dratenia.merchantmanage.Screens.text;
import static com.dratenia.merchantmanage.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljmerchanthomelibrary.views.activity.HotelDetailPhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A hotel's photo album opens on the hotel's own photos, one tab a kind of photo with its count. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class HotelPhotoAlbumTest {

    @Test
    public void albumIsTabbedByKind() throws Exception {
        LocalServer.reset();
        LocalServer.serve("p/wedding/index.php/home/APIMerchant/hotelAllData", String.format(OK,
                "{\"listAppearance\":[{\"type\":1,\"image\":{\"image_path\":\"http://img/a.jpg\"}}],"
                        + "\"listEffect\":[{\"type\":1,\"image\":{\"image_path\":\"http://img/e.jpg\"}},"
                        + "{\"type\":1,\"image\":{\"image_path\":\"http://img/f.jpg\"}}]}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelDetailPhotoActivity.class)
                .putExtra("id", 5L);
        HotelDetailPhotoActivity activity = Robolectric.buildActivity(HotelDetailPhotoActivity.class, intent)
                .setup().get();
        waitFor(() -> text(activity, "外观(1)") != null && text(activity, "效果(2)") != null);
        assertEquals("5", request("hotelAllData").getRequestUrl().queryParameter("merchant_id"));
    }
}
