/*
 * Opens the media pager through its router path with an image, a panorama and a video, asking for
 * position 1, then checks the page counter and that tapping play on the video page starts it. The
 * counter reads 2/2, so only two pages are made from the three medias. The test turns on the
 * static 4G-play flag, and the tear-down clears it and releases every list player so that no state
 * carries into the next test.
 */
package com.dratenia.hljvideolibrary.activities;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.base_models.BaseVideo;
import com.dratenia.hljvideolibrary.R;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayerManager;
import com.dratenia.hljvideolibrary.utils.ListVideoVisibleTracker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The image and video pager (its route, as a note's photos open it): it pages only the images and
 * videos, starts at the tapped one, and a video page plays its video when its play is tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaPageViewActivityTest {

    @After
    public void tearDown() {
        // The flag is static and this test sets it, so it must be cleared before any other test
        // reads it.
        ListVideoVisibleTracker.setIs4GPlay(false);
        // Leaves no current player in the static manager for the next test.
        ListVideoPlayerManager.releaseAllVideos();
    }

    @Test
    public void videoPageOfThePagerPlaysItsVideo() {
        ArrayList<BaseMedia> medias = new ArrayList<>();
        medias.add(new BaseMedia(new BaseImage("http://img.example/hall.jpg")));
        // A panorama with neither image nor video set sits between the two real medias; the 2/2
        // count shows it gets no page.
        BaseMedia panorama = new BaseMedia();
        panorama.setType(BaseMedia.TYPE_PANORAMA);
        medias.add(panorama);
        medias.add(new BaseMedia(new BaseVideo("http://video.example/wedding.mp4")));
        Activity activity = CardTests.open(ARouter.getInstance()
                .build("/video_lib/media_page_view_activity")
                .withInt("position", 1)
                .withParcelableArrayList("medias", medias));
        assertEquals("2/2", ((TextView) activity.findViewById(R.id.tv_count)).getText()
                .toString());

        ListVideoPlayer player = activity.findViewById(R.id.video_player);
        // The player's parent is the video page, which also holds the play button and the cover
        // image.
        View page = (View) player.getParent();
        // Allows playing off wifi beforehand, as answering yes to the prompt does, so the tap
        // starts the video at once.
        ListVideoVisibleTracker.setIs4GPlay(true);
        CardTests.tap(page.findViewById(R.id.play)); // a finger on 播放, centred on the video
        assertEquals(ListVideoPlayer.STATE_PLAYING, player.getCurrentState());
        // Once the video plays, its cover image is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.iv_cover)
                .getVisibility());
    }
}
