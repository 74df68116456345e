/*
 * Serves the hotel's photo data, with one appearance photo and two effect photos, and opens the
 * album for hotel 5. It waits for the tabs whose titles carry those counts, then checks that the
 * id was sent as merchant_id. It also checks that the tabs and the first photo are laid out at
 * usable sizes, with the photo below the tab bar.
 */
package com.dratenia.hljmerchanthomelibrary.hotel;

import static com.dratenia.merchantmanage.Screens.OK;
import static com.dratenia.merchantmanage.Screens.request;
import static com.dratenia.merchantmanage.Screens.text;
import static com.dratenia.merchantmanage.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljmerchanthomelibrary.R;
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
        // Each list is expected to give one tab titled with its length. listAppearance with one
        // item gives 外观(1), and listEffect with two gives 效果(2).
        LocalServer.serve("p/wedding/index.php/home/APIMerchant/hotelAllData", String.format(OK,
                "{\"listAppearance\":[{\"type\":1,\"image\":{\"image_path\":\"http://img/a.jpg\"}}],"
                        + "\"listEffect\":[{\"type\":1,\"image\":{\"image_path\":\"http://img/e.jpg\"}},"
                        + "{\"type\":1,\"image\":{\"image_path\":\"http://img/f.jpg\"}}]}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelDetailPhotoActivity.class)
                .putExtra("id", 5L);
        HotelDetailPhotoActivity activity = Robolectric.buildActivity(HotelDetailPhotoActivity.class, intent)
                .setup().get();
        waitFor(() -> text(activity, "外观(1)") != null && text(activity, "效果(2)") != null);
        // The intent's id extra, 5, must reach the server under the different name merchant_id.
        assertEquals("5", request("hotelAllData").getRequestUrl().queryParameter("merchant_id"));
        // the tabs share the bar's width, and the photos are cells below it, not specks
        View tabs = activity.findViewById(R.id.indicator);
        View tab = (View) text(activity, "效果(2)").getParent();
        // The tab's parent must be at least a quarter of the root view's width. On a 1080 pixel
        // root that is 270 pixels; integer division rounds the quarter down.
        assertTrue(tab.getWidth() >= tabs.getRootView().getWidth() / 4);
        View photo = activity.findViewById(R.id.image);
        int[] at = new int[2];
        int[] bar = new int[2];
        photo.getLocationInWindow(at);
        tabs.getLocationInWindow(bar);
        // The first view with id image must be at least 100 pixels wide. Its top must lie at or
        // below the bar's bottom, which is the bar's top plus its height.
        assertTrue(photo.getWidth() >= 100 && at[1] >= bar[1] + tabs.getHeight());
    }
}
