/*
 * Serves one banquet package and opens its detail screen by id 3. It then checks the title and
 * common items, that the id was sent, the menu pager's page count, and where the back button, the
 * price and the bottom row's buttons sit. Positions are compared through top, which reads each
 * view's top edge in window coordinates.
 */
package com.dratenia.hljmerchanthomelibrary.hotel;

import static com.dratenia.merchantmanage.Screens.OK;
import static com.dratenia.merchantmanage.Screens.request;
import static com.dratenia.merchantmanage.Screens.text;
import static com.dratenia.merchantmanage.Screens.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.HotelWorkDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A hotel's banquet package: its title, items and detail contents, asked for by the package id. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class HotelWorkDetailTest {

    @Test
    public void packageIsShown() throws Exception {
        LocalServer.reset();
        // menuSetNames.details holds two groups of dish names. The pager is therefore expected to
        // read 1/2, with 龙虾 from the first group laid out.
        LocalServer.serve("hms/merchant/appApi/home/weddingHallMeal/detail", String.format(OK,
                "{\"id\":3,\"title\":\"金玉满堂宴\",\"commonItems\":\"免费婚房\",\"actual_price\":3999,"
                        + "\"table_num\":10,\"detailContents\":[{\"title\":\"婚宴布置\",\"details\":[]}],"
                        + "\"menuInfo\":{\"title\":\"套餐信息\",\"details\":[{\"title\":\"凉菜\",\"content\":\"八道\"}]},"
                        + "\"menuSetNames\":{\"title\":\"菜单\",\"details\":[[\"龙虾\",\"鲍鱼\"],[\"甜品\"]]}}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelWorkDetailActivity.class)
                .putExtra("id", 3L);
        HotelWorkDetailActivity activity = Robolectric.buildActivity(HotelWorkDetailActivity.class, intent)
                .setup().get();
        waitFor(() -> text(activity, "金玉满堂宴") != null && text(activity, "免费婚房") != null);
        // getPath includes the query string, so this checks that the id extra went out as id=3.
        assertTrue(request("weddingHallMeal/detail").getPath().contains("id=3"));
        // the menu set's pager shows its first page of two
        assertTrue(text(activity, "1/2") != null && text(activity, "龙虾").getHeight() > 0);
        // the bar's back is above the package, and the price sits in the bottom row with two
        // full-height buttons
        assertTrue(top(activity.findViewById(R.id.iv_back)) < top(text(activity, "金玉满堂宴")));
        // 电话 is kept as a view so that its height and top can serve both checks below.
        View call = text(activity, "电话");
        // The price 3999 must sit lower than 免费婚房, and 电话 must be at least 30 pixels tall. 私信 must
        // share 电话's top edge, so the two buttons form one row.
        assertTrue(top(text(activity, "3999")) > top(text(activity, "免费婚房"))
                && call.getHeight() >= 30 && top(text(activity, "私信")) == top(call));
    }

    /**
     * Returns index 1 of getLocationInWindow, the view's top in window pixels; index 0, the left
     * edge, is dropped. Views on one row give equal values, which is why == works for the row
     * check.
     */
    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }
}
