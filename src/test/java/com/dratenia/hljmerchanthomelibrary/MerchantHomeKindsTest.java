/*
 * Robolectric tests that open a merchant by id 42 and check which home screen the served detail
 * selects, then what that home shows, asks for and opens. openController serves merchant_detail,
 * builds MerchantDetailActivity and settles; the activity then places a home fragment in
 * fragment_content, chosen from fields such as property_id, top_wedding, decoration, hotel and
 * dress_photo_improve_test, and home reads it back. The tests check the fragment class, the
 * laid-out texts, relative positions through top and left, started intents through the application
 * shadow, and recorded requests. The newer homes need serveEmptySections before they are opened.
 * The window is 3000dp tall so that most sections lay out without scrolling. The last tests open
 * the top-wedding channel and a planner's page through ARouter routes.
 */
package com.dratenia.hljmerchanthomelibrary;

import static com.dratenia.hljcardlibrary.CardTests.ok;
import static com.dratenia.hljcardlibrary.CardTests.open;
import static com.dratenia.hljmerchanthomelibrary.MerchantStoryListsTest.requestTo;
import static com.dratenia.hljcardlibrary.CardTests.settle;
import static com.dratenia.hljcardlibrary.CardTests.tap;
import static com.dratenia.hljcardlibrary.CardTests.texts;
import static com.dratenia.hljcardlibrary.CardTests.click;
import static com.dratenia.hljcardlibrary.CardTests.requests;
import static com.dratenia.hljcardlibrary.CardTests.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcommonlibrary.models.customer.CustomerUser;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljcommonlibrary.utils.HljTimeUtils;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljmerchanthomelibrary.views.activity.CaseDetailActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.MerchantBrandDetailActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.MerchantDetailActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.MerchantWorkListActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.TopWeddingCustomActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.WeddingPlannerActivity;
import com.dratenia.hljmerchanthomelibrary.views.fragment.MerchantDetailFragment;
import com.dratenia.hljmerchanthomelibrary.views.fragment.highend.TopWeddingMerchantDetailFragment;
import com.dratenia.hljmerchanthomelibrary.views.fragment.home.topwedding.TopWeddingMerchantHome2Fragment;
import com.dratenia.hljmerchanthomelibrary.views.fragment.home.weddingdressphoto.WeddingDressPhotoMerchantHomeFragment;
import com.dratenia.hljmerchanthomelibrary.views.fragment.homev2.MerchantHomeV2Fragment;
import com.dratenia.hljmerchanthomelibrary.views.fragment.hotel.HotelMerchantDetailFragment;
import com.dratenia.hljmerchanthomelibrary.views.fragment.individual.IndividualMerchantHomeFragment;
import com.dratenia.hljmerchanthomelibrary.views.fragment.jewelry.JewelryMerchantDetailFragment;

import com.dratenia.hljnotelibrary.views.activities.note.HotelNoteActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A merchant opened by id gets the home of its kind: hotel, top wedding (plan and dress-photo
 * ones the newer home), the single roles, jewelry, dress photo in the improved-home test, a
 * decorated shop; each home shows the merchant and asks for its own sections. The top-wedding
 * channel and a planner's page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class, qualifiers = "w360dp-h3000dp")
public class MerchantHomeKindsTest {

    @After
    public void tearDown() {
        // Clears the served replies after each test.
        LocalServer.reset();
        // Also logs out any user a test set through UserSession, so later tests start anonymous.
        UserSession.getInstance()
                .setUser(RuntimeEnvironment.getApplication(), null);
    }

    /**
     * Wraps bare merchant JSON as the merchant field of the detail reply, for tests that need no
     * other top-level fields.
     */
    private static FragmentActivity openMerchant(String merchantJson) {
        return openDetail("{\"merchant\":" + merchantJson + "}");
    }

    private static FragmentActivity openDetail(String detailJson) {
        return openController(detailJson).get();
    }

    private static ActivityController<MerchantDetailActivity> openController(String detailJson) {
        // Served before the build, because the activity asks for the detail while it is being
        // created; the extra id 42 matches the merchant id in each served reply.
        LocalServer.serve("p/wedding/index.php/Home/APIMerchant/merchant_detail", ok(detailJson));
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(),
                MerchantDetailActivity.class).putExtra("id", 42L);
        ActivityController<MerchantDetailActivity> controller = Robolectric.buildActivity(
                MerchantDetailActivity.class, intent)
                .setup();
        // Lets the detail reply land, so the home fragment is chosen and has sent its own section
        // requests before the test looks.
        settle();
        return controller;
    }

    /**
     * The newer homes load their sections together and show the error page when one fails:
     * these answer with no items.
     */
    private static void serveEmptySections() {
        // Each section path answers with an empty object so that none fails; a test that needs
        // items in one section serves that path again after this call, as the top-wedding tests do
        // with merchantTopCase.
        for (String path : new String[]{"p/wedding/index.php/home/APITopWedding/merchantTopCase",
                "p/wedding/Home/APISetMeal/index_work_list", "p/wedding/Home/APISetMeal/case_list",
                "hms/hljWeddingSalad/appApi/comment/merchantCommentList",
                "p/wedding/home/APIOrderComment/order_comment_tags",
                "p/wedding/index.php/home/APINote/my_notes"}) {
            LocalServer.serve(path, ok("{}"));
        }
    }

    private static void serveTwoCases() {
        // Two cases, with a total_count of 2 to match.
        LocalServer.serve("p/wedding/Home/APISetMeal/case_list", ok("{\"list\":[{\"id\":81,"
                + "\"title\":\"户外仪式\"},{\"id\":82,\"title\":\"室内仪式\"}],\"total_count\":2}"));
    }

    /** Two cases with the marks that filter them. */
    private static void serveTwoMarkedCases() {
        // Three marks: id 0 is 全部, and ids 3 and 4 are the filters; tapping mark 4 is later
        // expected to send 4 in the case_list request.
        LocalServer.serve("p/wedding/Home/APISetMeal/case_list", ok("{\"list\":[{\"id\":81,"
                + "\"title\":\"户外仪式\"},{\"id\":82,\"title\":\"室内仪式\"}],\"total_count\":2,"
                + "\"marks\":[{\"id\":0,\"name\":\"全部\"},{\"id\":3,\"name\":\"森系\"},"
                + "{\"id\":4,\"name\":\"复古\"}]}"));
    }

    /** The tapped mark is the one checked, and the cases of its mark are asked for. */
    private static void assertTappedMarkLoadsItsCases(View decor) throws Exception {
        View all = viewWithText(decor, "全部");
        View retro = viewWithText(decor, "复古");
        // The same top, with retro starting past the right edge of all, means the marks lie in one
        // row.
        assertTrue(top(retro) == top(all) && left(retro) > left(all) + all.getWidth());
        tap(retro);
        assertTrue(checked(retro) && !checked(all));
        // Matches a case_list request that carries =4, the id of the tapped mark, in its query.
        assertTrue(requests().stream()
                .anyMatch(r -> r.contains("case_list") && r.contains("=4")));
    }

    private static boolean checked(View view) {
        // Climbs from a label to the first Checkable ancestor, because the checked state sits on
        // the container and not on the text.
        while (!(view instanceof Checkable)) {
            view = (View) view.getParent();
        }
        return ((Checkable) view).isChecked();
    }

    /** A finger's slow drag up the list, lifted where it stopped. */
    private static void drag(View list) {
        long now = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        // The gesture starts 200px below 40% of the list's height and moves up to that point.
        float top = list.getHeight() * 0.4f;
        // Each row holds an action, a time offset in ms from now and a y: down, a move 100ms
        // later, and up at 1000ms at the same spot, so the lift carries no fling speed.
        float[][] moves = {{MotionEvent.ACTION_DOWN, 0, top + 200},
                {MotionEvent.ACTION_MOVE, 100, top}, {MotionEvent.ACTION_UP, 1000, top}};
        for (float[] move : moves) {
            // obtain takes the down time, the event time, the action, x, y and the meta state.
            MotionEvent event = MotionEvent.obtain(now, now + (long) move[1],
                    (int) move[0], x, move[2], 0);
            list.dispatchTouchEvent(event);
            // Returns the event to the platform's pool once the list has handled it.
            event.recycle();
        }
        // Lets the drag's scroll, and any load it starts, finish before the caller checks.
        settle();
    }

    private static Fragment home(FragmentActivity activity) {
        // fragment_content is the container in which the activity places the home it chose.
        return activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_content);
    }

    @Test
    public void jewelryShopGetsTheJewelryHomeWithItsSeries() throws Exception {
        // A single series with page_count 1, so no further page exists.
        LocalServer.serve("p/wedding/index.php/Home/APISeries/hotSeries",
                ok("{\"list\":[{\"id\":3,\"title\":\"缘定三生\"}],\"page_count\":1,"
                        + "\"total_count\":1}"));
        FragmentActivity activity = openMerchant(
                "{\"id\":42,\"name\":\"金缘珠宝\",\"property_id\":14}");

        assertEquals(JewelryMerchantDetailFragment.class, home(activity).getClass());
        List<String> texts = texts(activity.getWindow()
                .getDecorView());
        assertTrue(texts.toString(), texts.contains("金缘珠宝"));
        // The query must carry the opened merchant's id.
        assertNotNull(requestTo("hotSeries?merchant_id=42"));
    }

    @Test
    public void aFailedLoadOfMoreSeriesKeepsTheJewelryShopsSeries() throws Exception {
        // page_count 2 leaves a second page, so the load-more control is offered.
        LocalServer.serve("p/wedding/index.php/Home/APISeries/hotSeries",
                ok("{\"list\":[{\"id\":3,\"title\":\"缘定三生\"}],\"page_count\":2,"
                        + "\"total_count\":5}"));
        FragmentActivity activity = openMerchant(
                "{\"id\":42,\"name\":\"金缘珠宝\",\"property_id\":14}");
        View decor = activity.getWindow()
                .getDecorView();
        assertNotNull(viewWithText(decor, "缘定三生"));
        // the server is gone when more series are asked for
        LocalServer.reset();
        click(activity.findViewById(R.id.cl_load_more));
        // The first page's series must still be shown after the failed load.
        assertNotNull(viewWithText(decor, "缘定三生"));
    }

    @Test
    public void topWeddingMerchantGetsTheTopWeddingHomeWithItsStarCases() throws Exception {
        serveEmptySections();
        // Replaces the empty merchantTopCase reply with two star cases.
        LocalServer.serve("p/wedding/index.php/home/APITopWedding/merchantTopCase",
                ok("{\"list\":[{\"id\":71,\"title\":\"星空婚礼\"},{\"id\":72,\"title\":\"森林婚礼\"}]}"));
        serveTwoMarkedCases();
        // Property 12 with top_wedding 1, plus two planners under person, selects
        // TopWeddingMerchantDetailFragment.
        FragmentActivity activity = openDetail("{\"merchant\":{\"id\":42,\"name\":\"御尚婚礼\","
                + "\"property_id\":12,\"top_wedding\":1},\"person\":[{\"id\":1,\"name\":\"小林\","
                + "\"title\":\"策划\"},{\"id\":2,\"name\":\"阿梅\",\"title\":\"策划\"}]}");

        assertEquals(TopWeddingMerchantDetailFragment.class, home(activity).getClass());
        View decor = activity.getWindow()
                .getDecorView();
        assertTrue(texts(decor).contains("御尚婚礼"));
        assertNotNull(requestTo("merchantTopCase"));
        // back, message and share in one row on top, the list under the header, the star case
        // cover at its 300dp, the planners under their title
        View back = viewWithText(decor, "返回");
        // Back, message and share sharing one top means they lie in one row.
        assertTrue(top(back) == top(viewWithText(decor, "消息")) && top(back) == top(
                viewWithText(decor, "分享")));
        assertTrue(top(activity.findViewById(R.id.rv_merchant_info)) > top(activity.findViewById(
                R.id.rl_header)) && top(activity.findViewById(R.id.rl_header)) > top(back));
        // The parent of the title holds the cover image, whose width is then checked in pixels.
        View cover = (View) viewWithText(decor, "星空婚礼").getParent();
        assertTrue(cover.findViewById(R.id.iv_cover).getWidth() >= 300);
        // A planner's label joins the title and the name with a space; it must sit below the 策划师
        // heading.
        assertTrue(top(viewWithText(decor, "策划 小林")) > top(viewWithText(decor, "策划师")));
        // two cases side by side, each title under its own cover
        View outdoor = viewWithText(decor, "户外仪式");
        View indoor = viewWithText(decor, "室内仪式");
        assertTrue(top(outdoor) == top(indoor) && left(indoor) > left(outdoor) + outdoor.getWidth());
        // Two parents up from a case title is the card that holds img_cover.
        View caseCover = ((View) outdoor.getParent().getParent()).findViewById(R.id.img_cover);
        assertTrue(top(outdoor) >= top(caseCover) + caseCover.getHeight());
        assertTappedMarkLoadsItsCases(decor);
    }

    @Test
    public void decoratedShopGetsTheThemedHomeWithItsWorks() throws Exception {
        LocalServer.serve("p/wedding/Home/APISetMeal/index_work_list",
                ok("{\"list\":[{\"id\":7,\"title\":\"森系户外婚礼\",\"show_price\":6600}],"
                        + "\"page_count\":1,\"total_count\":1}"));
        // Property 2 with a decoration theme selects MerchantDetailFragment; the same property
        // without decoration selects MerchantHomeV2Fragment, as the planner tests show.
        FragmentActivity activity = openDetail(
                "{\"merchant\":{\"id\":42,\"name\":\"花间婚礼策划\",\"property_id\":2},"
                        + "\"decoration\":{\"theme\":1}}");

        assertEquals(MerchantDetailFragment.class, home(activity).getClass());
        List<String> texts = texts(activity.getWindow()
                .getDecorView());
        assertTrue(texts.toString(), texts.contains("花间婚礼策划"));
        assertTrue(texts.toString(), texts.contains("森系户外婚礼"));
        // 查看全部套餐 under the works opens the merchant's work list
        tap(viewWithText(activity.getWindow()
                .getDecorView(), "查看全部套餐"));
        // The work list is opened with the merchant's id, 42.
        assertEquals(42L, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getLongExtra("id", 0));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void decoratedShopsCommentsSayNoMoreOnceTheLastPageIsScrolledTo() {
        String comment = "{\"content\":\"服务周到\",\"created_at\":\"2026-05-01 10:00:00\","
                + "\"praised_users\":[],\"user\":{\"id\":77,\"name\":\"小美\"}}";
        LocalServer.serve("hms/hljWeddingSalad/appApi/comment/merchantCommentList", ok("{\"list\":["
                + String.join(",", Collections.nCopies(8, comment)) + "],\"page_count\":1}"));
        LocalServer.serve("p/wedding/home/APIOrderComment/order_comment_tags",
                ok("{\"list\":[{\"id\":0,\"name\":\"全部\"}]}"));
        FragmentActivity activity = openDetail(
                "{\"merchant\":{\"id\":42,\"name\":\"花间婚礼策划\",\"property_id\":2},"
                        + "\"decoration\":{\"theme\":1}}");
        RecyclerView list = activity.findViewById(R.id.merchant_info_list);
        // Before scrolling, the footer with 没有更多了 is not laid out.
        assertNull(viewWithText(list, "没有更多了"));

        // Smooth scrolling runs across frames, so idleFor advances the paused main looper by 3
        // seconds to let the scroll finish before settle.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle();

        assertNotNull(viewWithText(list, "没有更多了"));
    }

    @Test
    public void makeupArtistGetsTheIndividualHome() {
        // Two works priced 8800 and 12800; the price checks below find them by these texts.
        LocalServer.serve("p/wedding/Home/APISetMeal/index_work_list",
                ok("{\"list\":[{\"id\":7,\"title\":\"新娘妆\",\"show_price\":8800},"
                        + "{\"id\":8,\"title\":\"跟妆\",\"show_price\":12800}],\"total_count\":2}"));
        serveTwoCases();
        FragmentActivity activity = openMerchant(
                "{\"id\":42,\"name\":\"小美化妆工作室\",\"property_id\":9}");

        assertEquals(IndividualMerchantHomeFragment.class, home(activity).getClass());
        View decor = activity.getWindow()
                .getDecorView();
        List<String> texts = texts(decor);
        assertTrue(texts.contains("小美化妆工作室"));
        // 编辑资料 must not appear on this home.
        assertFalse(texts.toString(), texts.contains("编辑资料"));
        // the bar spans the screen: 关注 at its right, above the merchant's name
        View follow = viewWithText(decor, "关注");
        // Left past half the decor width puts 关注 in the right half of the bar.
        assertTrue(left(follow) > decor.getWidth() / 2 && top(follow) < top(viewWithText(decor,
                "小美化妆工作室")));
        // two works side by side, each price under its own title
        View price1 = viewWithText(decor, "8800");
        View price2 = viewWithText(decor, "12800");
        assertTrue(top(price1) > top(viewWithText(decor, "新娘妆")) && top(price1) == top(price2));
        assertTrue(left(price2) >= left(viewWithText(decor, "跟妆")) && left(price2) > left(price1)
                + price1.getWidth());
        // the group titles are inset like the rows under them
        float density = decor.getResources().getDisplayMetrics().density;
        assertTrue(left(viewWithText(decor, "精选套餐")) >= 16 * density
                && left(viewWithText(decor, "商家作品")) >= 16 * density);
        // a case's cover spans the strip above its title
        View caseTitle = viewWithText(decor, "户外仪式");
        View caseCover = activity.findViewById(R.id.img_cover);
        assertTrue(caseCover.getWidth() >= 300 * density
                && top(caseTitle) >= top(caseCover) + caseCover.getHeight());
    }

    @Test
    public void aMerchantEventCountsDownOnItsCoverAboveItsTitle() {
        HljTimeUtils.setTimeOffset(System.currentTimeMillis()); // an earlier test may leave another server time
        // The event started in the past and ends far ahead, so it is running and shows a
        // countdown.
        FragmentActivity activity = openDetail("{\"merchant\":{\"id\":42,\"name\":\"小美化妆工作室\","
                + "\"property_id\":9},\"merchant_activity\":{\"id\":5,\"title\":\"新娘妆特惠\","
                + "\"start_date\":\"2020-01-01 00:00:00\",\"end_date\":\"2099-06-01 00:00:00\"}}");
        View decor = activity.getWindow()
                .getDecorView();

        // the countdown lies across the foot of the cover, its hint and units in one row
        View hint = viewWithText(decor, "距结束仅剩");
        // Two parents up from the hint is the card holding the cover; one parent up holds the
        // second counter.
        View cover = ((View) hint.getParent().getParent()).findViewById(R.id.img_cover);
        View seconds = ((View) hint.getParent()).findViewById(R.id.tv_second);
        // The hint's top lies below the middle of the cover and its bottom does not pass the
        // cover's bottom, so it lies across the cover's lower half.
        assertTrue(top(hint) > top(cover) + cover.getHeight() / 2
                && top(hint) + hint.getHeight() <= top(cover) + cover.getHeight());
        assertTrue(left(seconds) > left(hint) + hint.getWidth()
                && top(seconds) < top(hint) + hint.getHeight());
        assertTrue(top(viewWithText(decor, "新娘妆特惠")) >= top(cover) + cover.getHeight());
    }

    /**
     * Unlike the window-based at of the dress test, these two helpers use screen coordinates, so
     * positions compare across the activity and its dialogs.
     */
    private static int left(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[0];
    }

    private static int top(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }

    @Test
    public void hotelGetsTheHotelHomeWithItsServiceComments() {
        // A single rated comment on one page, so its footer later reads 没有更多了.
        LocalServer.serve("hms/hljWeddingSalad/appApi/comment/merchantCommentList", ok("{\"list\":[{"
                + "\"id\":5,\"content\":\"菜品丰盛，服务周到\",\"rating\":5,\"created_at\":"
                + "\"2026-05-01 10:00:00\",\"praised_users\":[],\"user\":{\"id\":77,\"name\":\"小美\"}}],"
                + "\"page_count\":1}"));
        LocalServer.serve("p/wedding/home/APIOrderComment/order_comment_tags", ok("{\"list\":[{\"id\":0,\"name\":\"全部\"}]}"));
        LocalServer.serve("p/wedding/index.php/home/APIMerchant/nearbyRecommendMerchant", ok("{\"list\":[]}"));
        // One reply covers halls, wedding works, notes and cases; the case list carries the route
        // that its row later opens.
        LocalServer.serve("hms/merchant/appApi/merchant/index/hotel/other", ok("{\"hotelHalls\":[{\"id\":1,"
                + "\"name\":\"金色大厅\"},{\"id\":2,\"name\":\"水晶厅\"}],"
                + "\"hotelWorks\":[{\"id\":5,\"title\":\"浪漫婚宴套餐\"},{\"id\":6,\"title\":\"经典婚宴套餐\"}],"
                + "\"noteList\":{\"list\":[{\"id\":11,\"title\":\"婚宴实拍\",\"cover\":{\"type\":1}},"
                + "{\"id\":12,\"title\":\"仪式堂\",\"cover\":{\"type\":1}}]},\"caseList\":{\"route\":"
                + "\"/merchant_lib/case_detail_activity\",\"list\":[{\"id\":1},{\"id\":2}]}}"));
        // caseCount 2 and noteCount 3 produce the labels 查看全部(2) and 查看全部(3) that are tapped
        // below.
        FragmentActivity activity = openDetail(
                "{\"merchant\":{\"id\":42,\"name\":\"江景大酒店\",\"property_id\":13},"
                        + "\"hotel\":{\"id\":42,\"name\":\"江景大酒店\",\"property_id\":13,\"category_id\":13,"
                        + "\"payMerchant\":true,\"hotel\":{\"caseCount\":2,\"noteCount\":3}}}");

        assertEquals(HotelMerchantDetailFragment.class, home(activity).getClass());
        View decor = activity.getWindow()
                .getDecorView();
        List<String> texts = texts(decor);
        assertTrue(texts.contains("江景大酒店"));
        assertTrue(texts.toString(), texts.contains("小美") && texts.contains("菜品丰盛，服务周到"));
        // served halls show without the no-halls hint
        assertTrue(texts.toString(), texts.contains("水晶厅") && !texts.contains("商家暂未上传宴会厅信息"));
        // a paying hotel without menus keeps the section with its hint; a hall photo is 110dp wide
        assertTrue(texts.toString(), texts.contains("商家暂未上传菜单信息"));
        View hall = (View) viewWithText(decor, "水晶厅").getParent();
        assertTrue(hall.findViewById(R.id.iv_cover).getWidth() >= 100 * decor.getResources()
                .getDisplayMetrics().density);
        // a wedding hall's works come under their titled header
        View work = (View) viewWithText(decor, "浪漫婚宴套餐").getParent();
        // Climbs until the parent is the RecyclerView, so work is the whole row; the child just
        // before it must hold only 套餐.
        while (!(work.getParent() instanceof RecyclerView)) {
            work = (View) work.getParent();
        }
        RecyclerView list = (RecyclerView) work.getParent();
        assertEquals(List.of("套餐"), texts(list.getChildAt(list.indexOfChild(work) - 1)));
        // the cases' row under their strip opens the served route
        tap(viewWithText(decor, "查看全部(2)"));
        assertEquals(CaseDetailActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
        // the notes' header row opens the hotel's notes
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        // a drag at the foot of the comments' one page shows the footer's no-more word
        assertFalse(texts(decor).contains("没有更多了"));
        drag(list);
        // Only after the drag does the footer show 没有更多了, since the comments have one page.
        assertTrue(texts(decor).contains("没有更多了"));
        tap(viewWithText(decor, "查看全部(3)"));
        assertEquals(HotelNoteActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aHotelFollowThatFailedIsAskedForAgainOnTheNextTap() throws Exception {
        // A signed-in user with id 25, so the follow taps reach the follow request.
        UserSession.getInstance()
                .setUser(RuntimeEnvironment.getApplication(), GsonUtil.getGsonInstance()
                        .fromJson("{\"id\":25}", CustomerUser.class));
        FragmentActivity activity = openDetail(
                "{\"merchant\":{\"id\":42,\"name\":\"江景大酒店\",\"property_id\":13},"
                        + "\"hotel\":{\"id\":42,\"name\":\"江景大酒店\",\"property_id\":13,"
                        + "\"category_id\":13}}");
        assertEquals(HotelMerchantDetailFragment.class, home(activity).getClass());
        requests();
        // focus_merchant is not served, so both follows fail
        click(activity.findViewById(R.id.follow_layout));
        click(activity.findViewById(R.id.follow_layout));
        List<String> sent = requests();
        // Exactly two follow POSTs and no DELETE: after a failed follow the second tap follows
        // again instead of unfollowing.
        assertEquals(sent.toString(), 2, sent.stream()
                .filter(r -> r.startsWith("POST /p/wedding/index.php/shop/APIProduct/focus_merchant"))
                .count());
        assertFalse(sent.toString(), sent.stream()
                .anyMatch(r -> r.startsWith("DELETE")));
    }

    @Test
    public void topWeddingPlannerGetsTheNewTopWeddingHomeWithItsWorks() throws Exception {
        serveEmptySections();
        LocalServer.serve("p/wedding/Home/APISetMeal/index_work_list",
                ok("{\"list\":[{\"id\":7,\"title\":\"森系户外婚礼\",\"show_price\":6600}],"
                        + "\"total_count\":1}"));
        // Property 2 with top_wedding 1 selects TopWeddingMerchantHome2Fragment, whereas property
        // 12 with top_wedding selected TopWeddingMerchantDetailFragment.
        FragmentActivity activity = openMerchant("{\"id\":42,\"user_id\":420,"
                + "\"name\":\"御尚婚礼\",\"property_id\":2,\"top_wedding\":1}");

        assertEquals(TopWeddingMerchantHome2Fragment.class, home(activity).getClass());
        List<String> texts = texts(activity.getWindow()
                .getDecorView());
        assertTrue(texts.toString(), texts.contains("御尚婚礼"));
        assertTrue(texts.toString(), texts.contains("森系户外婚礼"));
        assertNotNull(requestTo("merchantTopCase?merchant_id=42"));
    }

    @Test
    public void dressPhotoShopInTheImprovedHomeTestGetsTheDressPhotoHome() throws Exception {
        serveEmptySections();
        LocalServer.serve("p/wedding/Home/APISetMeal/index_work_list",
                ok("{\"list\":[{\"id\":7,\"title\":\"韩式婚纱照\",\"show_price\":5200}],"
                        + "\"total_count\":1}"));
        // dress_photo_improve_test sits at the top level of the detail; the same property 6
        // without it selects MerchantHomeV2Fragment in the next test.
        FragmentActivity activity = openDetail("{\"merchant\":{\"id\":42,\"user_id\":420,"
                + "\"name\":\"唯美婚纱摄影\",\"property_id\":6},\"dress_photo_improve_test\":true}");

        assertEquals(WeddingDressPhotoMerchantHomeFragment.class, home(activity).getClass());
        List<String> texts = texts(activity.getWindow()
                .getDecorView());
        assertTrue(texts.toString(), texts.contains("唯美婚纱摄影"));
        assertTrue(texts.toString(), texts.contains("韩式婚纱照"));
        // Notes are asked for by the merchant's user_id 420, not by its id 42.
        assertNotNull(requestTo("my_notes?user_id=420"));
        // the header starts below the bar, not under its icons
        View bar = (View) viewWithText(activity.getWindow()
                .getDecorView(), "关注").getParent();
        // The name's top must be at or below the bar's bottom edge.
        assertTrue(top(viewWithText(activity.getWindow()
                .getDecorView(), "唯美婚纱摄影")) >= top(bar) + bar.getHeight());
    }

    @Test
    public void dressPhotoShopOutsideTheTestGetsThePlainHome() {
        FragmentActivity activity = openMerchant(
                "{\"id\":42,\"name\":\"唯美婚纱摄影\",\"property_id\":6}");

        assertEquals(MerchantHomeV2Fragment.class, home(activity).getClass());
    }

    @Test
    public void weddingDressShopsBrandNamesOpenTheBrandWithDetails() {
        // Two brands are joined with 、 into one text; only the first has isDetail, and the tap
        // opens brand 3.
        FragmentActivity activity = openDetail("{\"merchant\":{\"id\":42,\"name\":\"婚纱礼服馆\","
                + "\"property_id\":12},\"brand\":[{\"id\":3,\"name\":\"花艺工坊\","
                + "\"isDetail\":true},{\"id\":4,\"name\":\"森语\"}]}");

        tap(viewWithText(activity.getWindow()
                .getDecorView(), "花艺工坊、森语"));
        Intent brand = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MerchantBrandDetailActivity.class.getName(), brand.getComponent()
                .getClassName());
        assertEquals(3L, brand.getLongExtra("id", 0));
    }

    @Test
    public void plannerHomeBarShowsTheMerchantFollowsItAndBackClosesTheScreen() throws Exception {
        UserSession.getInstance()
                .setUser(RuntimeEnvironment.getApplication(), GsonUtil.getGsonInstance()
                        .fromJson("{\"id\":25}", CustomerUser.class));
        LocalServer.serve("p/wedding/index.php/shop/APIProduct/focus_merchant", ok("{}"));
        serveTwoMarkedCases();
        FragmentActivity activity = openMerchant(
                "{\"id\":42,\"name\":\"花间婚礼策划\",\"property_id\":2}");
        assertEquals(MerchantHomeV2Fragment.class, home(activity).getClass());
        assertEquals("花间婚礼策划", ((TextView) activity.findViewById(R.id.tv_merchant_name))
                .getText().toString());
        // the two cases side by side, each title under its cover
        View decor = activity.getWindow().getDecorView();
        View outdoor = viewWithText(decor, "户外仪式");
        View indoor = viewWithText(decor, "室内仪式");
        View cover = ((View) outdoor.getParent()).findViewById(R.id.iv_cover);
        assertTrue(top(outdoor) == top(indoor) && left(indoor) > left(outdoor) + outdoor.getWidth()
                && top(outdoor) >= top(cover) + cover.getHeight());
        assertTappedMarkLoadsItsCases(decor);

        click(activity.findViewById(R.id.ll_follow));
        settle();
        assertEquals("已关注", ((TextView) activity.findViewById(R.id.tv_follow)).getText()
                .toString());
        assertTrue(requests().stream()
                .anyMatch(r -> r.startsWith("POST /p/wedding/index.php/shop/APIProduct/focus_merchant")
                        && r.contains("\"merchant_id\":42")));
        click(activity.findViewById(R.id.iv_back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void plannerHomeFootersOpenTheWorkListAndTheNotes() {
        LocalServer.serve("p/wedding/Home/APISetMeal/index_work_list",
                ok("{\"list\":[{\"id\":7,\"title\":\"森系户外婚礼\",\"show_price\":6600}],"
                        + "\"total_count\":1}"));
        FragmentActivity activity = openDetail("{\"merchant\":{\"id\":42,\"user_id\":420,"
                + "\"name\":\"花间婚礼策划\",\"property_id\":2},\"note\":{\"id\":11,"
                + "\"title\":\"婚礼现场\"}}");
        assertEquals(MerchantHomeV2Fragment.class, home(activity).getClass());
        View decor = activity.getWindow()
                .getDecorView();

        tap(viewWithText(decor, "全部套餐"));
        Intent works = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MerchantWorkListActivity.class.getName(), works.getComponent()
                .getClassName());
        assertEquals(42L, works.getLongExtra("id", 0));
        tap(viewWithText(decor, "查看全部动态"));
        Intent notes = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HotelNoteActivity.class.getName(), notes.getComponent()
                .getClassName());
        assertEquals(42L, notes.getLongExtra("merchant_id", 0));
    }

    @Test
    public void plannerBarTabOpensItsPageEachTimeAndReservationSendsTheAppointment()
            throws Exception {
        UserSession.getInstance()
                .setUser(RuntimeEnvironment.getApplication(), GsonUtil.getGsonInstance()
                        .fromJson("{\"id\":25}", CustomerUser.class));
        // MakeAppointment answers with a null body; the test checks only what was sent.
        LocalServer.serve("p/wedding/index.php/home/APIMerchant/MakeAppointment", ok("null"));
        ActivityController<MerchantDetailActivity> controller = openController("{\"merchant\":{"
                + "\"id\":42,\"user_id\":420,\"name\":\"花间婚礼策划\",\"property_id\":2},"
                + "\"work_count\":2}");
        MerchantDetailActivity activity = controller.get();
        // Twice: the work tab starts the work list, pause and resume stand for coming back, and
        // the home tab must then be checked again, so the next tap opens the list once more.
        for (int i = 0; i < 2; i++) {
            tap(activity.findViewById(R.id.tv_work));
            assertEquals(MerchantWorkListActivity.class.getName(), shadowOf(RuntimeEnvironment
                    .getApplication()).getNextStartedActivity().getComponent().getClassName());
            controller.pause().resume();
            assertTrue(checked(activity.findViewById(R.id.tv_home)));
        }
        tap(activity.findViewById(R.id.tv_reservation));
        // The appointment body must carry merchant_id 42 and from_type 1.
        assertTrue(requests().stream()
                .anyMatch(r -> r.startsWith("POST /p/wedding/index.php/home/APIMerchant/MakeAppointment")
                        && r.contains("\"merchant_id\":42") && r.contains("\"from_type\":1")));
    }

    @Test
    public void fourRoleHomeBarFromTheServedStyleSendsTheAppointment() throws Exception {
        UserSession.getInstance()
                .setUser(RuntimeEnvironment.getApplication(), GsonUtil.getGsonInstance()
                        .fromJson("{\"id\":25}", CustomerUser.class));
        // the start command's example folder serves merchant_bottom_style_java
        LocalServer.serveFolder(new File("src/test/resources/server"));
        LocalServer.serve("p/wedding/index.php/home/APIMerchant/MakeAppointment", ok("null"));
        // dynamic_style names the bar style that the home then loads from the served folder.
        FragmentActivity activity = openDetail("{\"merchant\":{\"id\":42,\"name\":\"小美化妆工作室\","
                + "\"property_id\":9},\"bottom_data\":{\"dynamic_style\":\"merchant_bottom\"}}");
        View decor = activity.getWindow()
                .getDecorView();

        assertTrue(texts(decor).contains("咨询"));
        tap(viewWithText(decor, "预约"));
        assertTrue(requests().stream()
                .anyMatch(r -> r.startsWith("POST /p/wedding/index.php/home/APIMerchant/MakeAppointment")
                        && r.contains("\"merchant_id\":42") && r.contains("\"from_type\":1")));
    }

    @Test
    public void aMemberOnlyCouponIsNotAskedForByANonMember() throws Exception {
        UserSession.getInstance()
                .setUser(RuntimeEnvironment.getApplication(), GsonUtil.getGsonInstance()
                        .fromJson("{\"id\":25,\"phone\":\"13800000000\"}", CustomerUser.class));
        serveEmptySections();
        LocalServer.serve("p/wedding/index.php/home/APIUserCoupon/ReceiveCoupon", ok("{}"));
        // Coupon 5 has condition_of_get 2 and coupon 4 has none; the test expects only coupon 4 to
        // be requested.
        FragmentActivity activity = openDetail("{\"merchant\":{\"id\":42,\"user_id\":420,"
                + "\"name\":\"唯美婚纱摄影\",\"property_id\":6,\"coupons\":[{\"id\":5,"
                + "\"value\":300,\"condition_of_get\":2},{\"id\":4,\"value\":100}]},"
                + "\"dress_photo_improve_test\":true}");
        View decor = activity.getWindow()
                .getDecorView();

        // the member coupon's value and its status sit side by side on its card
        View value = viewWithText(decor, "300");
        // The status text has a line break between its two words.
        View status = viewWithText(decor, "会员\n可领");
        int[] valueAt = new int[2];
        int[] statusAt = new int[2];
        value.getLocationOnScreen(valueAt);
        status.getLocationOnScreen(statusAt);
        // The status starts at or right of the value's right edge, and its top lies above the
        // value's bottom, so the two share a row.
        assertTrue(statusAt[0] >= valueAt[0] + value.getWidth());
        assertTrue(statusAt[1] < valueAt[1] + value.getHeight());
        click(couponOf(value));
        click(couponOf(viewWithText(decor, "100")));

        List<String> asked = new ArrayList<>();
        for (String request : requests()) {
            if (request.contains("ReceiveCoupon")) {
                asked.add(request);
            }
        }
        // Both cards were tapped, yet only one ReceiveCoupon request was sent, and it is for
        // coupon 4.
        assertEquals(asked.toString(), 1, asked.size());
        assertTrue(asked.get(0), asked.get(0)
                .contains("coupon_id=4"));
    }

    private static View couponOf(View text) {
        // Climbs from the value text to the first ancestor with a click listener, which is the
        // coupon card.
        View view = text;
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void aCouponWithTheAdviserOfferTakesAnEditedPhone() throws Exception {
        UserSession.getInstance()
                .setUser(RuntimeEnvironment.getApplication(), GsonUtil.getGsonInstance()
                        .fromJson("{\"id\":25,\"phone\":\"13800000000\"}", CustomerUser.class));
        serveEmptySections();
        // A confirm with show_popup true opens a dialog that shows the shop_gift text.
        LocalServer.serve("p/wedding/index.php/home/APIUserCoupon/ReceiveCoupon",
                ok("{\"confirm\":{\"show_popup\":true,\"shop_gift\":\"到店送婚纱照\"}}"));
        LocalServer.serve("p/wedding/index.php/Home/APIMerchant/confirm_phone", ok("{}"));
        FragmentActivity activity = openDetail("{\"merchant\":{\"id\":42,\"user_id\":420,"
                + "\"name\":\"唯美婚纱摄影\",\"property_id\":6,\"coupons\":[{\"id\":4,"
                + "\"value\":100}]},\"dress_photo_improve_test\":true}");
        click(couponOf(viewWithText(activity.getWindow()
                .getDecorView(), "100")));

        // the gift and the kept number show; 编辑 swaps the number for its edit box
        View dialog = ShadowDialog.getLatestDialog()
                .getWindow()
                .getDecorView();
        assertTrue(viewWithText(dialog, "到店送婚纱照").isShown()
                && viewWithText(dialog, "手机： 138****0000").isShown());
        tap(viewWithText(dialog, "编辑"));
        TextView phone = dialog.findViewById(R.id.phone_num_edt);
        // After 编辑 the edit box is shown and the 编辑 button is gone.
        assertTrue(phone.isShown() && viewWithText(dialog, "编辑") == null);
        phone.setText("13900000000");
        tap(viewWithText(dialog, "确认"));
        // The confirm POST carries the edited number and the type receive_coupon.
        assertTrue(requests().stream()
                .anyMatch(r -> r.startsWith("POST /p/wedding/index.php/Home/APIMerchant/confirm_phone")
                        && r.contains("\"phone\":\"13900000000\"")
                        && r.contains("\"type\":\"receive_coupon\"")));
    }

    @Test
    public void topWeddingChannelShowsItsTabsAndPlanners() throws Exception {
        // One served label; the tabs must show it next to 推荐, which is not in the reply.
        LocalServer.serve("hps/home/figure/topWedding/index",
                ok("{\"labels\":[{\"id\":3,\"name\":\"户外婚礼\"}]}"));
        LocalServer.serve("hps/home/figure/topWedding/center",
                ok("{\"person\":[{\"id\":8,\"name\":\"王晓\",\"title\":\"总策划\","
                        + "\"motto\":\"用心\",\"tag\":[\"十年经验\"]}]}"));
        Activity activity = open(ARouter.getInstance()
                .build("/merchant_lib/top_wedding_custom_activity"));

        assertTrue(activity instanceof TopWeddingCustomActivity);
        List<String> texts = texts(activity.getWindow()
                .getDecorView());
        assertTrue(texts.toString(), texts.contains("高端婚礼定制"));
        assertTrue(texts.toString(), texts.contains("推荐") && texts.contains("户外婚礼"));
        // A planner's title and name are shown as one text joined by a space.
        assertTrue(texts.toString(), texts.contains("总策划 王晓"));
        assertTrue(texts.toString(), texts.contains("十年经验"));
        // The center is asked for with property_id=2, though the route passed no property.
        assertNotNull(requestTo("topWedding/center?property_id=2"));
    }

    @Test
    public void topWeddingChannelVideoShowsItsMerchantRowWhoseEnterOpensTheMerchant() {
        LocalServer.serve("hps/home/figure/topWedding/index", ok("{\"labels\":[]}"));
        // The video's merchant is 43, not 42, so the started intent's id shows that it came from
        // this row.
        LocalServer.serve("hps/home/figure/topWedding/center", ok("{\"videos\":[{\"id\":1,"
                + "\"path\":\"http://video.example/a.mp4\",\"merchant\":{\"id\":43,"
                + "\"name\":\"花间婚礼\",\"is_follow\":true}}]}"));
        Activity activity = open(ARouter.getInstance()
                .build("/merchant_lib/top_wedding_custom_activity"));

        // the merchant's name and 进店 share one row laid over the video's foot
        View decor = activity.getWindow()
                .getDecorView();
        View enter = viewWithText(decor, "进店");
        View name = viewWithText(decor, "花间婚礼");
        // Enter's top above the name's bottom, and its left past the name's right edge, put the
        // two in one row.
        assertTrue(top(enter) < top(name) + name.getHeight() && left(enter) > left(name)
                + name.getWidth());
        tap(enter);
        Intent merchant = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MerchantDetailActivity.class.getName(), merchant.getComponent()
                .getClassName());
        assertEquals(43L, merchant.getLongExtra("id", 0));
    }

    @Test
    public void plannerPageShowsThePlannerWithTheirCases() throws Exception {
        LocalServer.serve("hps/home/figure/person/show",
                ok("{\"person\":{\"id\":8,\"name\":\"王晓\",\"motto\":\"用心\","
                        + "\"title\":\"总策划\",\"tag\":[\"十年经验\"],"
                        + "\"merchant\":{\"id\":42,\"name\":\"御尚婚礼\"}},"
                        + "\"list\":[{\"id\":9,\"title\":\"星空婚礼\","
                        + "\"marks\":[{\"id\":1,\"name\":\"星空\"}]}],\"page_count\":1}"));
        // The route's extras plannerId 8 and propertyId 2 become id=8&property_id=2 in the show
        // request.
        Activity activity = open(ARouter.getInstance()
                .build("/merchant_lib/wedding_planner_activity")
                .withLong("plannerId", 8)
                .withInt("propertyId", 2));

        assertTrue(activity instanceof WeddingPlannerActivity);
        List<String> texts = texts(activity.getWindow()
                .getDecorView());
        // The motto is shown after the prefix 座右铭:.
        assertTrue(texts.toString(), texts.contains("王晓") && texts.contains("座右铭:用心"));
        assertTrue(texts.toString(), texts.contains("御尚婚礼") && texts.contains("星空婚礼"));
        assertTrue(texts.toString(), texts.contains("十年经验") && texts.contains("星空"));
        assertNotNull(requestTo("person/show?id=8&property_id=2"));
    }
}
