/*
 * Opens a plain HljBaseActivity and asks the ShareService from ARouter to show its screenshot
 * panel over the content view with a picture path. It then reads the latest PopupWindow and checks
 * that the long-screenshot option is hidden. Tapping the QQ share must start QQShareActivity with
 * the path in the share_params bundle under imageLocalUrl, and the panel must be gone after
 * settle.
 */
package com.dratenia.hljsharelibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljcommonlibrary.modules.services.ShareService;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljsharelibrary.activities.QQShareActivity;
import com.dratenia.hljsharelibrary.models.ShareLibraryImp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The screenshot panel of the share service: on a screen that takes no long screenshot it offers
 * the four shares only, hands the saved picture to the one tapped, and closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class ScreenshotPanelTest {

    @Test
    public void panelHandsTheScreenshotToQQAndCloses() {
        HljBaseActivity activity = Robolectric.buildActivity(HljBaseActivity.class)
                .setup()
                .visible()
                .get();
        View screen = activity.findViewById(android.R.id.content);
        String path = "/sdcard/Pictures/Screenshots/shot.jpg";
        ((ShareLibraryImp) ARouter.getInstance()
                .navigation(ShareService.class)).showScreenshotPanel(screen, path);

        // The panel is found as the application's most recent popup, not through the service that
        // showed it.
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(panel.isShowing());
        View content = panel.getContentView();
        // The screen used here takes no long screenshot, so the generate option must be GONE.
        assertEquals(View.GONE, content.findViewById(R.id.tvGenerateLongScreenshot)
                .getVisibility());
        content.findViewById(R.id.shareQQ)
                .performClick();

        Intent qq = shadowOf(activity).getNextStartedActivity();
        assertEquals(QQShareActivity.class.getName(), qq.getComponent()
                .getClassName());
        assertEquals(path, qq.getBundleExtra("share_params")
                .getString("imageLocalUrl"));
        // The panel is checked only after settle, so its closing may come after the click returns.
        CardTests.settle();
        assertFalse(panel.isShowing());
    }
}
