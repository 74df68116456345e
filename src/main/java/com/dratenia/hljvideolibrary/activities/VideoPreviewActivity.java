/*
 * Hands the uri extra to an EasyVideoPlayer, which starts by itself once prepared, and shows a
 * toast when the extra is missing or playback fails. Playback is paused on pause and restarted on
 * resume only if it was running. A tap on the frame leaves through onBackPressed.
 */
package com.dratenia.hljvideolibrary.activities;

import android.net.Uri;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljvideolibrary.R;
import com.dratenia.hljvideolibrary.player.EasyVideoCallback;
import com.dratenia.hljvideolibrary.player.EasyVideoPlayer;

/**
 * Plays the video of the "uri" extra full screen; a tap on the video closes it.
 */
@Route(path = "/video_lib/video_preview_activity")
public class VideoPreviewActivity extends HljBaseNoBarActivity implements EasyVideoCallback {

    private EasyVideoPlayer player;
    /**
     * Whether onPause stopped a running video, so onResume knows to restart it.
     */
    private boolean resumePlayback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_preview___video);
        player = findViewById(R.id.player);
        player.setCallback(this);
        Uri uri = getIntent().getParcelableExtra("uri");
        // Without a uri the player gets no source, and the screen stays open showing a toast.
        if (uri == null) {
            ToastUtil.showToast(this, "视频资源错误", 0);
        } else {
            player.setSource(uri);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Read before pausing, since after pause isPlaying is false.
        resumePlayback = player.isPlaying();
        if (resumePlayback) {
            player.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (resumePlayback) {
            // Cleared first so each pause leads to at most one restart.
            resumePlayback = false;
            player.start();
        }
    }

    @Override
    public void onStarted(EasyVideoPlayer player) {
    }

    @Override
    public void onPaused(EasyVideoPlayer player) {
    }

    @Override
    public void onPreparing(EasyVideoPlayer player) {
    }

    @Override
    public void onPrepared(EasyVideoPlayer player) {
    }

    @Override
    public void onBuffering(int percent) {
    }

    @Override
    public void onError(EasyVideoPlayer player, Exception e) {
        ToastUtil.showToast(this, "视频资源错误", 0);
    }

    @Override
    public void onCompletion(EasyVideoPlayer player) {
    }

    @Override
    public void onRetry(EasyVideoPlayer player, Uri source) {
    }

    @Override
    public void onSubmit(EasyVideoPlayer player, Uri source) {
    }

    @Override
    public void onClickVideoFrame(EasyVideoPlayer player) {
        onBackPressed();
    }
}
