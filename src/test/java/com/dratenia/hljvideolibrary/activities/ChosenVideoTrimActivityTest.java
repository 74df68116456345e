/*
 * Runs the trim activities on a fake 12 s video. The helper writes a small file to the cache and
 * registers a 12000 ms duration for its URI with the metadata retriever shadow. Each test passes
 * the file in a Photo with min and max lengths in ms. confirm taps the button, then pumps the main
 * looper until the activity finishes or starts another, since the result arrives through later
 * main-looper work, not within the click. The tests check the plain page's result photo, the cover
 * page the common page starts, and that a cancelled media change leaves the common page open.
 */
package com.dratenia.hljvideolibrary.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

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
import java.nio.file.Files;

/**
 * Trimming a chosen video: the screen shows the length chosen, and confirm returns the photo
 * pointing at a new, trimmed file with that length.
 */
@RunWith(RobolectricTestRunner.class)
public class ChosenVideoTrimActivityTest {

    /**
     * The file holds four bytes; the duration the pages see comes from the registered metadata.
     */
    private File video() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication()
                .getCacheDir(), "wedding.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment
                        .getApplication(), Uri.fromFile(video)),
                MediaMetadataRetriever.METADATA_KEY_DURATION,
                "12000");
        return video;
    }

    /**
     * Polls up to 100 times, 20 ms apart (about 2 s), idling the main looper each round. It
     * returns early once the activity is finishing or has started another. Otherwise it returns
     * after the last round and leaves the checks to fail.
     */
    private static void confirm(Activity activity) throws InterruptedException {
        activity.findViewById(R.id.btn_confirm)
                .performClick();
        for (int i = 0; i < 100 && !activity.isFinishing() && shadowOf(activity)
                .peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void confirmReturnsTheTrimmedVideo() throws Exception {
        File video = video();
        Intent intent = new Intent().putExtra("photo", new Photo(video.getPath()))
                .putExtra("min", 3000L)
                .putExtra("max", 10000L);
        Activity activity = Robolectric.buildActivity(ChosenVideoTrimActivity.class, intent)
                .setup()
                .get();
        // 12 s video, at most 10 s: the handles start around the first 10 s
        assertEquals("已选取10.0秒",
                ((TextView) activity.findViewById(R.id.tv_current_video_length)).getText()
                        .toString());

        confirm(activity);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Photo result = shadowOf(activity).getResultIntent()
                .getParcelableExtra("photo");
        // The result points at a new file, so the trim wrote its output elsewhere and did not
        // overwrite the source.
        assertNotEquals(video.getPath(), result.getImagePath());
        assertTrue(Files.exists(new File(result.getImagePath()).toPath()));
        // 10000 is max: from the 12000 ms video the handles take the first max ms, matching the
        // 10.0 s label.
        assertEquals(10000, result.getDuration());
    }

    @Test
    public void commonTrimGoesOnToPickTheCover() throws Exception {
        File video = video();
        Intent intent = new Intent().putExtra("photo", new Photo(video.getPath()))
                .putExtra("min", 3000L)
                .putExtra("max", 5000L);
        // max is 5000 here, so the trimmed photo must be 5000 ms long.
        Activity activity = Robolectric.buildActivity(CommonVideoTrimActivity.class, intent)
                .setup()
                .get();
        confirm(activity);
        // Instead of setting a result, the common page passes the trimmed photo on to the cover
        // page.
        Intent cover = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoTrimCoverActivity.class.getName(),
                cover.getComponent()
                        .getClassName());
        Photo trimmed = cover.getParcelableExtra("photo");
        assertNotEquals(video.getPath(), trimmed.getImagePath());
        assertEquals(5000, trimmed.getDuration());
    }

    @Test
    public void aCancelledVideoChangeKeepsTheTrimPage() throws Exception {
        Intent intent = new Intent().putExtra("photo", new Photo(video().getPath()))
                .putExtra("min", 3000L)
                .putExtra("max", 5000L);
        CommonVideoTrimActivity activity = Robolectric.buildActivity(CommonVideoTrimActivity
                .class, intent)
                .setup()
                .get();
        // 769: the media chooser opened by "更换视频", left without picking
        activity.onActivityResult(769, Activity.RESULT_CANCELED, null);
        // RESULT_CANCELED with null data must leave the page open.
        assertFalse(activity.isFinishing());
    }
}
