/*
 * Two Robolectric checks of image library screens, each started by an explicit intent. With no
 * media present, the media chooser must show its empty hint. Given a source file and a requested
 * size, the crop screen must write a picture of that size. Both tests poll the main looper every
 * 20 ms for at most 5 seconds, because the awaited change arrives after setup returns.
 */
package com.dratenia.hljimagelibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.dratenia.hljimagelibrary.views.activities.ImageCropEditActivity;
import com.dratenia.hljimagelibrary.views.activities.MediaChooserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ImageLibraryTest {

    @Test
    public void mediaChooserTellsWhenThereIsNothingToChoose() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // the extras ImageLibRouter.startMediaChooserActivity(caller, 9, 0, false, 0, ...) sends
        Intent intent = new Intent(app, MediaChooserActivity.class).putExtra("limit", 9)
                .putExtra("media_type", 0)
                .putExtra("need_crop", false);
        // setup drives the activity through create, start and resume and makes it visible before
        // the hint is read.
        MediaChooserActivity chooser = Robolectric.buildActivity(MediaChooserActivity.class,
                intent)
                .setup()
                .get();
        TextView hint = chooser.findViewById(R.id.tv_empty_hint);
        View hintLayout = chooser.findViewById(R.id.empty_hint_layout);
        // The deadline is 5000 ms from now. Each pass idles the main looper to run posted work,
        // then sleeps 20 ms so other work can progress.
        long end = System.currentTimeMillis() + 5000;
        while (hintLayout.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // If the hint never became visible within the deadline, the test fails here instead of
        // hanging.
        assertEquals(View.VISIBLE, hintLayout.getVisibility());
        assertEquals(chooser.getString(R.string.label_photo_empty___img), hint.getText()
                .toString());
    }

    @Test
    public void cropScreenWritesThePictureAtTheAskedSize() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The source is a 400x300 PNG in the cache dir. The requested 120x90 keeps the same 4:3
        // ratio, a fraction of 0.3 on each side.
        File source = new File(app.getCacheDir(), "source.png");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(source)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(app, ImageCropEditActivity.class).putExtra("source_path",
                source.getAbsolutePath())
                .putExtra("output_width", 120)
                .putExtra("output_height", 90);
        ActivityController<ImageCropEditActivity> controller = Robolectric.buildActivity(
                ImageCropEditActivity.class,
                intent)
                .setup()
                .visible();
        ImageCropEditActivity activity = controller.get();
        // The main looper is idled once after visible, so posted startup work runs before confirm
        // is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_confirm)
                .performClick();
        long end = System.currentTimeMillis() + 5000;
        // The test polls in the same way until the screen finishes, again bounded at 5 seconds.
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(activity.isFinishing());
        String outputPath = shadowOf(activity).getResultIntent()
                .getStringExtra("output_path");
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the file's header, so outWidth and outHeight give the
        // written size without decoding any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(outputPath, options);
        assertEquals(120, options.outWidth);
        assertEquals(90, options.outHeight);
    }
}
