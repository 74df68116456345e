package com.dratenia.hljsearchlibrary;

import static com.dratenia.hljcardlibrary.CardTests.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljsearchlibrary.view.activity.HotSearchDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * A hot word's detail page: the server's entries for the word.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class HotSearchDetailTest {

    @After
    public void tearDown() {
        LocalServer.reset();
    }

    @Test
    public void hotWordDetailShowsItsEntries() throws Exception {
        LocalServer.serve("p/wedding/index.php/home/APISearchV4/hot_page",
                ok("{\"list\":[{\"entity_type\":\"package\",\"entity\":{\"id\":3,"
                        + "\"title\":\"森系户外婚礼套餐\",\"show_price\":8800,"
                        + "\"merchant\":{\"id\":4,\"name\":\"花语婚礼\"}}}],\"page_count\":1}"));
        HotSearchDetailActivity activity = (HotSearchDetailActivity) CardTests.open(ARouter
                .getInstance()
                .build("/search_lib/hot_search_detail_activity")
                .withString("keyword", "户外婚礼"));

        assertTrue(CardTests.requests()
                .toString()
                .contains("/p/wedding/index.php/home/APISearchV4/hot_page?keyword="));
        List<String> texts = CardTests.texts(activity.getWindow()
                .getDecorView());
        assertTrue(texts.toString(), texts.contains("森系户外婚礼套餐") && texts.contains("花语婚礼"));
    }

    @Test
    public void aThreadsThreePicturesLieInARowAndOneWithoutPicturesIsAShortRow() throws Exception {
        String pic = "{\"image_path\":\"http://img.example/p.jpg\"}";
        LocalServer.serve("p/wedding/index.php/home/APISearchV4/hot_page",
                ok("{\"list\":[{\"entity_type\":\"community_thread\",\"entity\":{\"id\":31,"
                        + "\"title\":\"三张图\",\"post\":{\"pics\":[" + pic + "," + pic + "," + pic
                        + "]}}},{\"entity_type\":\"community_thread\",\"entity\":{\"id\":32,"
                        + "\"title\":\"只有文字\"}}],\"page_count\":1}"));
        HotSearchDetailActivity activity = (HotSearchDetailActivity) CardTests.open(ARouter
                .getInstance()
                .build("/search_lib/hot_search_detail_activity")
                .withString("keyword", "户外婚礼"));
        RecyclerView list = ((PullToRefreshVerticalRecyclerView) activity.findViewById(
                R.id.recycler_view)).getRefreshableView();
        View row = list.getChildAt(0);
        View first = row.findViewById(R.id.img_cover);
        View third = row.findViewById(R.id.img_cover3);
        assertEquals(first.getTop(), third.getTop());
        assertTrue(third.getLeft() > first.getRight() && third.getRight() <= row.getWidth());
        // the row without pictures is shorter by the row of covers
        assertTrue(list.getChildAt(1)
                .getHeight() + first.getHeight() <= row.getHeight());
    }
}
