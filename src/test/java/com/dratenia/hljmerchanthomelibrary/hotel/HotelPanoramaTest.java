package com.dratenia.hljmerchanthomelibrary.hotel;

import static com.dratenia.merchantmanage.Screens.OK;
import static com.dratenia.merchantmanage.Screens.request;
import static com.dratenia.merchantmanage.Screens.text;
import static com.dratenia.merchantmanage.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.views.activity.HotelPanoramaDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A hotel's panoramas: the hotel's VR halls are listed under the opened one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class HotelPanoramaTest {

    @Test
    public void panoramasAreListed() throws Exception {
        LocalServer.reset();
        LocalServer.serve("p/wedding/index.php/home/APIMerchant/hotelMerchantInfo", String.format(OK, "{}"));
        LocalServer.serve("p/wedding/index.php/Home/APIPano/vrList", String.format(OK,
                "{\"list\":[{\"id\":2,\"name\":\"金色大厅\",\"cover\":\"http://img/c.jpg\"},"
                        + "{\"id\":3,\"name\":\"水晶厅\",\"cover\":\"http://img/d.jpg\",\"hotelHall\":{\"id\":8,\"name\":\"水晶厅\","
                        + "\"hall_type\":1,\"max_table_num\":20}}]}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelPanoramaDetailActivity.class)
                .putExtra("id", 3L)
                .putExtra("merchant_id", 5L);
        HotelPanoramaDetailActivity activity = Robolectric.buildActivity(HotelPanoramaDetailActivity.class, intent)
                .setup().get();
        waitFor(() -> text(activity, "金色大厅") != null && text(activity, "水晶厅") != null);
        assertEquals("5", request("vrList").getRequestUrl().queryParameter("merchant_id"));
        // 返回 is in the bar at the top, the halls at the foot under the panorama
        int[] back = new int[2];
        int[] hall = new int[2];
        text(activity, "返回").getLocationInWindow(back);
        text(activity, "水晶厅").getLocationInWindow(hall);
        assertTrue(back[1] < 200 && hall[1] > 1000);
        // 展开 opens the hall's details on their dark panel, whose 收起 folds them back
        View details = activity.findViewById(R.id.hotel_hall_view);
        // folded, the hall's table count reads light on the black screen as well
        assertTrue(Color.luminance(((TextView) activity.findViewById(R.id.tvTabNum)).getCurrentTextColor()) > 0.7f);
        CardTests.tap(text(activity, "展开"));
        assertEquals(View.VISIBLE, details.getVisibility());
        // the hall's 最多20桌 reads light on the dark panel, as its facilities do
        TextView info = details.findViewById(R.id.tv_info);
        assertTrue(info.getText().toString().startsWith("最多20桌"));
        assertTrue(Color.luminance(info.getCurrentTextColor()) > 0.7f);
        CardTests.tap(text(activity, "收起"));
        assertEquals(View.INVISIBLE, details.getVisibility());
    }
}
