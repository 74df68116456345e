package com.dratenia.hljsearchlibrary;

import static com.dratenia.hljcardlibrary.CardTests.ok;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljsearchlibrary.view.activity.NewSearchResultActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * A word's results: the product tab shows what the server found, and a sort asks again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class SearchResultTest {

    @After
    public void tearDown() {
        LocalServer.reset();
    }

    @Test
    public void productResultsAreShownAndSortedByPrice() throws Exception {
        LocalServer.serve("hms/hljBusinessSearch/appApi/search/index",
                ok("{\"list\":[{\"entity_type\":\"shopProduct\",\"entity\":{\"id\":8,"
                        + "\"title\":\"手工喜糖礼盒\",\"show_price\":99,\"sold_count\":35}}],"
                        + "\"page_count\":1}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                NewSearchResultActivity.class);
        intent.putExtra("keyword", "喜糖");
        intent.putExtra("show_tabs", "shop_product");
        NewSearchResultActivity activity = (NewSearchResultActivity) CardTests.show(intent);

        List<String> requests = CardTests.requests();
        assertTrue(requests.toString(), requests.toString()
                .contains("GET /hms/hljBusinessSearch/appApi/search/index?type=shop_product&keyword=%E5%96%9C%E7%B3%96"));
        List<String> texts = CardTests.texts(activity.getWindow()
                .getDecorView());
        assertTrue(texts.toString(), texts.contains("手工喜糖礼盒") && texts.contains("35人购买"));

        CardTests.click(activity.findViewById(R.id.cb_price_popular));
        assertTrue(CardTests.requests()
                .toString()
                .contains("sort=price_asc"));
    }
}
