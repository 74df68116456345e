/*
 * Checks the search result screen, NewSearchResultActivity, against fixed replies from the static
 * LocalServer for the search index route. Each test picks a tab through the show_tabs extra and a
 * word through the keyword extra. The replies add a brand block, a coupon, a recommend block or a
 * filters.showImage value, which decide the cards and headers that are drawn. The tests then read
 * texts, positions and sizes, tap views, and inspect the intents the application recorded.
 * frontProduct serves the banner test and workResults serves the two work-card tests; tearDown
 * resets the server after each test.
 */
package com.dratenia.hljsearchlibrary;

import static com.dratenia.hljcardlibrary.CardTests.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.widgets.recyclerbanner.CommonBannerView;
import com.dratenia.hljmerchanthomelibrary.views.activity.MerchantDetailActivity;
import com.dratenia.hljsearchlibrary.model.SearchRecommendInfo;
import com.dratenia.hljsearchlibrary.view.activity.NewSearchResultActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/**
 * A word's results: the product tab shows what the server found, and a sort asks again; a brand ad
 * lies under the see-through bar above the results, and the coupon card receives its coupon.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class SearchResultTest {

    @After
    public void tearDown() {
        // Each test registers its own routes with serve, so the shared static server is cleared
        // after every test.
        LocalServer.reset();
    }

    @Test
    public void productResultsAreShownAndSortedByPrice() throws Exception {
        // One shopProduct entry with page_count 1, so the list holds a single card and no further
        // page is expected.
        LocalServer.serve("hms/hljBusinessSearch/appApi/search/index",
                ok("{\"list\":[{\"entity_type\":\"shopProduct\",\"entity\":{\"id\":8,"
                        + "\"title\":\"手工喜糖礼盒\",\"show_price\":99,\"sold_count\":35}}],"
                        + "\"page_count\":1}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                NewSearchResultActivity.class);
        intent.putExtra("keyword", "喜糖");
        // show_tabs limits the screen to the product tab, whose value appears as type=shop_product
        // in the request checked below.
        intent.putExtra("show_tabs", "shop_product");
        NewSearchResultActivity activity = (NewSearchResultActivity) CardTests.show(intent);

        List<String> requests = CardTests.requests();
        // The requests are read right after show, so the first search must already have been sent
        // when the screen opened; the keyword is percent-encoded UTF-8.
        assertTrue(requests.toString(), requests.toString()
                .contains("GET /hms/hljBusinessSearch/appApi/search/index?type=shop_product&keyword=%E5%96%9C%E7%B3%96"));
        List<String> texts = CardTests.texts(activity.getWindow()
                .getDecorView());
        // sold_count 35 is shown as that number followed by a suffix, which checks that the card
        // bound the entity's fields.
        assertTrue(texts.toString(), texts.contains("手工喜糖礼盒") && texts.contains("35人购买"));

        // A click on the price sort box must send a fresh request that carries sort=price_asc.
        CardTests.click(activity.findViewById(R.id.cb_price_popular));
        assertTrue(CardTests.requests()
                .toString()
                .contains("sort=price_asc"));
    }

    @Test
    public void brandAdHeaderLiesAboveResultsAndTheCouponCardReceivesItsCoupon() throws Exception {
        // The reply holds one merchant result, a type 1 brand block that fills the header, and a
        // couponView with id 77 that the coupon card's receive button sends back.
        LocalServer.serve("hms/hljBusinessSearch/appApi/search/index",
                ok("{\"list\":[{\"entity_type\":\"merchant\",\"entity\":{\"id\":6,"
                        + "\"name\":\"星空婚纱摄影\"}}],\"page_count\":1,"
                        + "\"brand\":{\"type\":1,\"merchant\":{\"merchant_id\":5,"
                        + "\"merchant_name\":\"花园婚礼策划\"},\"template_config\":{}},"
                        + "\"couponView\":{\"id\":77,\"value\":100,\"money_sill\":1000}}"));
        // The receive route answers an empty object, which the screen reports as success, as the
        // toast check shows.
        LocalServer.serve("p/wedding/index.php/home/APIUserCoupon/ReceiveCoupon", ok("{}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                NewSearchResultActivity.class);
        intent.putExtra("keyword", "婚礼");
        intent.putExtra("show_tabs", "merchant");
        NewSearchResultActivity activity = (NewSearchResultActivity) CardTests.show(intent);

        View header = activity.findViewById(R.id.layout_header);
        // A positive view_pager height shows that the results still get room below the brand
        // header.
        assertTrue(activity.findViewById(R.id.view_pager)
                .getHeight() > 0);
        assertTrue(CardTests.texts(header)
                .contains("花园婚礼策划"));
        assertTrue(CardTests.texts(activity.findViewById(R.id.recycler_view))
                .contains("星空婚纱摄影"));
        // The header starts at the top of the page, beneath the see-through bar.
        int[] headerAt = new int[2];
        // getLocationInWindow writes x and then y, so index 1 compares the vertical positions of
        // the header and the bar.
        int[] barAt = new int[2];
        header.getLocationInWindow(headerAt);
        activity.findViewById(R.id.bar_layout)
                .getLocationInWindow(barAt);
        assertEquals(barAt[1], headerAt[1]);

        CardTests.requests();
        // Tapping the receive button sends the couponView's id 77 as coupon_id, and the empty
        // reply is followed by the success toast.
        CardTests.tap(activity.findViewById(R.id.tv_receive));
        assertTrue(CardTests.requests()
                .toString()
                .contains("GET /p/wedding/index.php/home/APIUserCoupon/ReceiveCoupon?coupon_id=77"));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void multiImageAdPostersAndMerchantRowOpenTheirPages() throws Exception {
        // Brand type 2 with a template_config: one function poster with a url, one navigation tab
        // holding two posters, and an empty result list.
        LocalServer.serve("hms/hljBusinessSearch/appApi/search/index",
                ok("{\"list\":[],\"page_count\":1,\"brand\":{\"type\":2,"
                        + "\"merchant\":{\"merchant_id\":5,\"merchant_name\":\"花园婚礼策划\"},"
                        + "\"template_config\":{\"function_entra\":{\"posters\":[{\"id\":1,"
                        + "\"url\":\"https://www.app.example/p/1.html\"}]},\"navigation\":"
                        + "[{\"title\":\"热门\",\"posters\":[{\"id\":11},{\"id\":12}]}]}}}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                NewSearchResultActivity.class);
        intent.putExtra("keyword", "婚礼");
        intent.putExtra("show_tabs", "merchant");
        NewSearchResultActivity activity = (NewSearchResultActivity) CardTests.show(intent);

        // A tab page shows its pictures side by side.
        ViewGroup page = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.viewpager))
                .getChildAt(0);
        // The first tab page holds one child per poster in its navigation entry, two here.
        assertEquals(2, page.getChildCount());
        ViewGroup posters = activity.findViewById(R.id.poster_layout);
        CardTests.tap(posters.getChildAt(0)
                .findViewById(R.id.image));
        // The first function poster is tapped, and the intent it starts carries the poster's url
        // as the path extra.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://www.app.example/p/1.html", web.getStringExtra("path"));

        // The merchant row opens MerchantDetailActivity with the brand's merchant_id, 5, as the
        // long id extra.
        CardTests.tap(activity.findViewById(R.id.merchant_layout));
        Intent merchant = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MerchantDetailActivity.class.getName(), merchant.getComponent()
                .getClassName());
        assertEquals(5, merchant.getLongExtra("id", 0));
    }

    @Test
    public void aHotelTappedAndLeftShowsItsRecommendedHotelUnderIt() throws Exception {
        // A single hotel result with id 9; the recommendHotel route below supplies the hotel shown
        // after returning from it.
        LocalServer.serve("hms/hljBusinessSearch/appApi/search/index",
                ok("{\"list\":[{\"entity_type\":\"hotel\",\"entity\":{\"id\":9,"
                        + "\"name\":\"湖畔酒店\"}}],\"page_count\":1}"));
        LocalServer.serve("hms/merchant/appApi/home/hotelMerchant/recommendHotel",
                ok("[{\"id\":12,\"name\":\"山顶酒店\",\"hotel\":{\"price_start\":3000}}]"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                NewSearchResultActivity.class);
        intent.putExtra("keyword", "酒店");
        intent.putExtra("show_tabs", "hotel");
        // Built with an ActivityController instead of CardTests.show, so the same screen can be
        // paused and resumed later.
        ActivityController<NewSearchResultActivity> screen = Robolectric.buildActivity(
                NewSearchResultActivity.class, intent).setup();
        CardTests.settle();
        View decor = screen.get().getWindow().getDecorView();
        // Tapping the hotel's name starts a screen that carries its id, 9.
        CardTests.tap(CardTests.viewWithText(decor, "湖畔酒店"));
        assertEquals(9, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getLongExtra("id", 0));

        // Back from the hotel: the recommended one lies under it, opens, and its × takes it away.
        screen.pause().resume();
        // The pause and resume imitate coming back from the hotel page, and settle runs before the
        // recommended hotel (id 12, price_start 3000) is looked for under the tapped row.
        CardTests.settle();
        CardTests.tap(CardTests.viewWithText(decor, "山顶酒店"));
        assertEquals(12, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getLongExtra("id", 0));
        CardTests.tap(decor.findViewById(R.id.iv_close));
        // After the close icon is tapped, no view with the recommended hotel's name remains.
        assertNull(CardTests.viewWithText(decor, "山顶酒店"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void recommendCardOpensTheRankingAndItsBannerTheProduct() throws Exception {
        // The product's category sets is_waterfall_flow to true, and a recommend block carries a
        // ranking_url and one item whose comment user nick is the text tapped below.
        LocalServer.serve("hms/hljBusinessSearch/appApi/search/index",
                ok("{\"list\":[{\"entity_type\":\"shopProduct\",\"entity\":{\"id\":8,"
                        + "\"title\":\"喜糖礼盒\",\"category\":{\"is_waterfall_flow\":true}}}],"
                        + "\"page_count\":1,\"recommend\":{\"ranking_url\":\"https://www.app.example/r\","
                        + "\"list\":[{\"id\":81,\"comment\":{\"user\":{\"nick\":\"小糖\"}}}]}}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                NewSearchResultActivity.class);
        intent.putExtra("keyword", "喜糖");
        intent.putExtra("show_tabs", "shop_product");
        View root = CardTests.show(intent)
                .getWindow()
                .getDecorView();

        // Tapping the commenter's nick on the recommend card opens a web page with ranking_url
        // passed as the path extra.
        CardTests.tap(CardTests.viewWithText(root, "小糖"));
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://www.app.example/r", web.getStringExtra("path"));
        // the product route is not in this program: the router's fallback answers
        CardTests.tap(root.findViewById(R.id.view_banner));
        // A dialog that is showing is the only outcome checked for the banner tap.
        assertTrue(ShadowDialog.getLatestDialog()
                .isShowing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void recommendBannerShowsItsFrontProductWholeAndTurnsToTheNext() throws Exception {
        // Three recommended items, ids 81 to 83, give the banner more than one page to turn to.
        LocalServer.serve("hms/hljBusinessSearch/appApi/search/index",
                ok("{\"list\":[{\"entity_type\":\"shopProduct\",\"entity\":{\"id\":8,"
                        + "\"category\":{\"is_waterfall_flow\":true}}}],\"page_count\":1,"
                        + "\"recommend\":{\"list\":[{\"id\":81},{\"id\":82},{\"id\":83}]}}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                NewSearchResultActivity.class);
        intent.putExtra("keyword", "喜糖");
        intent.putExtra("show_tabs", "shop_product");
        RecyclerView pager = ((CommonBannerView) CardTests.show(intent)
                .findViewById(R.id.banner_view)).getViewPager();

        // Before any time passes, the front page is the first item, 81.
        assertEquals(81, frontProduct(pager));
        // Five seconds on the main looper are enough for the banner to turn once, so 82 comes to
        // the front.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(82, frontProduct(pager));
    }

    /** The page drawn whole at the banner's start, as wide as the holder sizes its picture. */
    private static long frontProduct(RecyclerView pager) {
        // Scans the laid-out children for the one at x 0 with a scale of 1, which is the page the
        // method treats as the front one.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getX() == 0 && page.getScaleX() == 1) {
                // At the xxhdpi qualifier 52dp converts to 156 px, so the front page must be
                // exactly 156 px narrower than the pager.
                assertEquals(pager.getWidth() - CommonUtil.dp2px(pager.getContext(), 52),
                        page.getWidth());
                // The holder's bound item supplies the product id that the assertions compare.
                return ((SearchRecommendInfo) ((BaseViewHolder) pager.getChildViewHolder(page))
                        .getItem()).getId();
            }
        }
        // Returns 0 when no child is in front, which fails the callers' assertions because the
        // served ids are 81 to 83.
        return 0;
    }

    @Test
    public void aFourRoleMerchantRowTappedOnItsStarsOpensTheMerchantAndKeepsTheScore() throws Exception {
        // A property_id of 7 and a merchant_comment score of 4.5 give a merchant row with a star
        // bar.
        LocalServer.serve("hms/hljBusinessSearch/appApi/search/index",
                ok("{\"list\":[{\"entity_type\":\"merchant\",\"entity\":{\"id\":6,"
                        + "\"name\":\"星空化妆团队\",\"property_id\":7,"
                        + "\"merchant_comment\":{\"score\":4.5}}}],\"page_count\":1}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                NewSearchResultActivity.class);
        intent.putExtra("keyword", "化妆");
        intent.putExtra("show_tabs", "merchant");
        NewSearchResultActivity activity = (NewSearchResultActivity) CardTests.show(intent);

        RatingBar stars = activity.findViewById(R.id.star_rating_bar);
        // The tap on the stars must open the merchant with id 6, and the rating must still read
        // 4.5 afterwards.
        CardTests.tap(stars);
        Intent merchant = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(6, merchant.getLongExtra("id", 0));
        assertEquals(4.5f, stars.getRating(), 0f);
    }

    /**
     * Serves two package results, one priced at 3999 with a merchant and one with only a title,
     * and opens the package tab; the tests use showImage 2 for list cards and 1 for grid cards.
     */
    private static View workResults(int showImage) {
        LocalServer.serve("hms/hljBusinessSearch/appApi/search/index",
                ok("{\"list\":[{\"entity_type\":\"package\",\"entity\":{\"id\":1,"
                        + "\"title\":\"森系套餐\",\"show_price\":3999,\"merchant\":{\"name\":\"星空\"}}},"
                        + "{\"entity_type\":\"package\",\"entity\":{\"id\":2,\"title\":\"定制\"}}],"
                        + "\"page_count\":1,\"filters\":{\"showImage\":" + showImage + "}}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                NewSearchResultActivity.class);
        intent.putExtra("keyword", "婚纱照");
        intent.putExtra("show_tabs", "package");
        return CardTests.show(intent)
                .getWindow()
                .getDecorView();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aListWorkCardHoldsItsCoverInTheSizedCardAndShowsItsPrice() {
        // The cover must sit directly in the card_view and match its width and height, so the
        // card's size decides the cover's.
        View root = workResults(2);
        View list = root.findViewById(R.id.recycler_view);
        View cover = list.findViewById(R.id.img_cover);
        View card = list.findViewById(R.id.card_view);
        assertEquals(card, cover.getParent());
        assertEquals(card.getWidth(), cover.getWidth());
        assertEquals(card.getHeight(), cover.getHeight());
        View price = CardTests.viewWithText(root, "¥3999");
        int[] at = new int[2];
        price.getLocationInWindow(at);
        // The bottom of the price must lie within the decor view's height, so the sized card
        // leaves the price on screen.
        assertTrue(at[1] + price.getHeight() <= root.getHeight());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aGridWorkCardShowsOneYuanSignBeforeItsPriceAndNoneWithoutAPrice() {
        // showImage 1 gives the grid layout.
        ViewGroup list = workResults(1).findViewById(R.id.recycler_view);
        View priced = CardTests.viewWithText(list, "3999");
        View priceRow = (View) priced.getParent();
        List<String> texts = CardTests.texts((View) priceRow.getParent());
        // When indexOf equals lastIndexOf the yuan sign appears at most once in the priced card,
        // and the next line shows that it is there.
        assertEquals(texts.indexOf("¥"), texts.lastIndexOf("¥"));
        View sign = CardTests.viewWithText(priceRow, "¥");
        // The sign must end before the price begins and share its top edge.
        assertTrue(sign.getRight() <= priced.getLeft() && sign.getTop() == priced.getTop());
        View free = (View) CardTests.viewWithText(list, "定制").getParent();
        // The entry without show_price shows no sign at all.
        assertFalse(CardTests.texts(free).contains("¥"));
    }
}
