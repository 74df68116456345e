/*
 * Serves two halls, opens the hall detail screen with id 8, the second hall, and waits until both
 * hall names appear as tabs. It then checks that a table limit built from a max_table_num field is
 * on screen.
 */
package com.dratenia.hljmerchanthomelibrary.hotel;

import static com.dratenia.merchantmanage.Screens.OK;
import static com.dratenia.merchantmanage.Screens.text;
import static com.dratenia.merchantmanage.Screens.waitFor;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.HotelHallDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A hotel's halls: one tab a hall, with its most tables, opened on the hall asked for. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class HotelHallDetailTest {

    @Test
    public void hallsAreTabbed() throws Exception {
        LocalServer.reset();
        LocalServer.serve("p/wedding/home/APIHotelHall/hall_list", String.format(OK,
                "{\"list\":[{\"id\":7,\"name\":\"金色大厅\",\"max_table_num\":30},"
                        + "{\"id\":8,\"name\":\"银色大厅\",\"max_table_num\":12}]}"));
        // id 8 matches the second listed hall, 银色大厅, so the screen is asked to open on that hall
        // rather than on the first one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelHallDetailActivity.class)
                .putExtra("id", 8L);
        HotelHallDetailActivity activity = Robolectric.buildActivity(HotelHallDetailActivity.class, intent)
                .setup().get();
        waitFor(() -> text(activity, "金色大厅") != null && text(activity, "银色大厅") != null);
        // max_table_num 30 of 金色大厅 must be shown as 最多30桌: the figure sits between the "at most"
        // prefix and the table suffix.
        assertNotNull(text(activity, "最多30桌"));
    }
}
