package com.dratenia.hljmerchanthomelibrary;

import static com.dratenia.merchantmanage.Screens.OK;
import static com.dratenia.merchantmanage.Screens.request;
import static com.dratenia.merchantmanage.Screens.text;
import static com.dratenia.merchantmanage.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljmerchanthomelibrary.views.activity.jewelry.JewelrySeriesDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A jewelry series shows its title and the series' works of the merchant. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class JewelrySeriesDetailTest {

    @Test
    public void seriesShowsItsWorks() throws Exception {
        LocalServer.reset();
        LocalServer.serve("p/wedding/index.php/Home/APISeries/info", String.format(OK,
                "{\"id\":3,\"title\":\"永恒之心\"}"));
        LocalServer.serve("p/wedding/index.php/Home/APISetMeal/hunJieMerchantIndexSetMeal", String.format(OK,
                "{\"list\":[{\"id\":8,\"title\":\"心形钻戒\",\"show_price\":5200}],\"page_count\":1,\"total_count\":1}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JewelrySeriesDetailActivity.class)
                .putExtra("id", 3L)
                .putExtra("merchant_id", 5L);
        JewelrySeriesDetailActivity activity = Robolectric.buildActivity(JewelrySeriesDetailActivity.class, intent)
                .setup().get();
        waitFor(() -> text(activity, "永恒之心") != null && text(activity, "心形钻戒") != null);
        assertEquals("3", request("hunJieMerchantIndexSetMeal").getRequestUrl().queryParameter("series_id"));
    }
}
