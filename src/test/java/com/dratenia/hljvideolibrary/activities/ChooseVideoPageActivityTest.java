/*
 * Opens the video page activity directly with a Photo extra and an is_limited flag, and checks the
 * result that confirm sets. Robolectric's media player is told the file lasts 3000 ms. One test
 * selects and confirms on an unlimited page. The other taps select on a limited page, where the
 * selection must not take, so confirm returns RESULT_CANCELED.
 */
package com.dratenia.hljvideolibrary.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljvideolibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

/**
 * Choosing a video from its page: the result carries the photo only when its selection changed,
 * and a full selection keeps a new video from being picked.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseVideoPageActivityTest {

    /**
     * The player shadow needs media info for each data source it is given. The file is registered
     * as 3000 ms long and prepared with no delay, before the activity opens it.
     */
    private ChooseVideoPageActivity open(boolean limited) {
        Photo photo = new Photo("/sdcard/DCIM/wedding.mp4");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.fromFile(new File(photo.getImagePath()))),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        Intent intent = new Intent().putExtra("photo", photo)
                .putExtra("is_limited", limited);
        // setup takes the activity through create, start and resume, so the views can be clicked
        // right away.
        return Robolectric.buildActivity(ChooseVideoPageActivity.class, intent)
                .setup()
                .get();
    }

    @Test
    public void choosingAfterSelectingReturnsThePhoto() {
        ChooseVideoPageActivity activity = open(false);
        activity.findViewById(R.id.select_view)
                .performClick();
        activity.findViewById(R.id.btn_choose_ok)
                .performClick();
        // Select then confirm changed the selection, so the result is RESULT_OK with the same
        // photo path.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("/sdcard/DCIM/wedding.mp4",
                shadowOf(activity).getResultIntent()
                        .<Photo>getParcelableExtra("photo")
                        .getImagePath());
    }

    @Test
    public void unchangedOrLimitedSelectionReturnsNothing() {
        ChooseVideoPageActivity activity = open(true);
        activity.findViewById(R.id.select_view)
                .performClick();
        // On a limited page the select tap leaves the view unselected. The selection is unchanged,
        // so confirm returns no photo.
        assertFalse(activity.findViewById(R.id.select_view)
                .isSelected());
        activity.findViewById(R.id.btn_choose_ok)
                .performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
