/*
 * Walks the MV maker, and for text tiles also the video-card maker, through the scene list, photo
 * and music choosing, crop and upload, text entry, and the preview or export button. Each test
 * stores the logged-in user and serves getMake with its own scenes plus the endpoints its flow
 * needs. It opens the maker by ARouter path with arg_mould_id 9, or the card maker with
 * arg_theme_id 21, then checks the requests sent and the activity, fragment or dialog that
 * follows. Before each tap on the preview button, the tests call CommonUtil.isFastClick and let a
 * second of main-looper time pass, so the tap falls outside the fast-click window. tearDown resets
 * the local server.
 */
package com.ixtefen.hljmvlibrary;

import static com.dratenia.hljcardlibrary.CardTests.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljcardlibrary.CommonImageEditTest;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcorewraplibrary.mvvm.album.SelectAlbumVmTest;
import com.dratenia.hljimagelibrary.ImageChooserTest;
import com.dratenia.hljpaymentlibrary.views.activities.HljPaymentActivity;
import com.ixtefen.hljmvlibrary.activities.MvImageEditActivity;
import com.ixtefen.hljmvlibrary.activities.MvVideoPreviewActivity;
import com.ixtefen.hljmvlibrary.fragments.MvImageChooseFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

/**
 * Making an MV from a template: its scenes are listed, the photos picked and cropped for a scene
 * come back into it, and with every scene's photos in, preview commits the MV and opens its
 * preview.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class VideoMakeTest {

    @After
    public void tearDown() {
        LocalServer.reset();
    }

    /**
     * Native graphics lets the scene frame's drawable report its real opacity, which the frame
     * check below reads.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCompleteMvIsCommittedAndPreviewed() throws Exception {
        RuntimeEnvironment.getApplication()
                .getSharedPreferences("hlj_user_session", 0)
                .edit()
                .putString("user_json", "{\"id\":25,\"name\":\"新人\",\"phone\":\"13800000000\"}")
                .commit();
        // One scene with completionCount equal to allCount (1 of 1) and isPay false. The button
        // reads 预览; the next test changes only isPay to true and the button reads 导出.
        LocalServer.serve("mvfactory/appApi/movie/getMake", ok("{\"mouldId\":9,\"layoutType\":1,\"isPay\":false,"
                + "\"scenes\":[{\"sceneId\":1,\"name\":\"开场\",\"completionCount\":1,\"allCount\":1,"
                + "\"elements\":[{\"elementType\":1}]}]}"));
        // movie/update answers with the new movie id 41, which the preview activity must receive
        // as arg_movie_id.
        LocalServer.serve("mvfactory/appApi/movie/update", ok("41"));
        Activity make = CardTests.open(ARouter.getInstance()
                .build("/mv_lib/video_make_activity")
                .withLong("arg_mould_id", 9));
        assertTrue(CardTests.requests()
                .toString()
                .contains("/mvfactory/appApi/movie/getMake?mouldId=9"));
        assertTrue(CardTests.texts(make.getWindow()
                        .getDecorView())
                .contains("开场"));
        // the selected scene's frame lets its name show through (native graphics, so that an opaque
        // picture reports itself opaque)
        View scene = (View) CardTests.viewWithText(make.getWindow()
                .getDecorView(), "开场")
                .getParent();
        // Anything but OPAQUE means the frame's background is translucent or transparent, so the
        // scene name under it stays visible.
        assertTrue(scene.findViewById(R.id.shadow_view)
                .getBackground()
                .getOpacity() != PixelFormat.OPAQUE);
        TextView preview = make.findViewById(R.id.mPreviewBtn);
        assertEquals("预览", preview.getText()
                .toString());

        // A tap within half a second of the last one (of any test before in this JVM) is dropped.
        CommonUtil.isFastClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        CardTests.click(preview);
        String requests = CardTests.requests()
                .toString();
        // The commit is a POST to movie/update whose body carries mouldId 9.
        assertTrue(requests, requests.contains("POST /mvfactory/appApi/movie/update") && requests.contains(
                "\"mouldId\":9"));
        Intent next = shadowOf(make).getNextStartedActivity();
        assertEquals(MvVideoPreviewActivity.class.getName(), next.getComponent()
                .getClassName());
        // 41L comes from the update answer, and the 0 default makes a missing extra fail.
        assertEquals(41L, next.getLongExtra("arg_movie_id", 0));
    }

    @Test
    public void aPaidTemplateNotYetPaidForOffersCouponOrPaymentAndStaysUnpaid() throws Exception {
        RuntimeEnvironment.getApplication()
                .getSharedPreferences("hlj_user_session", 0)
                .edit()
                .putString("user_json", "{\"id\":25,\"name\":\"新人\",\"phone\":\"13800000000\"}")
                .commit();
        LocalServer.serve("mvfactory/appApi/movie/getMake", ok("{\"mouldId\":9,\"layoutType\":1,\"isPay\":true,"
                + "\"scenes\":[{\"sceneId\":1,\"name\":\"开场\",\"completionCount\":1,\"allCount\":1,"
                + "\"elements\":[{\"elementType\":1}]}]}"));
        // The fast-update answer reports payStatus 0, no edits left and one meal at 29.9 with
        // payMode 2. The offer dialog must show ¥29.9.
        LocalServer.serve("mvfactory/appApi/movie/updateByFast", ok("{\"movieId\":41,\"mouldId\":9,"
                + "\"payStatus\":0,\"residualCount\":0,\"meals\":[{\"price\":29.9,\"title\":\"高清版\","
                + "\"payMode\":2}]}"));
        FragmentActivity make = (FragmentActivity) CardTests.open(ARouter.getInstance()
                .build("/mv_lib/video_make_activity")
                .withLong("arg_mould_id", 9));
        TextView export = make.findViewById(R.id.mPreviewBtn);
        assertEquals("导出", export.getText()
                .toString());
        // Reads the log after loading, so the checks below see only what the export tap sent.
        CardTests.requests();

        CommonUtil.isFastClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        CardTests.click(export);
        String requests = CardTests.requests()
                .toString();
        assertTrue(requests, requests.contains("POST /mvfactory/appApi/movie/updateByFast"));
        // No logged request may contain export: an unpaid work must go to the offer and not to an
        // export call.
        assertTrue(requests, !requests.contains("export"));
        // The offer is looked up by the fragment tag LiveShopDialogFragment, and its view must
        // show the meal price.
        DialogFragment offer = (DialogFragment) make.getSupportFragmentManager()
                .findFragmentByTag("LiveShopDialogFragment");
        assertTrue(CardTests.texts(offer.getView())
                .toString(), CardTests.texts(offer.getView())
                .contains("¥29.9"));

        // btn_confirm in the offer must start the payment, with movie 41 in its JSON parameters.
        CardTests.click(offer.getView()
                .findViewById(R.id.btn_confirm));
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HljPaymentActivity.class.getName(), pay.getComponent()
                .getClassName());
        assertTrue(pay.getStringExtra(HljPaymentActivity.ARG_PARAMS)
                .contains("\"movieId\":41"));
        // The payment agents answer unpaid: the maker stays, nothing opens the exported works.
        CardTests.show(pay);
        CardTests.settle();
        // After the payment screen has run and answered unpaid, the maker must not be finishing
        // and must have started no further activity.
        assertTrue(!make.isFinishing());
        assertEquals(null, shadowOf(make).getNextStartedActivity());
    }

    @Test
    public void aPaidMvWithEditsLeftAndNoMealsOffersItsFreeExport() throws Exception {
        RuntimeEnvironment.getApplication()
                .getSharedPreferences("hlj_user_session", 0)
                .edit()
                .putString("user_json", "{\"id\":25,\"name\":\"新人\",\"phone\":\"13800000000\"}")
                .commit();
        LocalServer.serve("mvfactory/appApi/movie/getMake", ok("{\"mouldId\":9,\"layoutType\":1,\"isPay\":true,"
                + "\"scenes\":[{\"sceneId\":1,\"name\":\"开场\",\"completionCount\":1,\"allCount\":1,"
                + "\"elements\":[{\"elementType\":1}]}]}"));
        // payStatus 1, two edits left and an empty meal list. The preview tap must show a dialog
        // reading 还可以修改2次 instead of an offer.
        LocalServer.serve("mvfactory/appApi/movie/updateByFast", ok("{\"movieId\":41,\"mouldId\":9,"
                + "\"payStatus\":1,\"residualCount\":2,\"meals\":[]}"));
        Activity make = CardTests.open(ARouter.getInstance()
                .build("/mv_lib/video_make_activity")
                .withLong("arg_mould_id", 9));
        CommonUtil.isFastClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        CardTests.click(make.findViewById(R.id.mPreviewBtn));
        // getLatestDialog gives null when nothing was shown, so null is ruled out before isShowing
        // is read.
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview != null && preview.isShowing());
        assertTrue(CardTests.texts(preview.getWindow()
                        .getDecorView())
                .contains("还可以修改2次"));
    }

    @Test
    public void photosAndMusicArePickedInTheEditor() throws Exception {
        // Read permission is granted, and the media store is emptied and given one image, a.jpg,
        // so the chooser grid has exactly one photo to lay out.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE);
        SelectAlbumVmTest.emptyMediaStore();
        SelectAlbumVmTest.addMedia(1, "a.jpg", "image/jpeg", 0);
        RuntimeEnvironment.getApplication()
                .getSharedPreferences("hlj_user_session", 0)
                .edit()
                .putString("user_json", "{\"id\":25,\"name\":\"新人\",\"phone\":\"13800000000\"}")
                .commit();
        LocalServer.serve("mvfactory/appApi/movie/getMake", ok("{\"mouldId\":9,\"layoutType\":1,"
                + "\"musicSwitch\":true,\"scenes\":[{\"sceneId\":1,\"name\":\"开场\","
                + "\"elements\":[{\"elementType\":1}]}]}"));
        // One track, 婚礼进行曲, with page_count 1; the music chooser must list it.
        LocalServer.serve("mvfactory/appApi/music/list", ok("{\"list\":[{\"name\":\"婚礼进行曲\"}],"
                + "\"page_count\":1}"));
        FragmentActivity make = (FragmentActivity) CardTests.open(ARouter.getInstance()
                .build("/mv_lib/video_make_activity")
                .withLong("arg_mould_id", 9));

        // rl_pic must show the photo chooser under the tag mv_image_choose_fragment, placed inside
        // container_layout.
        CardTests.tap(make.findViewById(R.id.rl_pic));
        CardTests.settle();
        Fragment photos = make.getSupportFragmentManager()
                .findFragmentByTag("mv_image_choose_fragment");
        assertEquals(R.id.container_layout, ((View) photos.getView()
                .getParent()).getId());
        // its bar reads 返回, the album, 确定 in one row above the photos, each photo as wide as
        // its column
        View chooser = photos.getView();
        RecyclerView grid = chooser.findViewById(R.id.recycler_view);
        // Settles and lays out for up to 20 rounds until the grid has a child. If it is still
        // empty after 20, the checks below meet an empty grid and fail.
        for (int i = 0; i < 20 && grid.getChildCount() == 0; i++) {
            CardTests.settle();
            ImageChooserTest.layOut(make);
        }
        ImageChooserTest.assertBarAbove(make, grid, chooser.findViewById(R.id.tv_back),
                chooser.findViewById(R.id.cl_title), chooser.findViewById(R.id.confirm_tv));
        View cell = grid.getChildAt(0);
        // Each photo's image is exactly as wide as its cell.
        assertEquals(cell.getWidth(), cell.findViewById(R.id.image).getWidth());

        // mChooseMusicLayout must show the music chooser in the same container, under the tag
        // mv_music_choose_fragment, after requesting music/list.
        CardTests.click(make.findViewById(R.id.mChooseMusicLayout));
        CardTests.settle();
        Fragment music = make.getSupportFragmentManager()
                .findFragmentByTag("mv_music_choose_fragment");
        assertEquals(R.id.container_layout, ((View) music.getView()
                .getParent()).getId());
        assertTrue(CardTests.requests()
                .toString()
                .contains("/mvfactory/appApi/music/list"));
        assertTrue(CardTests.texts(music.getView())
                .contains("婚礼进行曲"));
        // the tile, whose frame marks the chosen track, lies whole inside its cell
        View tile = music.getView()
                .findViewById(R.id.card_view);
        View tileCell = (View) tile.getParent();
        // The tile stays within its cell's left and right padding, so the frame that marks the
        // chosen track is not cut off.
        assertTrue(tile.getLeft() >= tileCell.getPaddingLeft()
                && tile.getRight() <= tileCell.getWidth() - tileCell.getPaddingRight());
        // The music list must also have its bar, with 返回 and the confirm text, above the list.
        ImageChooserTest.assertBarAbove(make, music.getView().findViewById(R.id.recycler_view),
                music.getView().findViewById(R.id.tv_back), music.getView().findViewById(R.id.tv_confirm));
    }

    @Test
    public void thePhotoPickedAndCroppedForASceneIsUploadedIntoItAndMade() throws Exception {
        RuntimeEnvironment.getApplication()
                .getSharedPreferences("hlj_user_session", 0)
                .edit()
                .putString("user_json", "{\"id\":25,\"name\":\"新人\",\"phone\":\"13800000000\"}")
                .commit();
        // The scene has one photo element, p1, limited to 300x400, which is 3:4. The photo picked
        // below is 400x600, which is 2:3.
        LocalServer.serve("mvfactory/appApi/movie/getMake", ok("{\"mouldId\":9,\"layoutType\":1,"
                + "\"scenes\":[{\"sceneId\":1,\"name\":\"开场\",\"allCount\":1,\"elements\":[{\"code\":\"p1\","
                + "\"elementType\":1,\"limWidth\":300,\"limHeight\":400}]}]}"));
        LocalServer.serve("p/wedding/home/APIUtils/image_upload_token",
                ok("{\"uptoken\":\"t1\",\"domain\":\"https://img.example/\"}"));
        // Served as a raw body, not wrapped by ok() like the other stubs.
        LocalServer.serve("p/wedding/home/APIUtils/upload", "{\"key\":\"mv1.png\",\"w\":4,\"h\":4}");
        LocalServer.serve("mvfactory/appApi/movie/update", ok("41"));
        FragmentActivity make = (FragmentActivity) CardTests.open(ARouter.getInstance()
                .build("/mv_lib/video_make_activity")
                .withLong("arg_mould_id", 9));
        CardTests.click(make.findViewById(R.id.rl_pic));
        CardTests.settle();
        MvImageChooseFragment chooser = (MvImageChooseFragment) make.getSupportFragmentManager()
                .findFragmentByTag("mv_image_choose_fragment");
        ArrayList<Photo> picked = new ArrayList<>();
        picked.add(CommonImageEditTest.photo("mv.png", 400, 600));
        picked.get(0).setWidth(400);
        picked.get(0).setHeight(600);
        // Feeds the pick straight to onChooseOk instead of tapping the grid. It must start
        // MvImageEditActivity for the crop.
        chooser.onChooseOk(picked);
        Intent edit = shadowOf(make).getNextStartedActivity();
        assertEquals(MvImageEditActivity.class.getName(), edit.getComponent()
                .getClassName());

        // 完成 in the editor crops the photo and hands it back to the scene, which uploads it.
        Activity editor = CardTests.show(edit);
        // Same guard as before the preview taps: noTapYet, then a second of looper time before the
        // 完成 tap.
        CommonImageEditTest.noTapYet();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        CardTests.click(editor.findViewById(R.id.btn_confirm));
        // Settles for up to 10 rounds until the crop finishes and the editor closes.
        for (int i = 0; i < 10 && !editor.isFinishing(); i++) {
            CardTests.settle();
        }
        assertTrue(editor.isFinishing());
        // Appends each round's requests for up to 10 rounds, since the upload POST can come some
        // rounds after the editor has closed.
        String uploads = "";
        for (int i = 0; i < 10 && !uploads.contains("POST /p/wedding/home/APIUtils/upload"); i++) {
            CardTests.settle();
            uploads += CardTests.requests();
        }
        assertTrue(uploads, uploads.contains("POST /p/wedding/home/APIUtils/upload"));
        CardTests.settle();

        CommonUtil.isFastClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        CardTests.click(make.findViewById(R.id.mPreviewBtn));
        String requests = CardTests.requests()
                .toString();
        // The commit must name the uploaded image by the token's domain plus the upload key.
        assertTrue(requests, requests.contains("POST /mvfactory/appApi/movie/update") && requests
                .contains("https://img.example/mv1.png"));
    }

    @Test
    public void aTextTypedInATileGoesOntoTheVideoCardAndTheMvWith确定() throws Exception {
        RuntimeEnvironment.getApplication()
                .getSharedPreferences("hlj_user_session", 0)
                .edit()
                .putString("user_json", "{\"id\":25,\"name\":\"新人\",\"phone\":\"13800000000\"}")
                .commit();
        // Two text elements, t1 (新郎名字) and t2 (新娘名字), each with wordSize 8. The same scenes go to
        // both makers.
        String scenes = "\"scenes\":[{\"sceneId\":1,\"name\":\"开场\",\"elements\":[{\"code\":\"t1\","
                + "\"elementType\":2,\"templateContent\":\"新郎名字\",\"wordSize\":8},{\"code\":\"t2\","
                + "\"elementType\":2,\"templateContent\":\"新娘名字\",\"wordSize\":8}]}]}";
        // The video-card maker reads these scenes under themeId 21 and posts card/mv/make, which
        // answers cardId 44.
        LocalServer.serve("hms/eInvitation/appApi/card/mv/getMake", ok("{\"themeId\":21," + scenes));
        LocalServer.serve("hms/eInvitation/appApi/card/mv/make", ok("{\"cardId\":44}"));
        LocalServer.serve("mvfactory/appApi/movie/getMake", ok("{\"mouldId\":9,\"layoutType\":1," + scenes));
        LocalServer.serve("mvfactory/appApi/movie/update", ok("41"));
        FragmentActivity card = (FragmentActivity) CardTests.open(ARouter.getInstance()
                .build("/video_card_lib/video_card_make_activity")
                .withLong("arg_theme_id", 21));
        typeAndConfirm(card, "张三");
        // The card maker commits with iv_right, and its card/mv/make POST must carry the typed 张三.
        CardTests.click(card.findViewById(R.id.iv_right));
        String make = CardTests.requests()
                .toString();
        assertTrue(make, make.contains("POST /hms/eInvitation/appApi/card/mv/make") && make.contains("张三"));
        // Takes the activity the card maker started off the queue before the MV maker is opened.
        shadowOf(card).getNextStartedActivity();

        FragmentActivity mv = (FragmentActivity) CardTests.open(ARouter.getInstance()
                .build("/mv_lib/video_make_activity")
                .withLong("arg_mould_id", 9));
        // 李四, typed the same way in the MV maker, must reach the movie/update body.
        typeAndConfirm(mv, "李四");
        CommonUtil.isFastClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        CardTests.click(mv.findViewById(R.id.mPreviewBtn));
        String update = CardTests.requests()
                .toString();
        assertTrue(update, update.contains("POST /mvfactory/appApi/movie/update") && update.contains("李四"));
    }

    @Test
    public void after下一个A10LimitTextStopsAt10Of10AndNoCharPassesItInBothEditors() throws Exception {
        RuntimeEnvironment.getApplication()
                .getSharedPreferences("hlj_user_session", 0)
                .edit()
                .putString("user_json", "{\"id\":25,\"name\":\"新人\",\"phone\":\"13800000000\"}")
                .commit();
        // Both text elements have wordSize 10, and the editor is opened on the first one and moved
        // on with next_tv before typing.
        String scenes = "\"scenes\":[{\"sceneId\":1,\"name\":\"开场\",\"elements\":[{\"code\":\"t1\","
                + "\"elementType\":2,\"templateContent\":\"新郎名字\",\"wordSize\":10},{\"code\":\"t2\","
                + "\"elementType\":2,\"templateContent\":\"地点\",\"wordSize\":10}]}]}";
        LocalServer.serve("hms/eInvitation/appApi/card/mv/getMake", ok("{\"themeId\":21," + scenes));
        LocalServer.serve("mvfactory/appApi/movie/getMake", ok("{\"mouldId\":9,\"layoutType\":1," + scenes));
        // Runs the same checks in the video-card maker and then the MV maker.
        for (Postcard maker : new Postcard[]{ARouter.getInstance()
                .build("/video_card_lib/video_card_make_activity")
                .withLong("arg_theme_id", 21), ARouter.getInstance()
                .build("/mv_lib/video_make_activity")
                .withLong("arg_mould_id", 9)}) {
            FragmentActivity make = (FragmentActivity) CardTests.open(maker);
            CardTests.tap(CardTests.viewWithText(make.getWindow()
                    .getDecorView(), "新郎名字"));
            View panel = ((DialogFragment) make.getSupportFragmentManager()
                    .findFragmentByTag("MvInputFragment")).getView();
            CommonUtil.isFastClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            CardTests.tap(panel.findViewById(R.id.next_tv));
            EditText box = panel.findViewById(R.id.et_content);
            // A ten-character address is cut to five characters while the counter reads 10/10, so
            // each of these characters counts 2 toward the limit: 5 × 2 = 10.
            box.setText("上海市黄浦区人民大道");
            assertEquals("上海市黄浦", box.getText()
                    .toString());
            assertEquals("10/10", ((TextView) panel.findViewById(R.id.tv_count)).getText()
                    .toString());
            // 上海市黄a counts 4 × 2 + 1 = 9. Appending 黄 would reach 11, past 10, so the append is
            // refused whole and the text stays 上海市黄a.
            box.setText("上海市黄a");
            box.append("黄");
            assertEquals("上海市黄a", box.getText()
                    .toString());
        }
    }

    /** Taps the maker's first text tile, types the text in its editor and taps 确定 on the tile. */
    private static void typeAndConfirm(FragmentActivity maker, String text) {
        CardTests.tap(CardTests.viewWithText(maker.getWindow()
                .getDecorView(), "新郎名字"));
        DialogFragment input = (DialogFragment) maker.getSupportFragmentManager()
                .findFragmentByTag("MvInputFragment");
        View panel = input.getView();
        View box = panel.findViewById(R.id.et_content);
        // The input box must span the full width of its parent.
        assertEquals(((View) box.getParent()).getWidth(), box.getWidth());
        ((EditText) box).setText(text);
        TextView confirm = panel.findViewById(R.id.tv_confirm);
        assertEquals("确定", confirm.getText()
                .toString());
        CardTests.tap(confirm);
        // 确定 must remove the input fragment and leave the typed text shown on the maker's page.
        assertTrue(!input.isAdded());
        assertTrue(CardTests.texts(maker.getWindow()
                .getDecorView())
                .contains(text));
    }
}
