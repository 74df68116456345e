/*
 * Writes a small file to stand as the trimmed video and registers a 5000 ms duration for it with
 * Robolectric's metadata shadow. It then opens the cover picker on that file and presses confirm.
 * The result arrives later, so the test polls until the activity finishes, then checks the result
 * code and that the returned cover path names a non-empty file.
 */
package com.dratenia.hljvideolibrary.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;

import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljvideolibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Picking a trimmed video's cover: confirm saves the frame at the left handle as an image and
 * returns its path.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTrimCoverActivityTest {

    @Test
    public void confirmReturnsTheSavedFrame() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication()
                .getCacheDir(), "trimmed.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // The file only has to exist; its duration comes from the shadow registered below.
            out.write(new byte[]{1, 2, 3, 4});
        }
        // The data source is built from the same file uri as the activity's, or the shadow would
        // hold no duration for it.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment
                        .getApplication(), Uri.fromFile(video)),
                MediaMetadataRetriever.METADATA_KEY_DURATION,
                "5000");
        Activity activity = Robolectric.buildActivity(VideoTrimCoverActivity.class,
                new Intent().putExtra("photo", new Photo(video.getPath())))
                .setup()
                .get();

        activity.findViewById(R.id.btn_confirm)
                .performClick();
        // Gives the save up to 100 rounds of 20 ms, about 2 s, stopping as soon as the activity is
        // finishing; each round idles the main looper so that work posted back to it runs.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String cover = shadowOf(activity).getResultIntent()
                .getStringExtra("cover_path");
        // The path is the failure message, so a missing or empty file shows which path was
        // returned.
        assertTrue(cover, new File(cover).length() > 0);
    }
}
