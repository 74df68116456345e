package com.dratenia.hljmerchanthomelibrary;

import static com.dratenia.hljcardlibrary.CardTests.ok;
import static com.dratenia.hljmerchanthomelibrary.MerchantStoryListsTest.requestTo;
import static com.dratenia.hljcardlibrary.CardTests.settle;
import static com.dratenia.hljcardlibrary.CardTests.texts;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljmerchanthomelibrary.views.activity.MerchantDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * A merchant opened by id: its home page loads the merchant and shows it with its works.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class, qualifiers = "w360dp-h3000dp")
public class MerchantHomeTest {

    @After
    public void tearDown() {
        LocalServer.reset();
    }

    private static Activity openMerchant(long id) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(),
                MerchantDetailActivity.class).putExtra("id", id);
        Activity activity = Robolectric.buildActivity(MerchantDetailActivity.class, intent)
                .setup()
                .get();
        settle();
        return activity;
    }

    @Test
    public void merchantOpenedByIdShowsItsHomeWithItsWorks() throws Exception {
        LocalServer.serve("p/wedding/index.php/Home/APIMerchant/merchant_detail",
                ok("{\"merchant\":{\"id\":42,\"name\":\"花间婚礼策划\",\"property_id\":2,"
                        + "\"comment_count\":0}}"));
        LocalServer.serve("p/wedding/Home/APISetMeal/index_work_list",
                ok("{\"list\":[{\"id\":7,\"title\":\"草坪婚礼全包套餐\",\"show_price\":8800}],"
                        + "\"page_count\":1,\"total_count\":1}"));
        Activity activity = openMerchant(42);

        List<String> texts = texts(activity.getWindow()
                .getDecorView());
        assertTrue(texts.toString(), texts.contains("花间婚礼策划"));
        assertTrue(texts.toString(), texts.contains("草坪婚礼全包套餐"));
        RecordedRequest detail = requestTo("merchant_detail");
        assertNotNull(detail);
        assertTrue(detail.getPath(), detail.getPath()
                .contains("id=42"));
    }
}
