/*
 * Starts the full-screen player with a video uri and a description, finds the player still idle
 * with a prompt dialog showing, and answers yes. The answer must both set the static 4G-play flag
 * and move the player to preparing. The flag is cleared at the end because it outlives the test.
 */
package com.dratenia.hljvideolibrary.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljvideolibrary.R;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;
import com.dratenia.hljvideolibrary.utils.ListVideoVisibleTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Off wifi the full-screen player asks before it plays; "是" plays and is remembered.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPreviewFullActivityTest {

    @Test
    public void offWifiItAsksBeforePlaying() {
        Intent intent = new Intent().putExtra("uri", Uri.parse("http://video.example/wedding.mp4"))
                .putExtra("describe", "婚礼现场");
        VideoPreviewFullActivity activity = Robolectric.buildActivity(VideoPreviewFullActivity
                .class, intent)
                .setup()
                .get();
        ListVideoPlayer player = activity.findViewById(R.id.video_player);
        // The player has not started because the prompt is still waiting for an answer.
        assertEquals(ListVideoPlayer.STATE_NORMAL, player.getCurrentState());
        // The prompt is the most recent dialog shown, and its texts are searched from the window's
        // root view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow()
                .getDecorView();
        assertNotNull(CardTests.viewWithText(root, "目前不是wifi状态，是否继续播放"));

        CardTests.viewWithText(root, "是")
                .performClick();
        assertTrue(ListVideoVisibleTracker.is4GPlay());
        // Preparing is the state right after the answer; the test does not wait for playback to
        // begin.
        assertEquals(ListVideoPlayer.STATE_PREPARING, player.getCurrentState());
        // The flag is static, so it is reset for the tests that follow.
        ListVideoVisibleTracker.setIs4GPlay(false);
    }
}
