package com.dratenia.hljvideolibrary.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.modules.router.VideoLibRouter;
import com.dratenia.hljvideolibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The media pager opened through VideoLibRouter deletes the shown photo and hands the list that is
 * left back to its caller.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonMediaPageViewActivityTest {

    @Test
    public void deletedPhotoIsLeftOutOfTheReturnedList() {
        Activity launcher = Robolectric.buildActivity(Activity.class)
                .setup()
                .get();
        ArrayList<BaseMedia> medias = new ArrayList<>();
        medias.add(new BaseMedia(new BaseImage("/sdcard/DCIM/first.jpg")));
        medias.add(new BaseMedia(new BaseImage("/sdcard/DCIM/second.jpg")));
        VideoLibRouter.startCommonMediaPageViewActivity(launcher, false, 0, true, 0, 0, 0, 0, 0,
                0, 0, 0, 0, medias);
        CardTests.settle();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        CommonMediaPageViewActivity activity = Robolectric.buildActivity(
                CommonMediaPageViewActivity.class,
                intent)
                .setup()
                .get();

        activity.findViewById(R.id.img_delete)
                .performClick();
        activity.onBackPressed();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<BaseMedia> left = shadowOf(activity).getResultIntent()
                .getParcelableArrayListExtra("medias");
        assertEquals(1, left.size());
        assertEquals("/sdcard/DCIM/second.jpg",
                left.get(0)
                        .getImage()
                        .getImagePath());
    }
}
