/*
 * Opens the media pager the way callers do. A bare launcher activity calls VideoLibRouter with two
 * images, and the intent it starts is taken from the launcher's shadow and used to build the
 * pager. Each test changes the first item and presses back, which sets RESULT_OK with the list
 * under "medias". Deleting leaves only the second image. Replacing through the chooser with
 * request code 769 keeps two items, with the new path first.
 */
package com.dratenia.hljvideolibrary.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.modules.router.VideoLibRouter;
import com.dratenia.hljvideolibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The media pager opened through VideoLibRouter deletes or replaces the shown photo and hands the
 * list back to its caller.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonMediaPageViewActivityTest {

    private static CommonMediaPageViewActivity openPager() {
        Activity launcher = Robolectric.buildActivity(Activity.class)
                .setup()
                .get();
        ArrayList<BaseMedia> medias = new ArrayList<>();
        medias.add(new BaseMedia(new BaseImage("/sdcard/DCIM/first.jpg")));
        medias.add(new BaseMedia(new BaseImage("/sdcard/DCIM/second.jpg")));
        VideoLibRouter.startCommonMediaPageViewActivity(launcher, false, 0, true, 0, 0, 0, 0, 0,
                0, 0, 0, 0, medias);
        CardTests.settle();
        // Robolectric records started intents instead of launching them, so the pager is built by
        // hand from the recorded intent.
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        return Robolectric.buildActivity(CommonMediaPageViewActivity.class, intent)
                .setup()
                .get();
    }

    @Test
    public void deletedPhotoIsLeftOutOfTheReturnedList() {
        CommonMediaPageViewActivity activity = openPager();

        activity.findViewById(R.id.img_delete)
                .performClick();
        // Back is what hands the list to the caller; the result is read from the pager's shadow.
        activity.onBackPressed();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<BaseMedia> left = shadowOf(activity).getResultIntent()
                .getParcelableArrayListExtra("medias");
        // Two images minus the deleted first leave one, and it is the second.
        assertEquals(1, left.size());
        assertEquals("/sdcard/DCIM/second.jpg",
                left.get(0)
                        .getImage()
                        .getImagePath());
    }

    @Test
    public void changedPhotoReplacesTheShownOne() {
        CommonMediaPageViewActivity activity = openPager();
        CardTests.click(CardTests.viewWithText(activity.getWindow()
                .getDecorView(), "更换照片"));
        ShadowActivity.IntentForResult chooser = shadowOf(activity)
                .getNextStartedActivityForResult();
        // 769 is the code the chooser is started with; receiveResult passes back the same intent
        // so the pager's result handling sees it.
        assertEquals(769, chooser.requestCode);
        // The chooser answers with one Photo under selectedMedias, which replaces the shown item.
        shadowOf(activity).receiveResult(chooser.intent,
                Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("selectedMedias",
                        new ArrayList<>(Collections.singletonList(new Photo(
                                "/sdcard/DCIM/new.jpg")))));
        activity.onBackPressed();

        List<BaseMedia> medias = shadowOf(activity).getResultIntent()
                .getParcelableArrayListExtra("medias");
        // The count stays at two, and the new path takes index 0, read here through getCoverPath.
        assertEquals(2, medias.size());
        assertEquals("/sdcard/DCIM/new.jpg",
                medias.get(0)
                        .getCoverPath());
    }
}
