package com.dratenia.hljmerchanthomelibrary;

import static com.dratenia.hljmerchanthomelibrary.MerchantStoryListsTest.ok;
import static com.dratenia.hljmerchanthomelibrary.MerchantStoryListsTest.requestTo;
import static com.dratenia.hljmerchanthomelibrary.MerchantStoryListsTest.settle;
import static com.dratenia.hljmerchanthomelibrary.MerchantStoryListsTest.texts;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljmerchanthomelibrary.model.MerchantInfo;
import com.dratenia.hljmerchanthomelibrary.views.activity.MerchantBrandListActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.WeddingPlannerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * A merchant's certified brands, and a top-wedding planner's page with its cases.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class MerchantBrandAndPlannerTest {

    @After
    public void tearDown() {
        LocalServer.reset();
    }

    @Test
    public void brandListShowsTheMerchantsBrands() throws Exception {
        LocalServer.serve("hms/merchant/appApi/brandcert/aggregation",
                ok("{\"list\":[{\"id\":3,\"name\":\"花艺工坊\",\"slogan\":\"自然之美\"}],\"page_count\":1}"));
        MerchantInfo merchant = GsonUtil.getGsonInstance()
                .fromJson("{\"id\":42,\"name\":\"喜事婚礼\"}", MerchantInfo.class);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(),
                MerchantBrandListActivity.class).putExtra("merchant", merchant)
                .putExtra("theme", 0);
        Activity activity = Robolectric.buildActivity(MerchantBrandListActivity.class, intent)
                .setup()
                .get();
        settle();

        List<String> texts = texts(activity.getWindow()
                .getDecorView());
        assertTrue(texts.toString(), texts.contains("花艺工坊") && texts.contains("自然之美"));
        RecordedRequest request = requestTo("brandcert/aggregation");
        assertTrue(request.getPath(), request.getPath()
                .contains("merchantId=42"));
    }

    @Test
    public void plannerPageShowsThePlannerAndAsksForItsCases() throws Exception {
        LocalServer.serve("hps/home/figure/person/show",
                ok("{\"person\":{\"id\":7,\"name\":\"王策划\",\"motto\":\"用心\",\"merchant\":{\"id\":42,"
                        + "\"name\":\"喜事婚礼\"}},\"list\":[],\"page_count\":1}"));
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(),
                WeddingPlannerActivity.class).putExtra("plannerId", 7L)
                .putExtra("propertyId", 2);
        Activity activity = Robolectric.buildActivity(WeddingPlannerActivity.class, intent)
                .setup()
                .get();
        settle();

        List<String> texts = texts(activity.getWindow()
                .getDecorView());
        assertTrue(texts.toString(), texts.contains("王策划") && texts.contains("座右铭:用心"));
        RecordedRequest request = requestTo("person/show");
        assertTrue(request.getPath(), request.getPath()
                .contains("id=7") && request.getPath()
                .contains("property_id=2"));
    }
}
