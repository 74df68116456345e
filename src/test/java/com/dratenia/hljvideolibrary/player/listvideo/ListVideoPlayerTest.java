/*
 * Drives two list players through the static manager to check that only one plays at a time.
 * Playing the second replaces the first, whose recorded states show its whole course up to that
 * point. Releasing all then clears the current player and resets the second.
 */
package com.dratenia.hljvideolibrary.player.listvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListVideoPlayerTest {

    @Test
    public void onlyOneListVideoPlaysAndPauseResumeReleaseFollow() {
        ListVideoPlayer first = new ListVideoPlayer(RuntimeEnvironment.getApplication());
        ListVideoPlayer second = new ListVideoPlayer(RuntimeEnvironment.getApplication());
        List<Integer> firstStates = new ArrayList<>();
        // The listener records every state the first player enters, in order.
        first.setOnStateChangeListener(firstStates::add);
        first.setSource(Uri.parse("http://video.example/a.m3u8"));
        second.setSource(Uri.parse("http://video.example/b.m3u8"));

        ListVideoPlayerManager.playVideoView(first);
        // Idles the main looper so the start posted by the manager runs and the player reaches
        // playing.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ListVideoPlayer.STATE_PLAYING, first.getCurrentState());

        ListVideoPlayerManager.onPlayPause();
        assertEquals(ListVideoPlayer.STATE_PAUSE, first.getCurrentState());
        // Resumes on the player itself rather than through the manager; the listener records
        // playing a second time.
        first.onPlaying();

        ListVideoPlayerManager.playVideoView(second);
        shadowOf(Looper.getMainLooper()).idle();
        // The manager now holds the second player as the current one.
        assertSame(second, ListVideoPlayerManager.getCurrentVideo());
        assertEquals(ListVideoPlayer.STATE_PLAYING, second.getCurrentState());
        // 准备中、播放、暂停、继续播放，被第二个视频替换后回到未播放
        assertEquals(List.of(1, 2, 3, 2, 0), firstStates);

        ListVideoPlayerManager.releaseAllVideos();
        assertNull(ListVideoPlayerManager.getCurrentVideo());
        // Releasing all returns the second player to normal as well as clearing the manager.
        assertEquals(ListVideoPlayer.STATE_NORMAL, second.getCurrentState());
    }
}
