package com.dratenia.hljimagelibrary.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.dratenia.hljimagelibrary.R;
import com.dratenia.hljimagelibrary.utils.StaticImageList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

/**
 * The photo preview of the card and MV photo pickers: started as the pickers start it (paths in
 * StaticImageList, the tapped one's index in the intent), it pages the photos from that one, and
 * closing it clears the shared lists.
 */
@RunWith(RobolectricTestRunner.class)
public class MvPreviewPhotoPageActivityTest {

    @Test
    public void photosArePagedFromTheTappedOneAndTheListIsClearedOnClose() {
        StaticImageList.INSTANCE.setImagePaths(Arrays.asList("/sdcard/DCIM/a.jpg",
                "/sdcard/DCIM/b.jpg",
                "/sdcard/DCIM/c.jpg"));
        StaticImageList.INSTANCE.setSelectedPaths(Collections.singletonList("/sdcard/DCIM/b.jpg"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                MvPreviewPhotoPageActivity.class).putExtra("position", 2);
        ActivityController<MvPreviewPhotoPageActivity> controller = Robolectric.buildActivity(
                MvPreviewPhotoPageActivity.class,
                intent)
                .setup();
        MvPreviewPhotoPageActivity activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter()
                .getCount());
        assertEquals(2, pager.getCurrentItem());

        activity.findViewById(R.id.back_tv)
                .performClick();
        assertTrue(activity.isFinishing());
        controller.pause()
                .stop()
                .destroy();
        assertTrue(StaticImageList.INSTANCE.getImagePaths()
                .isEmpty());
    }
}
