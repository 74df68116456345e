/*
 * Opens the hot word detail page by route with a keyword and checks how each served entry type is
 * listed. The cases are a package with its merchant, diaries and community threads with and
 * without pictures, a question with no answers, a diary without its author, and an entry of an
 * unknown type beside a known one. The layout tests compare the measured positions and heights of
 * rows and cover pictures, two of them on a fixed 360 by 640 dp xxhdpi screen.
 */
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

    /**
     * Every test serves its own list to the same hot_page path, so LocalServer is reset after each
     * one.
     */
    @After
    public void tearDown() {
        LocalServer.reset();
    }

    @Test
    public void hotWordDetailShowsItsEntries() throws Exception {
        // One package entity with its merchant nested inside; both the title and the merchant's
        // name must reach the screen.
        LocalServer.serve("p/wedding/index.php/home/APISearchV4/hot_page",
                ok("{\"list\":[{\"entity_type\":\"package\",\"entity\":{\"id\":3,"
                        + "\"title\":\"森系户外婚礼套餐\",\"show_price\":8800,"
                        + "\"merchant\":{\"id\":4,\"name\":\"花语婚礼\"}}}],\"page_count\":1}"));
        HotSearchDetailActivity activity = (HotSearchDetailActivity) CardTests.open(ARouter
                .getInstance()
                .build("/search_lib/hot_search_detail_activity")
                .withString("keyword", "户外婚礼"));

        // The check stops at keyword= so it holds however the keyword is written into the query.
        assertTrue(CardTests.requests()
                .toString()
                .contains("/p/wedding/index.php/home/APISearchV4/hot_page?keyword="));
        List<String> texts = CardTests.texts(activity.getWindow()
                .getDecorView());
        assertTrue(texts.toString(), texts.contains("森系户外婚礼套餐") && texts.contains("花语婚礼"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aDiaryWithoutPicturesIsAShortRowAndThreePicturesStandInARow() throws Exception {
        // Both diaries share this author, so the only difference between them is the three media
        // items.
        String user = ",\"user\":{\"id\":2,\"name\":\"小新娘\"}";
        LocalServer.serve("p/wedding/index.php/home/APISearchV4/hot_page",
                ok("{\"list\":[{\"entity_type\":\"diary\",\"entity\":{\"id\":11,"
                        + "\"title\":\"筹备日记\"" + user + "}},{\"entity_type\":\"diary\","
                        + "\"entity\":{\"id\":12,\"title\":\"婚纱照拍摄记\"" + user
                        + ",\"media_items\":[{\"image_path\":\"a.png\"},{\"image_path\":\"b.png\"},"
                        + "{\"image_path\":\"c.png\"}]}}],\"page_count\":1}"));
        View root = CardTests.open(ARouter.getInstance()
                .build("/search_lib/hot_search_detail_activity")
                .withString("keyword", "婚纱照"))
                .getWindow()
                .getDecorView();

        // Each row is taken as the direct parent of its title view.
        View noPictures = (View) CardTests.viewWithText(root, "筹备日记").getParent();
        View pictures = (View) CardTests.viewWithText(root, "婚纱照拍摄记").getParent();
        View[] covers = {pictures.findViewById(R.id.img_cover), pictures.findViewById(
                R.id.img_cover2), pictures.findViewById(R.id.img_cover3)};
        // The row without pictures stays short, under two cover heights of the picture row.
        assertTrue(noPictures.getHeight() < 2 * covers[0].getHeight());
        int[] at = new int[2];
        int[] before = new int[2];
        // For i of 1 and 2 each cover is compared with the one before it: same screen y, and an x
        // at or past the previous cover's right edge, so the three never overlap.
        for (int i = 1; i < 3; i++) {
            covers[i - 1].getLocationOnScreen(before);
            covers[i].getLocationOnScreen(at);
            assertEquals(before[1], at[1]);
            assertTrue(at[0] >= before[0] + covers[i - 1].getWidth());
        }
    }

    @Test
    public void aThreadsThreePicturesLieInARowAndOneWithoutPicturesIsAShortRow() throws Exception {
        // The same picture is used three times; only the number of pictures matters.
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
        // The thread with pictures is the list's first child, and the one with only text is the
        // second.
        View row = list.getChildAt(0);
        View first = row.findViewById(R.id.img_cover);
        View third = row.findViewById(R.id.img_cover3);
        // Equal tops put the first and third covers on one line.
        assertEquals(first.getTop(), third.getTop());
        // The third cover lies right of the first and ends within the row, so all three fit across
        // it.
        assertTrue(third.getLeft() > first.getRight() && third.getRight() <= row.getWidth());
        // the row without pictures is shorter by the row of covers
        assertTrue(list.getChildAt(1)
                .getHeight() + first.getHeight() <= row.getHeight());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void tappingAQuestionOpensIt() throws Exception {
        // A question entity with no answers is served, and its row must then show 暂无回答.
        LocalServer.serve("p/wedding/index.php/home/APISearchV4/hot_page",
                ok("{\"list\":[{\"entity_type\":\"qa\",\"entity\":{\"id\":21,"
                        + "\"title\":\"户外婚礼下雨了怎么办\"}}],\"page_count\":1}"));
        View root = CardTests.open(ARouter.getInstance()
                .build("/search_lib/hot_search_detail_activity")
                .withString("keyword", "户外婚礼"))
                .getWindow()
                .getDecorView();

        assertTrue(CardTests.texts(root)
                .contains("暂无回答"));
        // The tap goes to the title; the started intent is read from the application's shadow and
        // must carry questionId 21.
        CardTests.tap(CardTests.viewWithText(root, "户外婚礼下雨了怎么办"));
        Intent question = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(21, question.getLongExtra("questionId", 0));
    }

    @Test
    public void aDiaryWithoutItsAuthorIsListed() throws Exception {
        // No user is given for this diary, and its row must still show its title.
        LocalServer.serve("p/wedding/index.php/home/APISearchV4/hot_page",
                ok("{\"list\":[{\"entity_type\":\"diary\",\"entity\":{\"id\":13,"
                        + "\"title\":\"备婚清单\"}}],\"page_count\":1}"));
        View root = CardTests.open(ARouter.getInstance()
                .build("/search_lib/hot_search_detail_activity")
                .withString("keyword", "备婚"))
                .getWindow()
                .getDecorView();

        assertTrue(CardTests.texts(root)
                .contains("备婚清单"));
    }

    @Test
    public void anEntryOfAnUnknownTypeLeavesTheOthersListed() throws Exception {
        // The live entry comes first, and the qa entry after it must still be listed.
        LocalServer.serve("p/wedding/index.php/home/APISearchV4/hot_page",
                ok("{\"list\":[{\"entity_type\":\"live\",\"entity\":{\"id\":5}},"
                        + "{\"entity_type\":\"qa\",\"entity\":{\"id\":21,"
                        + "\"title\":\"户外婚礼下雨了怎么办\"}}],\"page_count\":1}"));
        View root = CardTests.open(ARouter.getInstance()
                .build("/search_lib/hot_search_detail_activity")
                .withString("keyword", "户外婚礼"))
                .getWindow()
                .getDecorView();

        assertTrue(CardTests.texts(root)
                .contains("户外婚礼下雨了怎么办"));
    }
}
