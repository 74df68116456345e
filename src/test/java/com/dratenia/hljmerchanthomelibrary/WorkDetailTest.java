/*
 * Robolectric tests of the work detail screen and the case photo detail screen, each opened
 * through its ARouter route with ids set by the test and fed JSON that LocalServer returns.
 * openWork serves work 7's detail and opens it, so each work test supplies only the JSON that
 * shapes what it checks: the texts, the services sheet, the media and intro photo viewers,
 * collecting, and the header rows. Actions are checked through the next started intent or the
 * requests list. A requests call made before an action goes unchecked, and the one made after it
 * is asserted on. LocalServer is reset after every test.
 */
package com.dratenia.hljmerchanthomelibrary;

import static com.dratenia.hljcardlibrary.CardTests.click;
import static com.dratenia.hljcardlibrary.CardTests.ok;
import static com.dratenia.hljcardlibrary.CardTests.open;
import static com.dratenia.hljcardlibrary.CardTests.requests;
import static com.dratenia.hljcardlibrary.CardTests.settle;
import static com.dratenia.hljcardlibrary.CardTests.show;
import static com.dratenia.hljcardlibrary.CardTests.tap;
import static com.dratenia.hljcardlibrary.CardTests.texts;
import static com.dratenia.hljcardlibrary.CardTests.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcommonlibrary.models.customer.CustomerUser;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljcommonlibrary.views.SwitchBtnOverScrollView;
import com.dratenia.hljcommonlibrary.views.widgets.ScrollableLayout;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljmerchanthomelibrary.views.activity.WorkIntroPicsPageViewActivity;
import com.dratenia.hljquestionanswer.activities.AskQuestionListActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.WorkMediasActivity;
import com.example.suncloud.hljweblibrary.views.activities.HljWebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Work detail and case photo detail, opened from their routes: each asks for its id and shows
 * what the server sends; a tap on the work's top photos opens its medias, one on a photo of its
 * text-and-image detail opens those photos, 查看详情 its services; a signed-in user collects the
 * work from its bottom bar; the header's rows take a tap once the page is scrolled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class WorkDetailTest {

    @After
    public void tearDown() {
        LocalServer.reset();
    }

    /** Work 7's detail screen, opened by its route, on the work's JSON. */
    private static Activity openWork(String work) {
        // Serves the given JSON as the detail answer and then opens the route with id 7. The
        // detail GET that tests later look for carries id=7.
        LocalServer.serve("p/wedding/index.php/Home/APISetMeal/detail", ok(work));
        return open(ARouter.getInstance()
                .build("/merchant_lib/work_detail_activity")
                .withLong("id", 7L));
    }

    @Test
    public void workDetailShowsTheWork() throws Exception {
        // A titled, priced work of merchant 8 (owned by user 9) with no media. It has a one-row
        // summary, services grouped under 服装造型, and a question count of 3 with two questions sent.
        Activity activity = openWork("{\"id\":7,\"title\":\"森系婚纱照\",\"show_price\":3999,"
                + "\"property_id\":6,\"merchant\":{\"id\":8,\"user_id\":9},\"media_items\":[],"
                + "\"mealInfoValueItems\":[{\"title\":\"服装\",\"field_value\":\"3套\"}],"
                + "\"mealInfoValue\":[{\"title\":\"服装造型\",\"children\":[{\"title\":\"服装\","
                + "\"field_value\":[\"3套\"]}]}],\"qa_question_count\":3,\"qa_question\":["
                + "{\"title\":\"婚纱可以自选吗？\"},{\"title\":\"拍摄需要多久？\"}]}");

        List<String> paths = requests();
        // The detail is requested by GET, with id 7 in its query string.
        assertTrue(paths.toString(), paths.stream()
                .anyMatch(p -> p.startsWith("GET /p/wedding/index.php/Home/APISetMeal/detail?")
                        && p.contains("id=7")));
        List<String> texts = texts(activity.getWindow()
                .getDecorView());
        assertTrue(texts.toString(), texts.contains("森系婚纱照"));
        assertTrue(texts.toString(), texts.contains("图文详情"));
        // 问大家: the count and two of the questions
        assertTrue(texts.toString(), texts.containsAll(List.of("问大家 (3)", "婚纱可以自选吗？",
                "拍摄需要多久？")));
        // the bar hides the page's tabs scrolled under it
        assertNotNull(activity.findViewById(R.id.action_layout)
                .getBackground());

        // 查看详情: the services, on a sheet that hides the page under its rows
        tap(activity.findViewById(R.id.tv_detail));
        // After 查看详情, the services list shows the group title 服装造型, and its parent has a
        // background drawn over the page.
        View services = activity.findViewById(R.id.rv_service);
        assertTrue(texts(services).contains("服装造型"));
        assertNotNull(((View) services.getParent()).getBackground());
    }

    @Test
    public void tapOnTheWorksPhotoOpensItsMedias() throws Exception {
        Activity activity = openWork("{\"id\":7,\"title\":\"森系婚纱照\",\"property_id\":6,"
                + "\"merchant\":{\"id\":8},\"media_items\":[{\"type\":1,\"image\":{\"image_path\":"
                + "\"http://img.example/w1.jpg\"}},{\"type\":1,\"image\":{\"image_path\":"
                + "\"http://img.example/w2.jpg\"}}]}");
        // The top medias pager is the ViewPager inside the switch view's over-scroll view; its
        // first child is clicked.
        ViewPager pager = ((SwitchBtnOverScrollView) activity.findViewById(R.id.top_medias_view))
                .getViewPager()
                .getOverscrollView();
        click(pager.getChildAt(0));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WorkMediasActivity.class.getName(), next.getComponent()
                .getClassName());
        Activity medias = show(next);
        // Pager children need not be in position order, so the expected count uses the started
        // intent's position extra. Position 0 with two images gives 1/2.
        assertEquals((next.getIntExtra("position", -1) + 1) + "/2",
                ((TextView) medias.findViewById(com.dratenia.hljimagelibrary.R.id.tv_count))
                        .getText()
                        .toString());
    }

    @Test
    public void theMediasTabsStepBetweenTheVideosAndThePhotos() throws Exception {
        // A video first and an image second in the media list.
        Activity activity = openWork("{\"id\":7,\"title\":\"森系婚纱照\",\"property_id\":6,"
                + "\"merchant\":{\"id\":8},\"media_items\":[{\"type\":2,\"video\":{\"path\":"
                + "\"http://img.example/v1.mp4\"}},{\"type\":1,\"image\":{\"image_path\":"
                + "\"http://img.example/w1.jpg\"}}]}");
        ViewPager pager = ((SwitchBtnOverScrollView) activity.findViewById(R.id.top_medias_view))
                .getViewPager()
                .getOverscrollView();
        // The second pager child is clicked, and the medias screen it starts is shown.
        click(pager.getChildAt(1));
        Activity medias = show(shadowOf(activity).getNextStartedActivity());
        View root = medias.getWindow()
                .getDecorView();
        TextView count = medias.findViewById(com.dratenia.hljimagelibrary.R.id.tv_count);

        // Tapping 图片 shows the single image as 1/1 and checks cb_image. Tapping 视频 then hides the
        // count and checks cb_video.
        tap(viewWithText(root, "图片"));
        assertEquals("1/1", count.getText()
                .toString());
        assertTrue(((Checkable) medias.findViewById(R.id.cb_image)).isChecked());
        tap(viewWithText(root, "视频"));
        assertFalse(count.isShown());
        assertTrue(((Checkable) medias.findViewById(R.id.cb_video)).isChecked());
    }

    @Test
    public void tapOnAnIntroPhotoOpensTheIntroPhotos() throws Exception {
        // The intro detail is served as two photos; the first has a description, which appears on
        // the page.
        LocalServer.serve("p/wedding/index.php/home/APISetMeal/infoDetail",
                ok("[{\"image_path\":\"http://img.example/i1.jpg\",\"describe\":\"礼服细节\"},"
                        + "{\"image_path\":\"http://img.example/i2.jpg\"}]"));
        Activity activity = openWork("{\"id\":7,\"title\":\"森系婚纱照\",\"property_id\":6,"
                + "\"merchant\":{\"id\":8},\"media_items\":[]}");
        assertTrue(texts(activity.getWindow()
                .getDecorView()).contains("礼服细节"));
        // Clicking the cover opens the intro photo viewer on the first of the two photos, 1/2.
        click(activity.findViewById(R.id.iv_cover));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WorkIntroPicsPageViewActivity.class.getName(), next.getComponent()
                .getClassName());
        Activity pics = show(next);
        assertEquals("1/2", ((TextView) pics.findViewById(com.dratenia.hljimagelibrary.R.id.tv_count))
                .getText()
                .toString());
    }

    @Test
    public void aSignedInUserCollectsTheWork() throws Exception {
        // A CustomerUser with id 25 is set as the session user before the work opens.
        UserSession.getInstance()
                .setUser(RuntimeEnvironment.getApplication(), GsonUtil.getGsonInstance()
                        .fromJson("{\"id\":25}", CustomerUser.class));
        LocalServer.serve("p/wedding/index.php/home/APISetMeal/addCollection", ok("{}"));
        Activity activity = openWork("{\"id\":7,\"title\":\"森系婚纱照\",\"show_price\":3999,"
                + "\"property_id\":6,\"merchant\":{\"id\":8,\"user_id\":9},\"media_items\":[]}");
        // The requests made while the page loads are read here and left unchecked.
        requests();

        // 收藏 in the bar's local row, tapped where a finger lands
        TextView collect = (TextView) viewWithText(activity.getWindow()
                .getDecorView(), "收藏");
        // After the tap, the label reads 已收藏, and the POST to addCollection carries set_meal_id 7.
        tap(collect);
        assertEquals("已收藏", collect.getText()
                .toString());

        List<String> paths = requests();
        assertTrue(paths.toString(), paths.stream()
                .anyMatch(p -> p.startsWith("POST /p/wedding/index.php/home/APISetMeal/addCollection")
                        && p.contains("\"set_meal_id\":7")));
    }

    /**
     * A fixed 360×640dp xxhdpi screen, which at density 3 is 1080×1920 pixels, gives the header a
     * set size for the scroll below.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void tapsOnTheGiftAndPromiseRowsOpenTheirPages() throws Exception {
        UserSession.getInstance()
                .setUser(RuntimeEnvironment.getApplication(), GsonUtil.getGsonInstance()
                        .fromJson("{\"id\":25}", CustomerUser.class));
        // Property 2, with a merchant privilege that has a consult gift line, a guide path and one
        // promise.
        Activity activity = openWork("{\"id\":7,\"title\":\"森系婚纱照\",\"property_id\":2,"
                + "\"merchant\":{\"id\":8,\"privilege\":{\"consult_gift\":\"咨询送相框\","
                + "\"guide_path\":\"http://web.example/guide\",\"merchant_promise\":[\"准时交片\"]}},"
                + "\"media_items\":[]}");
        View root = activity.getWindow()
                .getDecorView();
        requests();

        // Tapping the gift row posts to APIMerchantPrivilege/message with merchant_id 8.
        tap((View) viewWithText(root, "咨询送相框").getParent());
        assertTrue(requests().stream()
                .anyMatch(p -> p.startsWith("POST /p/wedding/home/APIMerchantPrivilege/message")
                        && p.contains("\"merchant_id\":8")));

        // the page scrolled by a third of its header: the promise row moves with it, clear of the
        // tabs and pager
        ScrollableLayout page = activity.findViewById(R.id.scrollable_layout);
        // Scrolls by a third of the first child's height: a 900px header scrolls by 300, and
        // integer division drops any remainder.
        page.scrollTo(0, page.getChildAt(0)
                .getHeight() / 3);
        // The promise text's grandparent is the row that is tapped. It opens the web view with the
        // privilege's guide_path as its path extra.
        tap((View) viewWithText(root, "准时交片").getParent()
                .getParent());
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(HljWebViewActivity.class.getName(), web.getComponent()
                .getClassName());
        assertEquals("http://web.example/guide", web.getStringExtra("path"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void withNoCommentOrQuestionTheHeaderSaysSoAndItsWordOpensTheAskList()
            throws Exception {
        // The JSON holds no comments or questions, so the header shows 暂无评价 and the prompt to ask
        // the merchant.
        Activity activity = openWork("{\"id\":7,\"title\":\"森系婚纱照\",\"property_id\":2,"
                + "\"merchant\":{\"id\":8},\"media_items\":[]}");
        View root = activity.getWindow()
                .getDecorView();
        assertNotNull(viewWithText(root, "暂无评价"));

        // Tapping the prompt opens the ask list for work 7, with is_show_key_board set to true.
        tap(viewWithText(root, "暂无提问，快来问问商家吧"));
        Intent ask = shadowOf(activity).getNextStartedActivity();
        assertEquals(AskQuestionListActivity.class.getName(), ask.getComponent()
                .getClassName());
        assertEquals(7L, ask.getLongExtra("work_id", 0));
        assertTrue(ask.getBooleanExtra("is_show_key_board", false));
    }

    @Test
    public void casePhotoDetailShowsThePhotoAndStepsToTheNext() throws Exception {
        // Photo 3 is served with meal_type 1 and a shooting time; the screen shows 作品 and the
        // time.
        LocalServer.serve("p/wedding/Home/APISetMealRelation/case_photo_detail",
                ok("{\"id\":3,\"meal_type\":1,\"shooting_time\":\"2020年5月\"}"));
        // id is the photo shown, ids is the sequence to step through, and position is that photo's
        // index in ids.
        Bundle bundle = new Bundle();
        bundle.putLong("id", 3L);
        bundle.putLongArray("ids", new long[]{3L, 4L});
        bundle.putInt("position", 0);
        Activity activity = open(ARouter.getInstance()
                .build("/merchant_lib/case_photo_detail_activity")
                .with(bundle));

        List<String> texts = texts(activity.getWindow()
                .getDecorView());
        assertTrue(texts.toString(), texts.contains("作品"));
        assertTrue(texts.toString(), texts.contains("2020年5月"));
        requests();

        // next_layout steps from position 0 to the next entry in ids, so the detail is requested
        // with case_photo_id=4.
        click(activity.findViewById(R.id.next_layout));
        List<String> paths = requests();
        assertTrue(paths.toString(), paths.stream()
                .anyMatch(p -> p.contains("case_photo_detail?case_photo_id=4")));
    }
}
