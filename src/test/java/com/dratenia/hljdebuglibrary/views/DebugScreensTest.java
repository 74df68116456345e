/*
 * Opens each debug screen through its ARouter path with the open helper and then acts on it. The
 * tests check that a typed route starts and is kept in history, and that a switch is written both
 * to a preference and to HljCommon.cpmDebug. They also check that collected page names are listed
 * and cleared, that a scanned link is remembered, and that the last click is shown and copied. The
 * tests share process-wide static fields on HljViewTracker and HljCommon. Two of them set those
 * fields back at the end so later tests start from the same values.
 */
package com.dratenia.hljdebuglibrary.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljcommonlibrary.HljCommon;
import com.dratenia.hljcommonlibrary.utils.SPUtils;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljdebuglibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The debug screens, opened by their routes: the router test opens a typed route and keeps it in
 * its history, a switch is saved and applied, the page names collected so far are listed.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugScreensTest {

    /**
     * Navigates from a throwaway activity, asserts that the started intent names the expected
     * class, and builds that class from the intent. A route that resolves elsewhere fails the
     * assertion; if nothing was started, getNextStartedActivity is null and getComponent throws.
     */
    private <T extends Activity> T open(String path, Class<T> type) {
        Activity launcher = Robolectric.buildActivity(Activity.class)
                .setup()
                .get();
        ARouter.getInstance()
                .build(path)
                .navigation(launcher);
        CardTests.settle();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(type.getName(),
                intent.getComponent()
                        .getClassName());
        return Robolectric.buildActivity(type, intent)
                .setup()
                .get();
    }

    @Test
    public void routerTestOpensTheTypedRouteAndKeepsIt() {
        RouterTestActivity activity = open("/debug_lib/router_test_activity",
                RouterTestActivity.class);
        ((EditText) activity.findViewById(R.id.et_router_path)).setText(
                "/debug_lib/on_off_activity");
        activity.findViewById(R.id.tv_go)
                .performClick();
        assertEquals(OnOffActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity()
                        .getComponent()
                        .getClassName());

        // A fresh instance is built without the earlier intent; its history list must still show
        // the route typed into the first instance, so the history outlives that activity.
        RouterTestActivity again = Robolectric.buildActivity(RouterTestActivity.class)
                .setup()
                .get();
        RecyclerView history = again.findViewById(R.id.recycler_view);
        history.measure(0, 0);
        history.layout(0, 0, 1000, 1000);
        history.getChildAt(0)
                .performClick();
        assertEquals("/debug_lib/on_off_activity",
                ((EditText) again.findViewById(R.id.et_router_path)).getText()
                        .toString());
    }

    @Test
    public void switchIsSavedAndApplied() {
        OnOffActivity activity = open("/debug_lib/on_off_activity", OnOffActivity.class);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        CheckBox cpm = (CheckBox) list.getChildAt(0);
        assertEquals("cpm开关", cpm.getText()
                .toString());
        // Tapping the first row turns the switch off. The preference is read with a default of
        // true, so a key that was never written would fail the assertion.
        cpm.performClick();
        assertFalse(HljCommon.cpmDebug);
        assertFalse(activity.getSharedPreferences("HljCommonpref", Context.MODE_PRIVATE)
                .getBoolean("cpm开关", true));
        // Puts the static flag back on, since it lives for the whole test process.
        HljCommon.cpmDebug = true;
    }

    @Test
    public void collectedPageNamesAreListedAndCleared() {
        // the list lives once a process: the pages of earlier tests would push this one off screen
        HljViewTracker.getTempClassNames()
                .clear();
        HljViewTracker.getTempClassNames()
                .add("com.example.WeddingPage");
        TestClassNamesActivity activity = open("/debug_lib/test_class_name_list_activity",
                TestClassNamesActivity.class);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertTrue(CardTests.texts(list)
                .contains("com.example.WeddingPage"));
        // Idling the main looper lets anything the button posted run before the adapter count is
        // read.
        activity.onOkButtonClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter()
                .getItemCount());
    }

    @Test
    public void scannedPageIsOpenedAndRemembered() {
        // the beep the scanner plays
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(200,
                0));
        CmlQRCodeActivity activity = open("/debug_lib/cml_qr_code", CmlQRCodeActivity.class);
        // a number only is no page: scanning goes on
        activity.onScanQRCodeSuccess("20201234");
        assertFalse(activity.isFinishing());
        String page = "http://127.0.0.1:8001/wedding?wx_addr=http%3A%2F%2F127.0.0.1%3A8001%2Fweex"
                + "%2Fwedding.js&path=%2Fpages%2Fwedding%2Findex";
        // The link's query values are percent-encoded; the link must be stored unchanged under
        // onScanQRCodeSuccess, and only this scan makes the screen finish.
        activity.onScanQRCodeSuccess(page);
        assertEquals(page, SPUtils.getString(activity, "onScanQRCodeSuccess", null));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lastClickIsShownAndCopied() {
        HljViewTracker.lastClickTrack = "{\"event_type\":\"hit\",\"element_tag\":\"btn_go\"}";
        TrackerLastClickActivity activity = open("/debug_lib/tracker_last_click_activity",
                TrackerLastClickActivity.class);
        TextView text = activity.findViewById(R.id.tv_text);
        // The shown text has a space after each colon, unlike the compact string set above, so the
        // screen reformats the JSON before showing it.
        assertTrue(text.getText()
                .toString()
                .contains("\"element_tag\": \"btn_go\""));
        text.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(
                Context.CLIPBOARD_SERVICE);
        assertEquals(text.getText()
                        .toString(),
                clipboard.getPrimaryClip()
                        .getItemAt(0)
                        .getText()
                        .toString());
        // Resets the static so this click does not show up in other tests.
        HljViewTracker.lastClickTrack = null;
    }
}
