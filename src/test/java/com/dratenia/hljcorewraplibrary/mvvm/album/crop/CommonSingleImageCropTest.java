/*
 * Drives the single-image crop screen end to end. It calls CommonImageEditTest.noTapYet, makes an
 * 800x400 picture, and opens the crop screen through its router path with that picture's path. It
 * then taps the 1:1 ratio and the complete button, letting the main looper run between the two
 * taps. Finally it decodes the file named in the result intent to check that it is square.
 */
package com.dratenia.hljcorewraplibrary.mvvm.album.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljcardlibrary.CommonImageEditTest;
import com.dratenia.hljcorewraplibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Cropping one picture from the route: a landscape picture is offered 3:4 first, the 1:1 ratio
 * is picked, and the cropped file comes back square.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class CommonSingleImageCropTest {

    @Test
    public void pickedRatioGivesTheCroppedFileBack() throws Exception {
        CommonImageEditTest.noTapYet();
        String source = CommonImageEditTest.photo("wide.png", 800, 400).getImagePath();
        Activity crop = CardTests.open(ARouter.getInstance()
                .build("/core_wrap_lib/common_single_image_crop_activity")
                .withString("arg_image_path", source));
        // 2:1 is too wide for the original ratio: 3:4 is chosen.
        assertEquals(android.view.View.GONE, crop.findViewById(R.id.origin_layout)
                .getVisibility());

        CardTests.click(crop.findViewById(R.id.one_to_one_layout));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // no "fast" second tap
        CardTests.click(crop.findViewById(R.id.complete_iv));
        // Settles at most 10 times and stops as soon as the activity is finishing, so a crop that
        // never completes cannot hang the test; the assertion below then fails with "finishing".
        for (int i = 0; i < 10 && !crop.isFinishing(); i++) {
            CardTests.settle();
        }
        assertTrue("finishing", crop.isFinishing());
        String path = shadowOf(crop).getResultIntent()
                .getStringExtra("cropSuccess");
        // With inJustDecodeBounds set, only the dimensions are read and no bitmap is kept; a
        // missing or undecodable file leaves outWidth not positive, which the first assertion
        // reports with the path before width and height are compared.
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, size);
        assertTrue("path " + path, size.outWidth > 0);
        assertEquals(size.outWidth, size.outHeight);
    }
}
