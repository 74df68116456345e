/*
 * Robolectric tests that open a diary through its ARouter route with id 9 against LocalServer,
 * which serves canned JSON for the diary, its comments, related diaries and mentions. They then
 * read the screen's views, the requests the server recorded, and the intents captured by the
 * activity's shadow. openDiary holds the common setup: a logged-in reader with id 25, who is not
 * the author, plus the four loads, with each test's contents spliced into the diary JSON. The
 * style path supplies layout trees named by the diary's top_data, which the screen builds into
 * cards. Taps go through DiaryTests.tapCentre, and Robolectric's main looper is advanced where a
 * timer has to fire.
 */
package com.dratenia.hljdiarylibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.widgets.recyclerbanner.CommonBannerView;
import com.dratenia.hljdynamiclibrary.widgets.DynamicMerchantRankView;
import com.dratenia.hljmerchanthomelibrary.views.activity.MerchantDetailActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.WorkDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * A diary opened from its route loads the diary with its replies, related diaries, mentions and
 * the dynamic styles; the diary's top merchant card is built from the "diary_dynamic_style"
 * style, its texts filled from the diary's JSON by a JSON path and by a script run in Rhino; a
 * reader's like is sent to the diary.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class DiaryDetailTest {

    /**
     * Runs after every test, failing ones included, so served paths do not carry over.
     */
    @After
    public void tearDown() {
        LocalServer.reset();
    }

    @Test
    public void diaryFromItsRouteShowsTheTopMerchantCardOfTheDynamicStyle() throws Exception {
        // a logged-in reader
        RuntimeEnvironment.getApplication()
                .getSharedPreferences("hlj_user_session", 0)
                .edit()
                .putString("user_json", "{\"id\":25,\"nick\":\"Reader\"}")
                .commit();
        // The server is started before the first path is served and before the screen opens, so
        // the screen's first loads find their responses.
        LocalServer.start();
        // top_data.fixed_dynamic_style names "top_merchant", the key under which the style
        // response holds the card tree, and top_data.data is the object that the tree's json_path
        // "$.data.name" reads, which gives "Rose Studio".
        LocalServer.serve("p/wedding/home/APIDiary/detail",
                CardTests.ok("{\"id\":9,\"title\":\"Spring wedding\",\"user_id\":3,"
                        + "\"user\":{\"id\":3,\"nick\":\"Bride Lin\"},\"contents\":[],"
                        + "\"top_data\":{\"fixed_dynamic_style\":\"top_merchant\","
                        + "\"data\":{\"name\":\"Rose Studio\",\"score\":4.9}}}"));
        LocalServer.serve("p/wedding/home/APIMixComment/commentList",
                CardTests.ok("{\"list\":[],\"page_count\":0}"));
        LocalServer.serve("p/wedding/index.php/Home/APIDiary/RelatedRecDiaryList",
                CardTests.ok("{\"list\":[],\"page_count\":0}"));
        LocalServer.serve("hps/home/diary/diary/diaryMention", CardTests.ok("[]"));
        LocalServer.serve("p/wedding/home/APICommunityPraise/like", CardTests.ok("{}"));
        // Served ahead of time because the card's click action sends a GET to this path.
        LocalServer.serve("p/wedding/home/APIMerchant/follow", CardTests.ok("{}"));
        // A row UIView with two labels: the first takes its text from the JSON path and sends the
        // GET when clicked; the second runs the script function score, where the parentheses add 4
        // + 0.9 first, so the label reads "Score 4.9" and not "Score 40.9".
        LocalServer.serve("p/wedding/index.php/Home/APIDynamic/compress_style_v2",
                CardTests.ok("{\"top_merchant\":{\"type\":\"UIView\","
                        + "\"layout\":{\"flexDirection\":\"row\",\"padding\":\"8\"},"
                        + "\"children\":[{\"type\":\"UILabel\",\"id\":\"merchant_name\","
                        + "\"actions\":[{\"type\":\"action_text\",\"json_path\":\"$.data.name\"},"
                        + "{\"type\":\"action_click\",\"http\":{\"http_type\":\"get\","
                        + "\"http_url\":\"p/wedding/home/APIMerchant/follow\","
                        + "\"body\":{\"merchant_id\":\"4\"}}}]},"
                        + "{\"type\":\"UILabel\",\"layout\":{\"marginLeft\":\"6\"},"
                        + "\"actions\":[{\"type\":\"action_text\",\"functionName\":\"score\","
                        + "\"js\":\"function score() { return 'Score ' + (4 + 0.9); }\"}]}]}}"));

        // Opening through the route, rather than with a direct Intent, also checks that the path
        // resolves to the diary screen.
        Activity detail = CardTests.open(ARouter.getInstance()
                .build("/diary_lib/diary_detail_activity")
                .withLong("id", 9));

        // The detail is requested with the route's id 9 as its query.
        assertNotNull(DiaryTests.takeRequest("p/wedding/home/APIDiary/detail?id=9"));
        // the sticky card is built at once; the list shows it only once its row scrolls away
        List<String> card = CardTests.texts(((android.view.ViewGroup) detail.findViewById(
                R.id.fl_top_merchant)).getChildAt(0));
        // The card is the first child of fl_top_merchant, and it holds the text taken from the
        // JSON path.
        assertTrue(card.toString(), card.contains("Rose Studio"));
        // The script's result reaches the second label.
        assertTrue(card.toString(), card.contains("Score 4.9"));
        // a tap on the card's name sends its GET with the body as the query
        CardTests.click(((android.view.ViewGroup) ((android.view.ViewGroup) detail.findViewById(
                R.id.fl_top_merchant)).getChildAt(0)).getChildAt(0));
        // For an http_type of get, the body object {"merchant_id":"4"} becomes the query string,
        // and no body is sent.
        RecordedRequest follow = DiaryTests.takeRequest("p/wedding/home/APIMerchant/follow");
        assertEquals("GET /p/wedding/home/APIMerchant/follow?merchant_id=4", follow.getMethod()
                + " " + follow.getPath());

        // a like counts at once and is sent to the diary
        CardTests.click(detail.findViewById(R.id.tv_praise));
        // The praise tap sends the like request right away.
        RecordedRequest like = DiaryTests.takeRequest("p/wedding/home/APICommunityPraise/like");
        assertNotNull(like);
        assertTrue(like.getBody()
                .readUtf8()
                .contains("\"entity_type\":\"Diary\""));
        // The count already reads 1 right after the tap.
        assertEquals("1", ((TextView) detail.findViewById(R.id.tv_praise)).getText()
                .toString());
    }

    /** The diary of the given contents, opened from its route by a logged-in reader. */
    private static Activity openDiary(String more) throws Exception {
        // The reader id 25 differs from the author id 3, so the screen is shown to a reader and
        // not to the author.
        RuntimeEnvironment.getApplication()
                .getSharedPreferences("hlj_user_session", 0)
                .edit()
                .putString("user_json", "{\"id\":25,\"nick\":\"Reader\"}")
                .commit();
        LocalServer.start();
        // `more` is inserted after "is_published":true, so it has to be JSON members with no
        // leading comma; for example, "\"contents\":[]" gives
        // {…,"is_published":true,"contents":[]}.
        LocalServer.serve("p/wedding/home/APIDiary/detail", CardTests.ok("{\"id\":9,"
                + "\"title\":\"Spring wedding\",\"user\":{\"id\":3},\"is_published\":true," + more
                + "}"));
        LocalServer.serve("p/wedding/home/APIMixComment/commentList",
                CardTests.ok("{\"list\":[],\"page_count\":0}"));
        LocalServer.serve("p/wedding/index.php/Home/APIDiary/RelatedRecDiaryList",
                CardTests.ok("{\"list\":[],\"page_count\":0}"));
        LocalServer.serve("hps/home/diary/diary/diaryMention", CardTests.ok("[]"));
        // Returns the screen as soon as it is open, with no extra settle; the tests read it and
        // tap it from there.
        return CardTests.open(ARouter.getInstance()
                .build("/diary_lib/diary_detail_activity")
                .withLong("id", 9));
    }

    @Test
    public void workCardShowsTheWorkBesideItsCoverAndOpensIt() throws Exception {
        // Two type-5 contents: a work with id 21 and its merchant, and one with id 0, which is the
        // row that must show "暂无套餐".
        Activity detail = openDiary("\"contents\":[{\"type\":5,\"content\":{\"id\":21,"
                + "\"title\":\"Garden package\",\"show_price\":8800,\"merchant\":{\"id\":4,"
                + "\"property_id\":2}}},{\"type\":5,\"content\":{\"id\":0}}]");
        RecyclerView list = ((PullToRefreshVerticalRecyclerView) detail.findViewById(
                R.id.recyclerView)).getRefreshableView();
        // a gone work says so
        assertTrue(DiaryTests.rowTexts(list)
                .contains("暂无套餐"));
        View card = CardTests.viewWithText(list, "Garden package");
        // Walks up from the title to the list's direct child, which is the work card's whole row.
        while (card.getParent() != list) {
            card = (View) card.getParent();
        }
        // The card must be on screen for the measured positions and the centre tap to mean
        // anything.
        assertTrue(DiaryTests.onScreen(detail, card));
        // the 108x72dp cover at the left, the title and the price beside it, within its height
        View cover = card.findViewById(R.id.img_cover);
        int[] c = new int[2], t = new int[2], p = new int[2];
        cover.getLocationInWindow(c);
        card.findViewById(R.id.tv_title)
                .getLocationInWindow(t);
        card.findViewById(R.id.tv_show_price)
                .getLocationInWindow(p);
        // dp2px converts the layout's dp sizes to this device's pixels, so the check holds at any
        // density.
        int w = CommonUtil.dp2px(detail, 108), h = CommonUtil.dp2px(detail, 72);
        assertTrue(cover.getWidth() == w && cover.getHeight() == h);
        // The title starts right of the cover, not above its top; the price is left-aligned with
        // the title and starts above the cover's bottom edge.
        assertTrue(t[0] >= c[0] + w && t[1] >= c[1] && p[0] == t[0] && p[1] < c[1] + h);
        DiaryTests.tapCentre(detail.getWindow()
                .getDecorView(), card);
        CardTests.settle();
        // The shadow records the started intent instead of launching it; it has to name the work
        // screen and carry the work's id 21.
        Intent work = shadowOf(detail).getNextStartedActivity();
        assertEquals(WorkDetailActivity.class.getName(), work.getComponent()
                .getClassName());
        assertEquals(21L, work.getLongExtra("id", 0));
    }

    @Test
    public void merchantCardShowsItsLogoBesideTheNameAndOpensFromItsStars() throws Exception {
        // A type-4 content is a merchant with id 4, whose merchant_comment score of 4.5 fills the
        // stars.
        Activity detail = openDiary("\"contents\":[{\"type\":4,\"content\":{\"id\":4,"
                + "\"name\":\"Rose Studio\",\"merchant_comment\":{\"score\":4.5}}}]");
        RecyclerView list = ((PullToRefreshVerticalRecyclerView) detail.findViewById(
                R.id.recyclerView)).getRefreshableView();
        // findViewById on the list returns the first star rating bar among its rows.
        RatingBar stars = list.findViewById(R.id.star_rating_bar);
        assertTrue(DiaryTests.onScreen(detail, stars));
        View card = stars;
        // Climbs from the stars to the row that is the list's direct child.
        while (card.getParent() != list) {
            card = (View) card.getParent();
        }
        // the logo at the left, the name beside it
        View cover = card.findViewById(R.id.img_cover);
        int[] c = new int[2], t = new int[2];
        cover.getLocationInWindow(c);
        card.findViewById(R.id.tv_title)
                .getLocationInWindow(t);
        // The name starts right of the logo, and its top is above the logo's bottom edge.
        assertTrue(t[0] >= c[0] + cover.getWidth() && t[1] < c[1] + cover.getHeight());
        // a finger on the stars opens the merchant and leaves the score as it is
        DiaryTests.tapCentre(detail.getWindow()
                .getDecorView(), stars);
        CardTests.settle();
        // The tap on the stars opens the merchant screen with id 4.
        Intent merchant = shadowOf(detail).getNextStartedActivity();
        assertEquals(MerchantDetailActivity.class.getName(), merchant.getComponent()
                .getClassName());
        assertEquals(4L, merchant.getLongExtra("id", 0));
        // The rating still reads 4.5 after the tap.
        assertEquals(4.5f, stars.getRating(), 0.01f);
    }

    @Test
    public void packedUpDiaryShowsTheNextTitleAndOpensInFull() throws Exception {
        // is_fold true with an image (type 3), a title (type 1) and a text (type 2): the folded
        // list shows up to the title and hides the text.
        Activity detail = openDiary("\"is_fold\":true,\"contents\":[{\"type\":3,"
                + "\"content\":{\"image_path\":\"a.png\"}},{\"type\":1,\"content\":\"The day\"},"
                + "{\"type\":2,\"content\":\"Rain at noon\"}]");
        RecyclerView list = ((PullToRefreshVerticalRecyclerView) detail.findViewById(
                R.id.recyclerView)).getRefreshableView();
        List<String> texts = DiaryTests.rowTexts(list);
        // the folded part starts with its title, above 展开全文
        assertTrue(texts.toString(), texts.contains("The day") && texts.contains("展开全文")
                && !texts.contains("Rain at noon"));
        // The expand row must be on screen to be tapped at its centre.
        View more = CardTests.viewWithText(list, "展开全文");
        assertTrue(DiaryTests.onScreen(detail, more));
        DiaryTests.tapCentre(detail.getWindow()
                .getDecorView(), more);
        // The rows are read again at once, with no settle, so the tap's expansion must be applied
        // right away, and the expand row must be gone.
        texts = DiaryTests.rowTexts(list);
        assertTrue(texts.toString(), texts.contains("Rain at noon") && !texts.contains("展开全文"));
    }

    @Test
    public void merchantRankStacksItsCardsAndItsTitleFollowsTheTurn() throws Exception {
        // Served before openDiary starts the server; the key "rank" matches
        // top_data.dynamic_style, and the action reads the list from "$.data".
        LocalServer.serve("p/wedding/index.php/Home/APIDynamic/compress_style_v2",
                CardTests.ok("{\"rank\":{\"type\":\"DynamicMerchantRankView\","
                        + "\"layout\":{\"width\":\"100%\"},\"actions\":[{\"type\":"
                        + "\"action_merchant_rank\",\"json_path\":\"$.data\"}]}}"));
        // Two merchants, so the banner has a front card and one card behind it.
        Activity detail = openDiary("\"contents\":[],\"top_data\":{\"dynamic_style\":\"rank\",\"data\":{"
                + "\"list\":[{\"name\":\"Rose Studio\"},{\"name\":\"Lake Hotel\"}]}}");
        TextView title = (TextView) CardTests.viewWithText(detail.getWindow()
                .getDecorView(), "Rose Studio");
        View rank = title;
        // Climbs from the first merchant's title to the enclosing rank view, which holds the
        // banner.
        while (!(rank instanceof DynamicMerchantRankView)) {
            rank = (View) rank.getParent();
        }
        RecyclerView pager = ((CommonBannerView) rank.findViewById(
                com.dratenia.hljdynamiclibrary.R.id.dynamic_banner_view)).getViewPager();
        // the front card whole at the start, narrower than the banner; the next sticks out past it
        LinearLayoutManager cards = (LinearLayoutManager) pager.getLayoutManager();
        // The first visible position is the card in front.
        View front = cards.findViewByPosition(cards.findFirstVisibleItemPosition());
        // The next position is the card stacked behind it.
        View behind = cards.findViewByPosition(cards.findFirstVisibleItemPosition() + 1);
        // translationX is added because the stacked card is shifted from its laid-out place; for
        // example, right 300 with translation 20 ends at 320, which must be past the front card
        // but within the pager.
        float behindEnd = behind.getRight() + behind.getTranslationX();
        assertTrue(front.getLeft() == 0 && front.getRight() < behindEnd
                && behindEnd <= pager.getWidth());
        // the banner turns (every 4 s) and the title names the merchant in front
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
        CardTests.settle();
        assertEquals("Lake Hotel", title.getText()
                .toString());
    }
}
