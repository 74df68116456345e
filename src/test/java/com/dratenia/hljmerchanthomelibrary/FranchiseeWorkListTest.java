package com.dratenia.hljmerchanthomelibrary;

import static com.dratenia.merchantmanage.Screens.OK;
import static com.dratenia.merchantmanage.Screens.request;
import static com.dratenia.merchantmanage.Screens.text;
import static com.dratenia.merchantmanage.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljmerchanthomelibrary.views.activity.FranchiseeWorkListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A franchisee's works: one tab a promoted property, the opened property's works listed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class FranchiseeWorkListTest {

    @Test
    public void propertyWorksAreListed() throws Exception {
        LocalServer.reset();
        LocalServer.serve("p/wedding/index.php/home/APIMerchantProperties/list", String.format(OK,
                "[{\"id\":1,\"kind\":1,\"property\":{\"id\":6,\"name\":\"婚纱摄影\"}}]"));
        LocalServer.serve("p/wedding/index.php/home/APISetMeal/franchisee_list", String.format(OK,
                "{\"list\":[{\"id\":8,\"title\":\"森系婚纱照\",\"show_price\":5200}],\"page_count\":1,\"total_count\":1}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FranchiseeWorkListActivity.class)
                .putExtra("merchant_id", 5L)
                .putExtra("property_id", 6L);
        FranchiseeWorkListActivity activity = Robolectric.buildActivity(FranchiseeWorkListActivity.class, intent)
                .setup().get();
        waitFor(() -> text(activity, "婚纱摄影") != null && text(activity, "森系婚纱照") != null);
        assertEquals("6", request("franchisee_list").getRequestUrl().queryParameter("property_id"));
    }
}
