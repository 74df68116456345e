/*
 * Serves a franchisee's property list and works list, launches FranchiseeWorkListActivity for
 * merchant 5 and one property, and waits until both have drawn. The first test checks that the
 * works request carries the opened property's id, and that a sort picked from the floating
 * button's dialog is sent as the sort parameter. The second test checks where the work row's title
 * and price lie next to a portrait cover. Each test resets LocalServer at its own start; there is
 * no teardown.
 */
package com.dratenia.hljmerchanthomelibrary;

import static com.dratenia.merchantmanage.Screens.OK;
import static com.dratenia.merchantmanage.Screens.request;
import static com.dratenia.merchantmanage.Screens.text;
import static com.dratenia.merchantmanage.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljmerchanthomelibrary.views.activity.FranchiseeWorkListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** A franchisee's works: one tab a promoted property, the opened property's works listed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class FranchiseeWorkListTest {

    @Test
    public void propertyWorksAreListed() throws Exception {
        LocalServer.reset();
        // OK is a format string that takes the data JSON. The property with id 6 supplies the
        // tab's name.
        LocalServer.serve("p/wedding/index.php/home/APIMerchantProperties/list", String.format(OK,
                "[{\"id\":1,\"kind\":1,\"property\":{\"id\":6,\"name\":\"婚纱摄影\"}}]"));
        LocalServer.serve("p/wedding/index.php/home/APISetMeal/franchisee_list", String.format(OK,
                "{\"list\":[{\"id\":8,\"title\":\"森系婚纱照\",\"show_price\":5200}],\"page_count\":1,\"total_count\":1}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FranchiseeWorkListActivity.class)
                .putExtra("merchant_id", 5L)
                .putExtra("property_id", 6L);
        FranchiseeWorkListActivity activity = Robolectric.buildActivity(FranchiseeWorkListActivity.class, intent)
                .setup().get();
        // The tab name and the work title come from two separate requests, so the test waits until
        // both have been drawn.
        waitFor(() -> text(activity, "婚纱摄影") != null && text(activity, "森系婚纱照") != null);
        // The works request's property_id query must be 6, the property_id extra.
        assertEquals("6", request("franchisee_list").getRequestUrl().queryParameter("property_id"));
        // the floating sort button opens the sorts; a picked one asks for the works in its order
        CardTests.tap(activity.findViewById(R.id.btn_sort));
        // The sort options are read from the latest dialog, and the wanted option is tapped by its
        // text.
        CardTests.tap(CardTests.viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "价格从低到高"));
        // a list's row answers a tap once its pressed state has shown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After the pick, the works request must carry sort=price_asc.
        assertEquals("price_asc", request("franchisee_list").getRequestUrl().queryParameter("sort"));
    }

    @Test
    public void dressWorksShowTitleAndPriceBesideTheirPortraitCover() throws Exception {
        LocalServer.reset();
        LocalServer.serve("p/wedding/index.php/home/APIMerchantProperties/list", String.format(OK,
                "[{\"id\":1,\"kind\":1,\"property\":{\"id\":12,\"name\":\"婚纱礼服\"}}]"));
        LocalServer.serve("p/wedding/index.php/home/APISetMeal/franchisee_list", String.format(OK,
                "{\"list\":[{\"id\":8,\"title\":\"森系婚纱礼服\",\"show_price\":5200}],\"page_count\":1}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FranchiseeWorkListActivity.class)
                .putExtra("merchant_id", 5L)
                .putExtra("property_id", 12L);
        FranchiseeWorkListActivity activity = Robolectric.buildActivity(FranchiseeWorkListActivity.class, intent)
                .setup().get();
        // The price shows as "¥" before show_price, so 5200 becomes "¥5200".
        waitFor(() -> text(activity, "¥5200") != null);
        View cover = activity.findViewById(R.id.card_view);
        View title = text(activity, "森系婚纱礼服");
        View price = text(activity, "¥5200");
        // Portrait means taller than wide. The title must start at or right of the cover's right
        // edge, and the price's bottom must not pass the cover's bottom.
        assertTrue(cover.getHeight() > cover.getWidth() && at(title)[0] >= at(cover)[0] + cover.getWidth()
                && at(price)[1] + price.getHeight() <= at(cover)[1] + cover.getHeight());
    }

    /**
     * Returns the view's top-left corner in window coordinates as [x, y].
     */
    private static int[] at(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location;
    }
}
