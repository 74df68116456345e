/*
 * Drives the MV home screens under Robolectric against a local stub server. Each test opens a
 * screen either by its ARouter path or by an intent to WeddingMvListVideoActivity. It then checks
 * the texts on screen, the requests the server logged, and the dialog, fragment or activity that
 * follows a click. setUp stores a logged-in user and serves default help, label, template, works
 * and count answers. Some tests replace one of these before opening a screen. tearDown resets the
 * server so that a replaced answer is not left for the next test.
 */
package com.ixtefen.hljmvlibrary;

import static com.dratenia.hljcardlibrary.CardTests.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;
import com.ixtefen.hljmvlibrary.activities.VideoMakeActivity;
import com.ixtefen.hljmvlibrary.activities.WeddingMvListVideoActivity;
import com.ixtefen.hljmvlibrary.fragments.PayCouponDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The MV homes (the couple's and the merchant's) from their routes: the template gallery by label,
 * my works, and the collected templates.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class MvHomeTest {

    @Before
    public void setUp() {
        // commit() writes the session synchronously, so user 25 is stored before the first
        // activity of the test starts.
        RuntimeEnvironment.getApplication()
                .getSharedPreferences("hlj_user_session", 0)
                .edit()
                .putString("user_json", "{\"id\":25,\"name\":\"新人\",\"phone\":\"13800000000\"}")
                .commit();
        // Stubs are served by path, and the real requests add query parameters such as labelId,
        // which the stub does not need to match.
        LocalServer.serve("mvfactory/appApi/text/getMvHelp", ok("{\"url\":\"\"}"));
        // One label with id 3, named 唯美. The gallery test expects this id back as labelId=3 in the
        // template-list query.
        LocalServer.serve("mvfactory/appApi/mould/label/list",
                ok("{\"list\":[{\"labelId\":3,\"name\":\"唯美\",\"layoutType\":1}],\"isTest\":false}"));
        // A single template with mouldId 9. Its name 浪漫满屋 is what the gallery, merchant and
        // collection tests look for, and its id is what 制作 passes on as arg_mould_id.
        LocalServer.serve("mvfactory/appApi/mould/list",
                ok("{\"list\":[{\"mouldId\":9,\"name\":\"浪漫满屋\",\"times\":\"01:20\"}],\"hasNext\":false}"));
        // One work with movieId 41, status 2 and no edits left. The delete and export tests act on
        // this row and expect 41 in their requests.
        LocalServer.serve("mvfactory/appApi/movie/list",
                ok("{\"list\":[{\"movieId\":41,\"mouldId\":9,\"des\":\"我们的婚礼\",\"status\":2,"
                        + "\"residualCount\":0}],\"hasNext\":false}"));
        LocalServer.serve("mvfactory/appApi/movie/getCountByStatus", ok("{}"));
    }

    @After
    public void tearDown() {
        // Runs after every test, so an endpoint a test replaced, such as the label list or the
        // works list, is served from setUp's defaults again in the next test.
        LocalServer.reset();
    }

    @Test
    public void theGalleryShowsTemplatesByLabelAndMyWorksShowsMyMvs() throws Exception {
        Activity home = CardTests.open(ARouter.getInstance()
                .build("/mv_lib/wedding_mv_list_video_activity"));
        View root = home.getWindow()
                .getDecorView();
        List<String> texts = CardTests.texts(root);
        assertTrue(texts.toString(), texts.contains("唯美") && texts.contains("浪漫满屋"));
        String requests = CardTests.requests()
                .toString();
        // labelId=3 exists only in the label-list answer, so seeing it in the template query shows
        // that answer fed the template request.
        assertTrue(requests, requests.contains("/mvfactory/appApi/mould/list?") && requests.contains("labelId=3"));
        // a template row: the cover at 343:193 in its card, then the title and 制作 in one row under it
        View card = home.findViewById(R.id.card_layout);
        View make = home.findViewById(R.id.tv_make);
        int[] cardAt = new int[2];
        int[] makeAt = new int[2];
        card.getLocationInWindow(cardAt);
        make.getLocationInWindow(makeAt);
        // Checks a 343:193 card within 1 px of integer rounding. For example, a width of 686 must
        // give a height of 686*193/343 = 386. The cover must also be exactly as tall as the card.
        assertTrue(Math.abs(card.getHeight() - card.getWidth() * 193 / 343) <= 1
                && home.findViewById(R.id.iv_bg).getHeight() == card.getHeight());
        // 制作 must start at or below the card's bottom edge. The card's parent row may be at most
        // 80 dp taller than the card, with dp converted by density: 80 px at density 1, 240 px at
        // density 3.
        assertTrue(makeAt[1] >= cardAt[1] + card.getHeight() && ((View) card.getParent()).getHeight()
                < card.getHeight() + 80 * card.getResources().getDisplayMetrics().density);

        CardTests.click(home.findViewById(R.id.work_layout));
        // An exported work (status 2) offers its HD download; its description shows in the merchant
        // app only.
        texts = CardTests.texts(root);
        assertTrue(texts.toString(), texts.contains("下载超清"));
        // The works tab must have requested the movie list with a query string.
        assertTrue(CardTests.requests()
                .toString()
                .contains("/mvfactory/appApi/movie/list?"));
    }

    /**
     * Pins the screen at 360x640 dp at xxhdpi (1080x1920 px at density 3), so the on-screen check
     * on 制作 has a fixed screen to fit.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aDouyinRowHoldsItsCoverInItsCardAndMakeOnScreen() throws Exception {
        // Replaces the default label before the screen opens. The gallery then lays out its only
        // label, 抖音同款 with layoutType 2, instead of 唯美.
        LocalServer.serve("mvfactory/appApi/mould/label/list",
                ok("{\"list\":[{\"labelId\":5,\"name\":\"抖音同款\",\"layoutType\":2}],\"isTest\":false}"));
        Activity home = CardTests.open(ARouter.getInstance()
                .build("/mv_lib/wedding_mv_list_video_activity"));
        // the cover fills the portrait card that the adapter sizes, and 制作 under it shows whole
        View card = home.findViewById(R.id.card_layout);
        View cover = card.findViewById(R.id.iv_bg);
        // A portrait card: taller than it is wide, with the cover exactly as tall as the card.
        assertTrue(cover != null && cover.getHeight() == card.getHeight() && card.getHeight() > card.getWidth());
        View make = home.findViewById(R.id.tv_make);
        Rect shown = new Rect();
        // getGlobalVisibleRect returns false when the view is wholly off screen. A visible height
        // equal to the full height means no part of 制作 is clipped.
        assertTrue(make.getGlobalVisibleRect(shown) && shown.height() == make.getHeight());
        CardTests.tap(make);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoMakeActivity.class.getName(), next.getComponent().getClassName());
        // The 0 default makes a missing arg_mould_id fail the check instead of passing silently.
        assertEquals(9, next.getLongExtra("arg_mould_id", 0));
    }

    @Test
    public void exportingAnUnpaidWorkOffersThePayDialog() throws Exception {
        // payStatus 0, no edits left and one 29.9 meal. Tapping export must lead to the pay-coupon
        // dialog.
        LocalServer.serve("mvfactory/appApi/movie/low/getById", ok("{\"movieId\":41,\"payStatus\":0,"
                + "\"residualCount\":0,\"meals\":[{\"price\":29.9,\"title\":\"高清版\"}]}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeddingMvListVideoActivity.class);
        intent.putExtra("arg_mv_index", 1);
        FragmentActivity home = (FragmentActivity) CardTests.show(intent);
        // Reads the log after the page loads, so the check below concerns what the export tap
        // sent.
        CardTests.requests();
        CardTests.click(home.findViewById(R.id.preview_out_btn_layout));
        assertTrue(CardTests.requests()
                .toString()
                .contains("/mvfactory/appApi/movie/low/getById?movieId=41"));
        // The pay dialog can sit in a child fragment manager, so dialogShown searches the whole
        // fragment tree. The fragment list serves as the failure message.
        assertTrue(home.getSupportFragmentManager()
                .getFragments()
                .toString(), dialogShown(home.getSupportFragmentManager()));
    }

    @Test
    public void exportingAPaidWorkWithEditsLeftAndNoMealsOffersItsFreeExport() throws Exception {
        // payStatus 1, two edits left and an empty meal list. The dialog shown must offer the free
        // export with the count 2 in its text.
        LocalServer.serve("mvfactory/appApi/movie/low/getById", ok("{\"movieId\":41,\"payStatus\":1,"
                + "\"residualCount\":2,\"meals\":[]}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeddingMvListVideoActivity.class);
        intent.putExtra("arg_mv_index", 1);
        Activity home = CardTests.show(intent);
        CardTests.click(home.findViewById(R.id.preview_out_btn_layout));
        // getLatestDialog gives null when no dialog was shown, which is why null is checked before
        // reading texts.
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer != null && CardTests.texts(offer.getWindow()
                        .getDecorView())
                .contains("还可以免费修改2次"));
    }

    @Test
    public void deletingAWorkAsksFirstThenTellsTheServer() throws Exception {
        LocalServer.serve("mvfactory/appApi/movie/delete", ok("{}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeddingMvListVideoActivity.class);
        intent.putExtra("arg_mv_index", 1);
        Activity home = CardTests.show(intent);
        CardTests.requests();
        // The first tap must only ask for confirmation. With the log read just before it, an empty
        // log shows that nothing reached the server yet.
        CardTests.click(home.findViewById(R.id.delete_layout));
        assertTrue(CardTests.requests()
                .isEmpty());
        // Confirming in the latest dialog must send a POST to movie/delete whose JSON body names
        // movie 41.
        CardTests.click(ShadowDialog.getLatestDialog()
                .findViewById(R.id.btn_confirm));
        String requests = CardTests.requests()
                .toString();
        assertTrue(requests, requests.contains("POST /mvfactory/appApi/movie/delete") && requests.contains(
                "\"movieId\":41"));
    }

    @Test
    public void anExportedWorkIsSharedAndItsDownloadAddressCopied() throws Exception {
        // Replaces the works list with one work that carries a download path and a share block.
        // The share and download actions below read these.
        LocalServer.serve("mvfactory/appApi/movie/list", ok("{\"list\":[{\"movieId\":41,\"status\":4,"
                + "\"downloadPath\":\"http://127.0.0.1/d.mp4\",\"share\":{\"title\":\"我们的婚礼\","
                + "\"url\":\"http://127.0.0.1/s\"}}],\"hasNext\":false}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeddingMvListVideoActivity.class);
        intent.putExtra("arg_mv_index", 1);
        View root = CardTests.show(intent)
                .getWindow()
                .getDecorView();
        CardTests.tap(CardTests.viewWithText(root, "分享"));
        Dialog share = ShadowDialog.getLatestDialog();
        CardTests.tap(CardTests.viewWithText(share.getWindow()
                .getDecorView(), "微信好友"));
        // No WeChat app is installed on the Robolectric device, so 微信好友 ends in the 未安装微信 toast,
        // and the share dialog must have closed.
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        assertFalse(share.isShowing());

        // 下载 opens a second dialog, and its 复制下载地址 must put the work's downloadPath on the
        // clipboard unchanged.
        CardTests.tap(CardTests.viewWithText(root, "下载"));
        CardTests.tap(CardTests.viewWithText(ShadowDialog.getLatestDialog()
                .getWindow()
                .getDecorView(), "复制下载地址"));
        assertEquals("http://127.0.0.1/d.mp4", ((ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE)).getText()
                .toString());
    }

    @Test
    public void theRecreatedWorksTabStillReloadsTheExportedList() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeddingMvListVideoActivity.class);
        intent.putExtra("arg_mv_index", 1);
        // Uses a controller instead of CardTests.show so the test can recreate the activity and
        // deliver a new intent to it. setup() takes it through create, start and resume to
        // visible.
        ActivityController<WeddingMvListVideoActivity> home = Robolectric.buildActivity(
                WeddingMvListVideoActivity.class, intent).setup();
        CardTests.settle();
        // a rotation: the works pages come back from the saved state
        home.recreate();
        CardTests.settle();
        CardTests.requests();
        // After recreation, an intent with arg_mv_index 2 and isJumpToMyMv 1 must make the
        // restored works page load again, with listType=2 in its query.
        home.newIntent(new Intent(intent).putExtra("arg_mv_index", 2)
                .putExtra("isJumpToMyMv", 1));
        CardTests.settle();
        String requests = CardTests.requests()
                .toString();
        assertTrue(requests, requests.contains("/mvfactory/appApi/movie/list?") && requests.contains(
                "listType=2"));
    }

    /**
     * Depth-first search over the fragment tree. It returns true at the first
     * PayCouponDialogFragment found at any depth, and false for a manager with no fragments.
     */
    private static boolean dialogShown(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof PayCouponDialogFragment || dialogShown(fragment.getChildFragmentManager())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theMerchantHomeOpensOnMyWorksAndSwitchesToTheGallery() throws Exception {
        // The merchant route opens on my works, so 下载超清 shows without a tab switch.
        // template_layout then brings up the gallery with the same label and template as the
        // couple's home.
        Activity home = CardTests.open(ARouter.getInstance()
                .build("/mv_lib/merchant_wedding_mv_list_video_activity"));
        View root = home.getWindow()
                .getDecorView();
        assertTrue(CardTests.texts(root)
                .contains("下载超清"));
        CardTests.click(home.findViewById(R.id.template_layout));
        List<String> texts = CardTests.texts(root);
        assertTrue(texts.toString(), texts.contains("唯美") && texts.contains("浪漫满屋"));
    }

    @Test
    public void theCollectionListsTheCollectedTemplates() throws Exception {
        // 浪漫满屋 is served only by the template-list stub, and the isCollect=true query is what
        // marks this request as the collection's.
        Activity collect = CardTests.open(ARouter.getInstance()
                .build("/mv_lib/mv_collect_activity"));
        assertTrue(CardTests.texts(collect.getWindow()
                        .getDecorView())
                .contains("浪漫满屋"));
        assertTrue(CardTests.requests()
                .toString()
                .contains("isCollect=true"));
    }
}
