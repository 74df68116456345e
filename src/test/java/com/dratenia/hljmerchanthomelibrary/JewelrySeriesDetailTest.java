/*
 * Serves a series' info and the merchant's works for that series, opens
 * JewelrySeriesDetailActivity for series 3 of merchant 5, and waits until both the series title
 * and the work title are drawn. It then checks the cover width in the work row, collapses the app
 * bar and checks that the series title is still visible above the list's bottom. Last, it checks
 * that the works request carried series_id 3 from the id extra. LocalServer is reset at the start
 * of the test.
 */
package com.dratenia.hljmerchanthomelibrary;

import static com.dratenia.merchantmanage.Screens.OK;
import static com.dratenia.merchantmanage.Screens.request;
import static com.dratenia.merchantmanage.Screens.text;
import static com.dratenia.merchantmanage.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljmerchanthomelibrary.views.activity.jewelry.JewelrySeriesDetailActivity;
import com.google.android.material.appbar.AppBarLayout;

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
        // ring covers fill their column; scrolled up, the bar shows the series title over the list
        assertTrue(((View) text(activity, "心形钻戒").getParent()).findViewById(R.id.iv_cover)
                .getWidth() >= 100);
        ((AppBarLayout) activity.findViewById(R.id.app_bar)).setExpanded(false, false);
        TextView title = text(activity, "永恒之心");
        // Non-zero alpha and a top above the list's bottom mean the title is still drawn, not
        // faded out or pushed below the list.
        assertTrue(title.getAlpha() > 0 && title.getTop() < activity.findViewById(R.id.pull_refresh_list)
                .getBottom());
        assertEquals("3", request("hunJieMerchantIndexSetMeal").getRequestUrl().queryParameter("series_id"));
    }
}
