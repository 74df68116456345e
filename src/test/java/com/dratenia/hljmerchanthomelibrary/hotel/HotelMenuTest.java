/*
 * Serves two menus as a bare JSON array, only the second with a dish set, and opens the menu
 * screen on menu 6 for merchant 5. It checks the request's merchant id and that the opened menu's
 * two dishes are laid out with real width, one under the other. It also checks that the chat
 * bubble is hidden and that each bottom bar action has a drawn icon.
 */
package com.dratenia.hljmerchanthomelibrary.hotel;

import static com.dratenia.merchantmanage.Screens.OK;
import static com.dratenia.merchantmanage.Screens.request;
import static com.dratenia.merchantmanage.Screens.text;
import static com.dratenia.merchantmanage.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.HotelMenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A hotel's menus: one tab each (name and price a table), the opened menu chosen by its id. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class HotelMenuTest {

    @Test
    public void menusAreTabbed() throws Exception {
        LocalServer.reset();
        // Only menu 6 carries menu_sets, so the dishes 清蒸鲈鱼 and 白灼虾 can appear only when that menu
        // is the one opened.
        LocalServer.serve("p/wedding/Home/APIMerchant/hotel_menu_list", String.format(OK,
                "[{\"id\":4,\"name\":\"龙凤呈祥\",\"price\":3888},{\"id\":6,\"name\":\"百年好合\",\"price\":4888,"
                        + "\"menu_sets\":[{\"list_names\":[\"清蒸鲈鱼\",\"白灼虾\"]}]}]"));
        // menu_id 6 picks 百年好合, the second entry, as the opened tab, while merchant_id 5 goes to
        // the request.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelMenuActivity.class)
                .putExtra("merchant_id", 5L)
                .putExtra("menu_id", 6L);
        HotelMenuActivity activity = Robolectric.buildActivity(HotelMenuActivity.class, intent).setup().get();
        // Price 4888 of the chosen menu appears as ¥4888/桌, the figure followed by the per-table
        // suffix.
        waitFor(() -> text(activity, "百年好合") != null && text(activity, "¥4888/桌") != null);
        assertEquals("5", request("hotel_menu_list").getRequestUrl().queryParameter("merchant_id"));
        // The opened menu's dishes read one under another, each on screen.
        TextView first = text(activity, "清蒸鲈鱼");
        TextView second = text(activity, "白灼虾");
        // A zero width would mean the dish text exists but was never laid out.
        assertTrue(first.getWidth() > 0 && second.getWidth() > 0);
        int[] a = new int[2];
        int[] b = new int[2];
        first.getLocationInWindow(a);
        second.getLocationInWindow(b);
        // Index 1 of getLocationInWindow is the top edge, so the second dish must start lower than
        // the first. Its left edge, index 0, must also be under 1080 pixels.
        assertTrue(b[1] > a[1] && b[0] < 1080);
        // with no chat message the bubble, and its 来自在线咨询, stays hidden
        assertFalse(text(activity, "来自在线咨询").isShown());
        // each of the bottom bar's actions shows its icon above its word
        for (String action : new String[]{"商家", "电话", "咨询"}) {
            // text finds the action's label. Its parent's first child must be the icon, so the
            // icon has to stay ahead of the label in that layout.
            View icon = ((ViewGroup) text(activity, action).getParent()).getChildAt(0);
            assertTrue(action, icon instanceof ImageView && icon.getWidth() > 0 && icon.getHeight() > 0
                    && ((ImageView) icon).getDrawable() != null);
        }
    }
}
