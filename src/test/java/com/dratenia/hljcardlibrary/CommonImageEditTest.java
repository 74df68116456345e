package com.dratenia.hljcardlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcommonlibrary.models.Photo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * The photo editor that the media chooser opens for the card pages: each chosen photo is cropped
 * in turn ("下一张", then "完成"), and the cropped files come back in their places.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class CommonImageEditTest {

    /** A width x height picture written to disk. */
    public static Photo photo(String name, int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication()
                .getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Photo photo = new Photo();
        photo.setImagePath(file.getAbsolutePath());
        return photo;
    }

    private static Photo photo(String name) throws Exception {
        Photo photo = photo(name, 600, 800);
        photo.setCropWidth(300);
        photo.setCropHeight(400);
        return photo;
    }

    /** The last tap's time outlives each test's clock in this JVM: no tap was made yet. */
    public static void noTapYet() throws Exception {
        Field lastClick = com.dratenia.hljcommonlibrary.utils.CommonUtil.class.getDeclaredField(
                "lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
    }

    /** Taps the editor's confirm (crop this photo) and waits until done. */
    static void confirm(Activity editor, BooleanSupplier done) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // no "fast" second tap
        CardTests.click(editor.findViewById(R.id.btn_confirm));
        for (int i = 0; i < 10 && !done.getAsBoolean(); i++) {
            CardTests.settle();
        }
    }

    @Test
    public void eachPhotoIsCroppedInTurnAndComesBackInItsPlace() throws Exception {
        noTapYet();
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(photo("a.png"));
        photos.add(photo("b.png"));
        Activity editor = CardTests.open(ARouter.getInstance()
                .build("/card_base_lib/common_image_edit_activity")
                .withParcelableArrayList("photo", photos));
        assertTrue(CardTests.texts(editor.getWindow()
                .getDecorView())
                .contains("下一张"));

        confirm(editor, editor::isFinishing);
        // the second photo's 完成 stays on screen under its picture
        View screen = editor.getWindow()
                .getDecorView();
        View done = CardTests.viewWithText(screen, "完成");
        int[] at = new int[2];
        done.getLocationInWindow(at);
        assertTrue(done.getHeight() > 0 && at[1] + done.getHeight() <= screen.getHeight());
        confirm(editor, editor::isFinishing);
        assertTrue(editor.isFinishing());
        ArrayList<Photo> cropped = shadowOf(editor).getResultIntent()
                .getParcelableArrayListExtra("photo");
        assertEquals(2, cropped.size());
        for (int i = 0; i < 2; i++) {
            String path = cropped.get(i)
                    .getImagePath();
            assertTrue(path, path.contains("crop_"));
            BitmapFactory.Options size = new BitmapFactory.Options();
            size.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, size);
            assertTrue(path, size.outWidth > 0);
        }
    }
}
