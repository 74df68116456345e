/*
 * Exercises three share paths with Robolectric: the common share dialog reached through the
 * ShareService, the screenshot preview shown by ShareDialogUtil, and QQShareActivity opened with a
 * ShareInfo. The tests check the dialog's four actions and the WeChat and QQ not-installed toasts.
 * They also check that the preview fragment is gone after its activity is recreated.
 */
package com.dratenia.hljsharelibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.models.ShareInfo;
import com.dratenia.hljcommonlibrary.modules.services.ShareService;
import com.dratenia.hljsharelibrary.activities.QQShareActivity;
import com.dratenia.hljsharelibrary.utils.ShareDialogUtil;
import com.dratenia.hljsharelibrary.widgets.ShareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareLibraryTest {

    /**
     * Used by the first and third tests; null is passed for the two middle constructor arguments.
     */
    private final ShareInfo shareInfo = new ShareInfo("婚礼请帖", "诚邀您参加", null, null,
            "https://www.cardhost.example/card/1");

    @Test
    public void commonShareOffersTheFourSharesAndWeChatAnswersNotInstalled() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class)
                .setup()
                .get();
        // the share service as the libraries find it: its provider table, ShareLibraryImp
        ARouter.getInstance()
                .navigation(ShareService.class)
                .onCommonShare(activity, shareInfo);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareDialog);
        assertTrue(dialog.isShowing());
        RecyclerView actions = dialog.findViewById(R.id.share_recycler_view);
        // The list is measured and laid out at 1080 by 400 so that a holder exists at position 0
        // to click.
        actions.measure(0, 0);
        actions.layout(0, 0, 1080, 400);
        assertEquals(4, actions.getAdapter()
                .getItemCount());
        // Position 0 is the WeChat action, as the toast that follows shows.
        actions.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Idling the main looper lets the toast that was posted appear before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.unfind_weixin___share),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void screenshotPreviewClosesWhenTheSystemRecreatesItsScreen() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(
                FragmentActivity.class)
                .setup();
        // The preview is shown with a 108 by 300 ARGB_8888 bitmap and null as the last argument.
        ShareDialogUtil.onScreenshotShare(controller.get(),
                Bitmap.createBitmap(108, 300, Bitmap.Config.ARGB_8888), null);
        shadowOf(Looper.getMainLooper()).idle();
        // the picture and the share handler are not kept across a recreation
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // After recreation the fragment manager must hold no fragment under the preview's tag.
        assertNull(controller.get()
                .getSupportFragmentManager()
                .findFragmentByTag("ShareWithPreviewDialog"));
    }

    @Test
    public void qqShareClosesWithANoticeWhenQQIsMissing() {
        // share_type HljShare.QQ sends the shared ShareInfo to the QQ path.
        Intent intent = new Intent().putExtra("share_info", shareInfo)
                .putExtra("share_type", HljShare.QQ);
        ActivityController<QQShareActivity> controller = Robolectric.buildActivity(
                QQShareActivity.class,
                intent)
                .setup();
        // Without QQ the activity is already finishing once setup returns.
        assertTrue(controller.get()
                .isFinishing());
        // the notice is the last word: no share starts on the closing screen
        assertEquals(controller.get()
                .getString(R.string.unfind_qq___share), ShadowToast.getTextOfLatestToast());
    }
}
