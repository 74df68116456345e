package com.dratenia.hljmerchanthomelibrary.hotel;

import static com.dratenia.merchantmanage.Screens.OK;
import static com.dratenia.merchantmanage.Screens.request;
import static com.dratenia.merchantmanage.Screens.text;
import static com.dratenia.merchantmanage.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.HotelCoverManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A hotel merchant's photo manager opens on the outside photos (scene 4) and shows why they were refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class HotelCoverManagerTest {

    @Test
    public void refusedPhotosShowTheReason() throws Exception {
        LocalServer.reset();
        LocalServer.serve("p/wedding/index.php/admin/APIHotelMerchant/hotelPhotoInfo", String.format(OK,
                "{\"reason\":\"图片模糊\",\"photo\":[{\"id\":2,\"image_path\":\"http://127.0.0.1/a.jpg\"}]}"));
        HotelCoverManagerActivity activity = Robolectric.buildActivity(HotelCoverManagerActivity.class)
                .setup().get();
        waitFor(() -> text(activity, "审核未通过原因：图片模糊") != null);
        assertEquals("4", request("hotelPhotoInfo").getRequestUrl().queryParameter("scene"));

        // 编辑 is a sized control; a tap turns the bottom bar into 取消 and 删除.
        TextView edit = text(activity, "编辑");
        assertTrue(edit.getWidth() > 0 && edit.getHeight() > 0);
        edit.performClick();
        assertTrue(text(activity, "删除").isShown() && text(activity, "取消").getWidth() > 0);

        // In edit mode each photo shows a sized select mark; ticking it enables 删除.
        View mark = activity.findViewById(R.id.select_view);
        assertTrue(mark.isShown() && mark.getWidth() > 0 && mark.getHeight() > 0);
        mark.performClick();
        assertTrue(text(activity, "删除").isEnabled());
    }
}
