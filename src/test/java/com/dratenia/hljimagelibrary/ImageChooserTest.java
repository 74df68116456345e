/*
 * Exercises the image library's choosers under Robolectric. Each test grants storage read
 * permission, fills the media store through the SelectAlbumVmTest helpers, and opens a chooser by
 * ARouter path or by explicit intent. It then calls CardTests.settle until the grid's adapter
 * reaches the expected count, lays the views out, and checks cells, the next button and the
 * result. The first test holds the chooser to a limit of one: a second choice brings up a toast,
 * and the result carries only the first picture. layOut and assertBarAbove are public static
 * helpers, and assertBarAbove calls layOut before it reads window positions.
 */
package com.dratenia.hljimagelibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljcommonlibrary.models.ElementsBean;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcorewraplibrary.mvvm.album.SelectAlbumVmTest;
import com.dratenia.hljimagelibrary.views.activities.VideoCardImageChooserActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * The picture chooser reached by its route: the device's pictures show, the limit holds, and the
 * chosen ones go back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class ImageChooserTest {

    @Test
    public void chosenPictureGoesBackAndTheLimitHolds() throws Exception {
        // The permission is granted before the chooser opens, so it is already in place when the
        // screen starts and reads the media store.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // The device's media store: two pictures in one album.
        SelectAlbumVmTest.emptyMediaStore();
        // The value addMedia returns is kept because the result intent's photo path must equal it.
        String first = SelectAlbumVmTest.addMedia(1, "a.jpg", "image/jpeg", 0);
        SelectAlbumVmTest.addMedia(2, "b.jpg", "image/jpeg", 0);
        // A limit of 1 allows only one chosen picture. CardTests.open takes the ARouter postcard
        // and hands back the Activity that was started.
        Activity chooser = CardTests.open(ARouter.getInstance()
                .build("/image_lib/image_chooser_activity")
                .withInt("limit", 1));
        RecyclerView grid = chooser.findViewById(R.id.recycler_view);
        // The grid is not full as soon as the screen opens. This loop settles at most 20 times and
        // stops once the adapter holds 3 items: the take-photo tile and two pictures.
        for (int i = 0; i < 20 && grid.getAdapter().getItemCount() < 3; i++) {
            CardTests.settle();
        }
        // the take-photo tile, then the two pictures
        assertEquals(3, grid.getAdapter().getItemCount());
        // Two zero arguments are UNSPECIFIED measure specs. The layout at 1080x1920 then gives the
        // grid a size, so holders exist for positions 1 and 2 and report real widths.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        // each picture fills its column, at the height its holder gives it
        View cell = grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(cell.getWidth(), cell.findViewById(R.id.image).getWidth());
        Button ok = chooser.findViewById(R.id.btn_choose_ok);
        // Nothing is chosen yet, so the ok button starts disabled.
        assertFalse(ok.isEnabled());

        // Position 1 is the first picture, since the take-photo tile sits at position 0. Choosing
        // it makes the label the next-button format with "1/1", meaning chosen count over limit.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.select_view).performClick();
        assertEquals(chooser.getString(R.string.btn_next___img, "1/1"), ok.getText().toString());
        // A second choice would go past the limit of 1. After a settle, the latest toast must be
        // the limit-out message.
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.select_view).performClick();
        CardTests.settle();
        assertEquals(chooser.getString(R.string.msg_choose_photo_limit_out___img),
                ShadowToast.getTextOfLatestToast());

        // Tapping ok must finish the screen with RESULT_OK. The selectedPhotos list must hold
        // exactly one photo, the first picture, which shows the refused second tap was not added.
        ok.performClick();
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        ArrayList<Photo> chosen = shadowOf(chooser).getResultIntent()
                .getParcelableArrayListExtra("selectedPhotos");
        assertEquals(1, chosen.size());
        assertEquals(first, chosen.get(0).getImagePath());
    }

    /**
     * Opens the media chooser route with media_type 1 for a single video. The 12000 given to
     * addMedia must appear in tv_duration as 00:12, twelve seconds in mm:ss form.
     */
    @Test
    public void eachVideoShowsAsACellWithItsLength() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE);
        SelectAlbumVmTest.emptyMediaStore();
        SelectAlbumVmTest.addMedia(3, "c.mp4", "video/mp4", 12000);
        // as the video trim screen's 更换视频 opens it
        Activity chooser = CardTests.open(ARouter.getInstance()
                .build("/image_lib/media_chooser_activity")
                .withInt("limit", 1)
                .withInt("media_type", 1));
        RecyclerView grid = chooser.findViewById(R.id.recycler_view);
        for (int i = 0; i < 20 && grid.getAdapter().getItemCount() < 1; i++) {
            CardTests.settle();
        }
        // The whole decor view is laid out at full size, so the cell gets a real height. The image
        // must fill that height, and the duration text must end inside the cell.
        layOut(chooser);
        View cell = grid.getChildAt(0);
        assertTrue(cell.getHeight() > 0);
        assertEquals(cell.getHeight(), cell.findViewById(R.id.image).getHeight());
        TextView length = cell.findViewById(R.id.tv_duration);
        assertEquals("00:12", length.getText().toString());
        assertTrue(length.getBottom() <= cell.getHeight());
    }

    /**
     * Opens VideoCardImageChooserActivity directly at 300x400 with two elements parsed from JSON.
     * The next button must stay disabled until as many pictures are chosen as there are elements.
     */
    @Test
    public void videoCardNextWaitsUntilEachPictureIsChosen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE);
        SelectAlbumVmTest.emptyMediaStore();
        SelectAlbumVmTest.addMedia(1, "a.jpg", "image/jpeg", 0);
        SelectAlbumVmTest.addMedia(2, "b.jpg", "image/jpeg", 0);
        // as the video card maker's photo tile opens it for a scene of two pictures
        ArrayList<ElementsBean> elements = new ArrayList<>();
        // Two elements mean two pictures are required, which is why the label later reads "2/2".
        for (int i = 0; i < 2; i++) {
            elements.add(new Gson().fromJson("{\"elementType\":1,\"limWidth\":300,"
                    + "\"limHeight\":400}", ElementsBean.class));
        }
        Activity chooser = CardTests.show(new Intent(RuntimeEnvironment.getApplication(),
                VideoCardImageChooserActivity.class).putExtra("width", 300)
                .putExtra("height", 400)
                .putParcelableArrayListExtra("elements", elements));
        RecyclerView grid = chooser.findViewById(R.id.recycler_view);
        for (int i = 0; i < 20 && grid.getAdapter().getItemCount() < 2; i++) {
            CardTests.settle();
        }
        layOut(chooser);
        Button ok = chooser.findViewById(R.id.btn_choose_ok);
        View preview = chooser.findViewById(R.id.btn_preview);
        // 预览 and 下一步 in one row
        assertTrue(preview.getRight() <= ok.getLeft() && preview.getTop() == ok.getTop());
        // With nothing chosen, preview is disabled, and a tap on ok must not finish the screen.
        assertFalse(preview.isEnabled());
        CardTests.tap(ok);
        assertFalse(chooser.isFinishing());

        View first = grid.getChildAt(0).findViewById(R.id.select_view);
        View second = grid.getChildAt(1).findViewById(R.id.select_view);
        // After one choice of two, ok is still disabled. The second choice turns the label to
        // "2/2" and enables the button.
        first.performClick();
        assertFalse(ok.isEnabled());
        second.performClick();
        assertEquals(chooser.getString(R.string.btn_next___img, "2/2"), ok.getText().toString());
        assertTrue(ok.isEnabled());
    }

    /** Lays the screen out at 1080x1920, as the start command draws it. */
    public static void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // EXACTLY specs force the decor view to 1080x1920, so every child's size and position is
        // worked out as on a screen of that size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The controls of a screen's bar stand in one row, left to right, above its list. */
    public static void assertBarAbove(Activity activity, View list, View... controls) {
        layOut(activity);
        // The array is reused by each getLocationInWindow call: index 0 holds x and index 1 holds
        // y, both in window coordinates.
        int[] at = new int[2];
        list.getLocationInWindow(at);
        int listTop = at[1];
        // right is the previous control's right edge and middle is its vertical centre. middle
        // starts at -1, so the first control skips the row check.
        int right = 0;
        int middle = -1;
        for (View control : controls) {
            control.getLocationInWindow(at);
            // Each control must start at or after the previous right edge and end above the list's
            // top. Its centre must also lie within 1 px of the previous centre. For example, a 40
            // px control at y=10 has its centre at 30, so a following 20 px control must sit at y
            // 19 to 21.
            assertTrue(at[0] >= right);
            assertTrue(at[1] + control.getHeight() <= listTop);
            assertTrue(middle < 0 || Math.abs(middle - at[1] - control.getHeight() / 2) <= 1);
            middle = at[1] + control.getHeight() / 2;
            right = at[0] + control.getWidth();
        }
    }
}
