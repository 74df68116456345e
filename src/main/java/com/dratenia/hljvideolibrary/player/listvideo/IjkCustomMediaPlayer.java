/*
 * Adapts IjkMediaPlayer to BaseMediaPlayer and registers itself as the listener for every player
 * event. prepare must run first to build the player; setDataSource then opens getPlayUrl() and
 * prepares asynchronously. Once prepared, playback starts at once, and isPrepared opens the guards
 * on start, pause, seekTo, volume and the position getters. Player events are posted to
 * MediaManager's main-thread handler and forwarded to ListVideoPlayerManager's current video, or
 * to MediaManager's texture view for size and rotation. release detaches the listeners, frees the
 * native player and clears isPrepared.
 */
package com.dratenia.hljvideolibrary.player.listvideo;

import android.media.AudioManager;
import android.os.Bundle;
import android.view.Surface;

import com.dratenia.hljcommonlibrary.HljCommon;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IjkCustomMediaPlayer extends BaseMediaPlayer implements IMediaPlayer
        .OnBufferingUpdateListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener, IMediaPlayer
        .OnVideoSizeChangedListener {

    /**
     * Created by initPlayer and nulled by release. setDataSource and setSurface use it without a
     * null check, so they rely on prepare having run.
     */
    private IjkMediaPlayer mediaPlayer;
    private int currentVideoWidth = 0;
    private int currentVideoHeight = 0;
    private int videoSarNum = 1;
    private int videoSarDen = 1;
    /**
     * Last volume accepted by setVolume and reported by getVolume. Both stay 0 until a setVolume
     * call arrives after preparation, which matches the muted start set in initPlayer.
     */
    public float leftVolume;
    public float rightVolume;

    private void initPlayer() {
        mediaPlayer = new IjkMediaPlayer();
        // The log level is INFO when HljCommon.debug is set and silent otherwise. The call is
        // static, so it is not tied to this instance.
        IjkMediaPlayer.native_setLogLevel(HljCommon.debug? IjkMediaPlayer.IJK_LOG_INFO: IjkMediaPlayer.IJK_LOG_SILENT);
        //指定了播放器读取文件包的最大时长
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", 1L);
        //准确seek
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1L);
        //默认静音
        mediaPlayer.setVolume(0, 0);

        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Registering this object for every event is what routes player callbacks into the
        // overrides below; release detaches the same set.
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setOnNativeInvokeListener(new IjkMediaPlayer.OnNativeInvokeListener() {
            @Override
            public boolean onNativeInvoke(int what, Bundle bundle) {
                return true;
            }
        });

    }

    @Override
    public void start() {
        try {
            // Does nothing until isPrepared is true, because onPrepared starts playback itself.
            if (mediaPlayer != null && isPrepared) {
                mediaPlayer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void prepare() {
        // Only builds and configures the player; the source is opened later by setDataSource.
        initPlayer();
    }

    /**
     * Requires prepare() first, since mediaPlayer is created there; failures are reported through
     * onError.
     */
    @Override
    public void setDataSource() {
        try {
            mediaPlayer.setDataSource(getPlayUrl());
            // prepareAsync returns immediately. Readiness arrives later through onPrepared or, for
            // a first rendered frame, through onInfo.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            onError(mediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    @Override
    public void pause() {
        try {
            // The isPlaying check skips pausing a player that is already paused. An exception here
            // goes straight to the current video's onError instead of through this class's
            // onError.
            if (mediaPlayer != null && mediaPlayer.isPlaying() && isPrepared) {
                mediaPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (ListVideoPlayerManager.getCurrentVideo() != null) {
                ListVideoPlayerManager.getCurrentVideo()
                        .onError();
            }
        }
    }

    @Override
    public void seekTo(int time) {
        try {
            // Seeks requested before preparation are dropped.
            if (isPrepared) {
                mediaPlayer.seekTo(time);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void release() {
        // isPrepared is cleared first, so the getters return 0 and start, pause and seekTo do
        // nothing once the player is gone.
        isPrepared = false;
        if (mediaPlayer != null) {
            // Listeners are detached before release so that no later event reaches this instance
            // or the current video.
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnInfoListener(null);
            mediaPlayer.setOnBufferingUpdateListener(null);
            mediaPlayer.setOnPreparedListener(null);
            mediaPlayer.setOnVideoSizeChangedListener(null);
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    @Override
    public int getCurrentPosition() {
        try {
            // Returns 0 when the player is unprepared, released or throws; the long position is
            // narrowed to int.
            return mediaPlayer != null && isPrepared ? (int) mediaPlayer.getCurrentPosition() : 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public int getDuration() {
        try {
            // Uses the same guard as getCurrentPosition, so 0 also means no duration is available.
            return mediaPlayer != null && isPrepared ? (int) mediaPlayer.getDuration() : 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void setSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    @Override
    public float[] getVolume() {
        return new float[]{leftVolume, rightVolume};
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        // Requests made before preparation are neither stored nor applied, so the initial mute
        // from initPlayer stays in effect.
        if (mediaPlayer != null && isPrepared) {
            this.leftVolume = leftVolume;
            this.rightVolume = rightVolume;
            mediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        // The runnable runs on the main thread and checks for a current video at that moment. Only
        // if one exists does it clear isPrepared and report the error.
        MediaManager.INSTANCE().mainThreadHandler
                .post(new Runnable() {
                    @Override
                    public void run() {
                        if (ListVideoPlayerManager.getCurrentVideo() != null) {
                            isPrepared = false;
                            ListVideoPlayerManager.getCurrentVideo()
                                    .onError();
                        }
                    }
                });
        return false;
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        // When a current video exists, completion clears isPrepared, so start and seekTo are
        // ignored until the player is prepared again.
        MediaManager.INSTANCE().mainThreadHandler
                .post(new Runnable() {
                    @Override
                    public void run() {
                        if (ListVideoPlayerManager.getCurrentVideo() != null) {
                            isPrepared = false;
                            ListVideoPlayerManager.getCurrentVideo()
                                    .onCompletion();
                        }
                    }
                });
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, final int extra) {
        // A rotation change carries the angle in extra and is applied to the shared texture view
        // when one is set. Every other info code goes to the check below.
        if (what == IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED) {
            MediaManager.INSTANCE().mainThreadHandler
                    .post(() -> {
                        if (MediaManager.INSTANCE().textureView != null) {
                            MediaManager.INSTANCE().textureView
                                    .setRotation(extra);
                        }
                    });
        } else {
            // 首帧渲染时，若仍处于准备状态则视为准备完成
            MediaManager.INSTANCE().mainThreadHandler
                    .post(() -> {
                        // onPrepared is forwarded here only when the code is
                        // MEDIA_INFO_VIDEO_RENDERING_START and the current video's
                        // getCurrentState() returns 1. Any other info code has no effect.
                        if (ListVideoPlayerManager.getCurrentVideo() != null && what ==
                                IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && ListVideoPlayerManager
                                .getCurrentVideo()
                                .getCurrentState() == 1) {
                            isPrepared = true;
                            ListVideoPlayerManager.getCurrentVideo()
                                    .onPrepared();
                        }
                    });

        }
        return false;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, final int percent) {
        MediaManager.INSTANCE().mainThreadHandler
                .post(new Runnable() {
                    @Override
                    public void run() {
                        if (ListVideoPlayerManager.getCurrentVideo() != null) {
                            ListVideoPlayerManager.getCurrentVideo()
                                    .onBufferingUpdate(percent);
                        }
                    }
                });
    }


    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        // Playback starts on the callback thread as soon as preparation finishes, before the
        // current video hears onPrepared on the main thread.
        iMediaPlayer.start();
        isPrepared = true;
        MediaManager.INSTANCE().mainThreadHandler
                .post(new Runnable() {
                    @Override
                    public void run() {
                        if (ListVideoPlayerManager.getCurrentVideo() != null) {
                            ListVideoPlayerManager.getCurrentVideo()
                                    .onPrepared();
                        }
                    }
                });
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNumArg, int sarDenArg) {
        // Width and height are read back from the player, not taken from the arguments.
        currentVideoWidth = iMediaPlayer.getVideoWidth();
        currentVideoHeight = iMediaPlayer.getVideoHeight();
        int sarNum = iMediaPlayer.getVideoSarNum();
        int sarDen = iMediaPlayer.getVideoSarDen();
        // 按像素宽高比修正显示宽度
        if (sarDen > 0 && sarNum > 0) {
            // Example: a 720x576 frame with sample ratio 16:15 gives 720 * (16 / 15.0) = 768, so
            // the view is sized 768x576. A zero or negative ratio part leaves the decoded width
            // unchanged.
            currentVideoWidth = (int) (currentVideoWidth * (sarNum / ((double) sarDen / 1d)));
        }
        // Posted to the main thread because it resizes the shared texture view; nothing happens if
        // no texture view is set.
        MediaManager.INSTANCE().mainThreadHandler
                .post(new Runnable() {
                    @Override
                    public void run() {
                        if (MediaManager.INSTANCE().textureView != null) {
                            MediaManager.INSTANCE().textureView
                                    .setVideoSize(currentVideoWidth, currentVideoHeight);
                        }
                    }
                });
    }

}
