/*
 * Drives the hall publishing form through its route and checks two of its inputs against what the
 * user sees. The select test taps the shape input, then the entry in the newest dialog. The media
 * test first checks the wrong-upload example dialog. It then goes through the media chooser and
 * the media pager, feeding each result back by hand. Each test opens a fresh form via
 * openHallForm, so the two tests share no view state.
 */
package com.dratenia.hljcomponentlibrary.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcomponentlibrary.R;
import com.dratenia.hljcomponentlibrary.widgets.form.CommonFormSelectView;
import com.dratenia.hljcomponentlibrary.widgets.input.CommonInputMediaView;
import com.dratenia.hljcomponentlibrary.widgets.input.fragment.ErrExampleDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The form inputs of the hall form (reached by its route): a select input takes the entry picked
 * in its menu; the media input shows its wrong-upload example, adds what the media chooser
 * returns and takes back the list edited in the media pager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class HallFormInputsTest {

    /**
     * Resets the local server before the route is opened, so the form is built after the reset
     * rather than on what an earlier test left behind.
     */
    private static Activity openHallForm() {
        LocalServer.reset();
        return CardTests.open(ARouter.getInstance()
                .build("/merchant_manage_lib/publish_hotel_hall_activity"));
    }

    @Test
    public void selectInputShowsThePickedEntry() {
        Activity activity = openHallForm();
        // The view ids of the form's fields come from the merchant module's R, while ids inside an
        // input's own layout (such as tv_show_err_example) come from this library's R.
        CommonFormSelectView shape = activity.findViewById(com.dratenia.merchantmanage.R.id
                .shape_view);
        CardTests.click(shape);
        // The menu the tap opens is the most recently shown dialog; its entry is found by text
        // inside the dialog window's decor view, not the activity's.
        Dialog menu = ShadowDialog.getLatestDialog();
        CardTests.click(CardTests.viewWithText(menu.getWindow()
                .getDecorView(), "圆形"));
        assertEquals("圆形", shape.getText()
                .toString());
    }

    @Test
    public void mediaInputShowsTheExampleAndAddsTheChosenPhoto() {
        Activity activity = openHallForm();
        CommonInputMediaView scene = activity.findViewById(com.dratenia.merchantmanage.R.id
                .scene_view);
        View example = scene.findViewById(R.id.tv_show_err_example);
        assertEquals(View.VISIBLE, example.getVisibility());
        CardTests.click(example);
        // The cast requires the hall screen to be a FragmentActivity; the dialog is looked up by
        // the tag it is shown under, and its URL is read from its arguments bundle.
        ErrExampleDialogFragment dialog = (ErrExampleDialogFragment) ((FragmentActivity)
                activity).getSupportFragmentManager()
                .findFragmentByTag("ErrExampleDialogFragment");
        assertEquals("https://cdn.example/err_example.png", dialog.requireArguments()
                .getString("url"));

        RecyclerView tiles = scene.findViewById(R.id.recycler_view);
        // Without a measure and layout pass the RecyclerView has no child views and getChildAt(0)
        // would be null; measure(0, 0) is an UNSPECIFIED spec, and layout then fixes the bounds to
        // 1000x1000.
        tiles.measure(0, 0);
        tiles.layout(0, 0, 1000, 1000);
        CardTests.click(tiles.getChildAt(0));
        // Pops the next intent started with startActivityForResult, or null if the tap started
        // none; the request code shows which screen the input asked for.
        ShadowActivity.IntentForResult chooser = shadowOf(activity)
                .getNextStartedActivityForResult();
        assertNotNull(chooser);
        assertEquals(769, chooser.requestCode);
        Photo photo = new Photo("/sdcard/hall.jpg");
        // Robolectric delivers nothing by itself, so the result is handed back for the chooser's
        // intent, which routes it to the activity's onActivityResult and from there to the input.
        shadowOf(activity).receiveResult(chooser.intent,
                Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("selectedMedias",
                        new ArrayList<>(Collections.singletonList(photo))));
        assertEquals(1, scene.getMediaList()
                .size());
        assertEquals("/sdcard/hall.jpg", scene.getMediaList()
                .get(0)
                .getCoverPath());

        // the photo opens the media pager; the pager's list (all deleted) comes back to the input
        tiles.measure(0, 0);
        // Laid out again because the list changed after the photo was added; child 0 is now bound
        // to the photo's tile.
        tiles.layout(0, 0, 1000, 1000);
        CardTests.click(tiles.getChildAt(0));
        ShadowActivity.IntentForResult pager = shadowOf(activity)
                .getNextStartedActivityForResult();
        assertEquals(418, pager.requestCode);
        shadowOf(activity).receiveResult(pager.intent,
                Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("medias", null));
        assertEquals(0, scene.getMediaList()
                .size());
    }
}
