/*
 * Drives the shared toast and dialog helpers on a live FragmentActivity under Robolectric and
 * checks what the user would see through the Robolectric shadows. Toasts are read only after the
 * main looper is idled, because they appear once queued main-thread work has run. Dialogs are
 * shown and clicked directly. The queued dialog is followed across a dismiss to show that closing
 * the first one brings up the next.
 */
package com.dratenia.hljcommonlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.views.widgets.QueueDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The toasts and confirm dialogs that screens call.
 */
@RunWith(RobolectricTestRunner.class)
public class ToastAndDialogTest {

    @Test
    public void toastShowsMessageOrFallsBackToTheStringAndSkipsWhenBothAreMissing() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class)
                .setup()
                .get();
        // With neither a message nor a string resource (0), no toast is made at all, so the latest
        // toast stays null.
        ToastUtil.showToast(activity, null, 0);
        ShadowLooper.idleMainLooper();
        assertNull(ShadowToast.getLatestToast());

        // A null message falls back to the given resource, here the platform's OK string.
        ToastUtil.showToast(activity, null, android.R.string.ok);
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(android.R.string.ok), ShadowToast.getTextOfLatestToast());

        // When both a message and a resource are given, the message wins.
        ToastUtil.showToast(activity, "复制成功", android.R.string.ok);
        ShadowLooper.idleMainLooper();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void doubleButtonDialogClosesAndCallsTheTappedButtonsListener() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class)
                .setup()
                .get();
        int[] calls = {0, 0};
        // Both button labels are empty, so the dialog uses its own default labels. The first
        // listener belongs to the confirm button and the second to the other button, and each
        // counts its calls in its slot of the shared array.
        Dialog dialog = DialogUtil.createDoubleButtonDialog(activity,
                "确定删除？",
                "",
                "",
                v -> calls[0]++,
                v -> calls[1]++);
        dialog.show();
        assertTrue(ShadowDialog.getLatestDialog() == dialog);

        // The confirm button is looked up by the text it shows, which only appears because the
        // empty label fell back to the default.
        View confirm = BaseScreenTest.findText(dialog.getWindow()
                .getDecorView(), "确定");
        confirm.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, calls[0]);
        assertEquals(0, calls[1]);
    }

    @Test
    public void aQueuedDialogShowsWhenTheFirstWithItsOwnDismissListenerCloses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class)
                .setup()
                .get();
        QueueDialog first = new QueueDialog(activity, 0);
        QueueDialog second = new QueueDialog(activity, 0);
        int[] dismissed = {0};
        first.setOnDismissListener(d -> dismissed[0]++);
        first.show();
        // Showing the second dialog while the first is up queues it instead of showing it.
        second.show();
        assertFalse(second.isShowing());
        // Dismissing the first must still run the listener set on it and then show the queued one.
        // Idling the looper lets that queued show run.
        first.dismiss();
        ShadowLooper.idleMainLooper();
        assertEquals(1, dismissed[0]);
        assertTrue(second.isShowing());
        // Closing the second one leaves no dialog showing when the test ends.
        second.dismiss();
        ShadowLooper.idleMainLooper();
    }
}
