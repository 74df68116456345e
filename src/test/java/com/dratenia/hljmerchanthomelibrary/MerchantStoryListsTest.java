/*
 * Robolectric tests for the merchant story screen and the list screens it leads to, each started
 * with the merchant id in its extras and checked against stubbed LocalServer responses. Each test
 * stubs its endpoints, builds or routes to the activity, settles, then reads the collected window
 * texts; most also use requestTo to find their endpoint's request and check the merchant id in its
 * query. requestTo is package-visible so MerchantHomeTest shares it, and because it consumes
 * requests as it scans, several lookups in one test must come in the order the requests were sent.
 */
package com.dratenia.hljmerchanthomelibrary;

import static com.dratenia.hljcardlibrary.CardTests.ok;
import static com.dratenia.hljcardlibrary.CardTests.open;
import static com.dratenia.hljcardlibrary.CardTests.settle;
import static com.dratenia.hljcardlibrary.CardTests.texts;
import static com.dratenia.hljcardlibrary.CardTests.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcommonlibrary.models.Location;
import com.dratenia.hljmerchanthomelibrary.views.activity.MerchantDiaryListActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.MerchantPanoramaDetailActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.MerchantStoryActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.MerchantStoryStoreListActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.SampleListActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.MerchantWorkListActivity;
import com.dratenia.hljcommonlibrary.models.Work;
import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The merchant story (its video and story tabs, the map header through the map stand-in), and
 * the lists it opens: the merchant's diaries and its other stores, its panoramas; the merchant's sample cases and works.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class MerchantStoryListsTest {

    /**
     * Takes recorded requests one by one and returns the first whose path contains the fragment,
     * or null once takeRequest returns null; any request taken before the match is not put back,
     * so a later lookup only sees requests after it.
     */
    static RecordedRequest requestTo(String path) throws InterruptedException {
        RecordedRequest request;
        while ((request = LocalServer.takeRequest()) != null) {
            // getPath includes the query string, which is why callers check merchant_id=42 on the
            // returned path.
            if (request.getPath()
                    .contains(path)) {
                return request;
            }
        }
        return null;
    }

    /**
     * Only the server is reset; these tests never sign a user in.
     */
    @After
    public void tearDown() {
        LocalServer.reset();
    }

    @Test
    public void diaryListShowsTheMerchantsDiaries() throws Exception {
        LocalServer.serve("p/wedding/index.php/Home/APIMerchant/merchant_diary_list",
                ok("{\"list\":[{\"id\":5,\"title\":\"我们的婚礼日记\",\"post_count\":3,\"watch_count\":12}],"
                        + "\"page_count\":1,\"total_count\":1}"));
        // merchant_id is put as a long, 42L, and must reach the list request as merchant_id=42.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(),
                MerchantDiaryListActivity.class).putExtra("merchant_id", 42L);
        Activity activity = Robolectric.buildActivity(MerchantDiaryListActivity.class, intent)
                .setup()
                .get();
        settle();

        List<String> texts = texts(activity.getWindow()
                .getDecorView());
        assertTrue(texts.toString(), texts.contains("我们的婚礼日记"));
        RecordedRequest request = requestTo("merchant_diary_list");
        assertTrue(request.getPath(), request.getPath()
                .contains("merchant_id=42"));
    }

    @Test
    public void sampleListShowsTheMerchantsCases() throws Exception {
        // Sample cases and works share the APISetMeal/list endpoint; the kind query tells them
        // apart, case here and set_meal in the work-list test.
        LocalServer.serve("p/wedding/index.php/home/APISetMeal/list",
                ok("{\"list\":[{\"id\":7,\"title\":\"森系户外婚礼\"}],\"page_count\":1}"));
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(),
                SampleListActivity.class).putExtra("merchant_id", 42L);
        Activity activity = Robolectric.buildActivity(SampleListActivity.class, intent)
                .setup()
                .get();
        settle();

        List<String> texts = texts(activity.getWindow()
                .getDecorView());
        assertTrue(texts.toString(), texts.contains("森系户外婚礼"));
        RecordedRequest request = requestTo("APISetMeal/list");
        // The first page is asked for with 20 per page, and the merchant goes as id=42 rather than
        // merchant_id.
        assertTrue(request.getPath(), request.getPath()
                .contains("id=42") && request.getPath()
                .contains("kind=case") && request.getPath()
                .contains("page=1&per_page=20"));
    }

    @Test
    public void workListHandsTheChosenWorkBack() throws Exception {
        LocalServer.serve("p/wedding/index.php/home/APISetMeal/list",
                ok("{\"list\":[{\"id\":9,\"title\":\"婚纱摄影套餐\",\"show_price\":3999}],"
                        + "\"page_count\":1}"));
        // With is_select true, tapping a work finishes the activity and hands the work back as its
        // result.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(),
                MerchantWorkListActivity.class).putExtra("id", 42L)
                .putExtra("is_select", true);
        Activity activity = Robolectric.buildActivity(MerchantWorkListActivity.class, intent)
                .setup()
                .get();
        settle();

        RecordedRequest request = requestTo("APISetMeal/list");
        assertTrue(request.getPath(), request.getPath()
                .contains("id=42") && request.getPath()
                .contains("kind=set_meal"));
        // The recycler sits inside a pull-to-refresh wrapper; getRefreshableView gives the
        // RecyclerView itself.
        RecyclerView list = ((PullToRefreshVerticalRecyclerView) activity.findViewById(
                R.id.recycler_view)).getRefreshableView();
        // Measuring and laying out at 1080 by 1920 gives the rows positions, so their views can be
        // located in the window.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // the work's cover at its holder's size, its title beside it
        View cover = list.getChildAt(0).findViewById(R.id.img_cover);
        int[] coverAt = new int[2];
        int[] titleAt = new int[2];
        cover.getLocationInWindow(coverAt);
        list.getChildAt(0).findViewById(R.id.tv_title).getLocationInWindow(titleAt);
        // Worked case: a cover at x 0 that is 200 wide requires the title to start at x 200 or
        // further right; the cover must also be at least 100 wide.
        assertTrue(cover.getWidth() >= 100 && titleAt[0] >= coverAt[0] + cover.getWidth());
        list.getChildAt(0)
                .performClick();
        assertTrue(activity.isFinishing());
        // The result intent carries the chosen work as the parcelable "work", and its id must be
        // 9, the work listed by the stub.
        Work work = shadowOf(activity).getResultIntent()
                .getParcelableExtra("work");
        assertEquals(9, work.getId());
    }

    @Test
    public void storeListTagsTheStoreNearestToTheMerchant() throws Exception {
        // From the merchant location 30.0, 120.0, store 1 is 0.5 degrees of longitude away, about
        // 48 km at this latitude, while store 2 is 0.01 degrees off in each direction, about 1.5
        // km, so only store 2 should carry the tag.
        LocalServer.serve("p/wedding/index.php/Home/APIMerchant/other_merchant_list",
                ok("{\"list\":[{\"id\":1,\"name\":\"城东店\",\"latitude\":30.0,\"longitude\":120.5},"
                        + "{\"id\":2,\"name\":\"城西店\",\"latitude\":30.01,\"longitude\":120.01}]}"));
        Location location = new Location();
        location.setLatitude(30.0);
        location.setLongitude(120.0);
        // The Location goes in the extras as merchant_location alongside merchant_id 42.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(),
                MerchantStoryStoreListActivity.class).putExtra("merchant_id", 42L)
                .putExtra("merchant_location", location);
        Activity activity = Robolectric.buildActivity(MerchantStoryStoreListActivity.class, intent)
                .setup()
                .get();
        settle();

        List<String> texts = texts(activity.getWindow()
                .getDecorView());
        assertTrue(texts.toString(), texts.contains("城东店") && texts.contains("城西店"));
        // One tag: on the west store, the nearer one.
        assertEquals(texts.toString(), texts.indexOf("城西店") + 1, texts.indexOf("最近"));
        // indexOf equal to lastIndexOf means the tag text appears exactly once.
        assertEquals(texts.indexOf("最近"), texts.lastIndexOf("最近"));
    }

    @Test
    public void storyShowsItsTabsAndTheMapHeader() throws Exception {
        // The story needs three endpoints: the video list, which also returns the merchant, the
        // live channels, served as an empty list, and the story itself.
        LocalServer.serve("p/wedding/Home/APIMerchantVideo/list", ok("{\"list\":[{\"id\":1,\"title\":\"店铺视频\"}],"
                + "\"page_count\":1,\"merchant\":{\"id\":42,\"property_id\":2}}"));
        LocalServer.serve("p/wedding/home/APILiveChannel/merchantLives", ok("{\"list\":[]}"));
        // other_merchant_num 3 feeds the store-count text checked below, show_company_license true
        // the licence tag, and the two achievements are the rows expected after the diaries.
        LocalServer.serve("p/wedding/index.php/Home/APIMerchant/merchant_story",
                ok("{\"id\":42,\"name\":\"喜事婚礼\",\"other_merchant_num\":3,\"latitude\":30.1,"
                        + "\"longitude\":120.2,\"diary\":[{\"id\":5,\"title\":\"婚礼日记一\"},"
                        + "{\"id\":6,\"title\":\"婚礼日记二\"}],\"show_company_license\":true,"
                        + "\"merchant_achievement\":[{\"id\":1,\"title\":\"年度十佳婚礼策划\"},"
                        + "{\"id\":2,\"title\":\"金牌商家\"}]}"));
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(),
                MerchantStoryActivity.class).putExtra("id", 42L);
        Activity activity = Robolectric.buildActivity(MerchantStoryActivity.class, intent)
                .setup()
                .get();
        settle();

        List<String> texts = texts(activity.getWindow()
                .getDecorView());
        assertTrue(texts.toString(), texts.contains("共3家门店") && texts.contains("商家故事"));
        assertTrue(texts.toString(), texts.contains("婚礼日记一") && texts.contains("婚礼日记二"));
        // the licence tag carries its word, the achievements stand as rows at the list's end
        assertTrue(texts.toString(), texts.contains("营业执照"));
        // Starting from a diary title, the loop climbs to the enclosing RecyclerView, the list
        // that holds both diaries and achievements.
        View row = viewWithText(activity.getWindow()
                .getDecorView(), "婚礼日记一");
        while (!(row instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        ((RecyclerView) row).scrollToPosition(((RecyclerView) row).getAdapter()
                .getItemCount() - 1);
        // Scrolling to the last adapter position and settling binds the achievement rows at the
        // list's end, which a RecyclerView does not create while they are off screen; texts(row)
        // then reads only that list.
        settle();
        texts = texts(row);
        assertTrue(texts.toString(), texts.contains("年度十佳婚礼策划") && texts.contains("金牌商家"));
        // Any request taken before merchant_story, such as the video or live list, is passed over
        // and consumed.
        RecordedRequest request = requestTo("merchant_story");
        assertTrue(request.getPath(), request.getPath()
                .contains("merchant_id=42"));
    }

    @Test
    public void panoramaShowsTheMerchantBelowIt() throws Exception {
        LocalServer.serve("p/wedding/Home/APIMerchant/merchantSimpleInfo",
                ok("{\"id\":42,\"name\":\"喜事婚礼\",\"des\":\"全景门店\"}"));
        // The panorama is reached through its ARouter route with merchant_id 42 and the image and
        // cover paths as extras, and the instanceof check confirms the route resolves to
        // MerchantPanoramaDetailActivity.
        Activity activity = open(ARouter.getInstance()
                .build("/merchant_lib/merchant_panorama_detail_activity")
                .withLong("merchant_id", 42)
                .withString("path", "pano/store.jpg")
                .withString("cover_path", "pano/cover.jpg"));

        assertTrue(activity instanceof MerchantPanoramaDetailActivity);
        List<String> texts = texts(activity.getWindow()
                .getDecorView());
        // The name and des from merchantSimpleInfo must appear as texts on the panorama screen.
        assertTrue(texts.toString(), texts.contains("喜事婚礼") && texts.contains("全景门店"));
        // merchantSimpleInfo is queried with merchant_id=42, the id put on the route.
        RecordedRequest request = requestTo("merchantSimpleInfo");
        assertTrue(request.getPath(), request.getPath()
                .contains("merchant_id=42"));
    }
}
