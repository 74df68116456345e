/*
 * Owns one shared player and the TextureView it draws into, as a lazily created singleton. prepare
 * tears down the previous player and builds a new view and player for a source. The view's surface
 * callbacks then give its SurfaceTexture to the player. The first texture is kept in
 * savedSurfaceTexture and put back on the view whenever the view reports another one, so the
 * player keeps drawing into the same texture until release clears the player, the texture and the
 * view together.
 */
package com.dratenia.hljvideolibrary.player.listvideo;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;

/**
 * 列表视频共用的唯一播放器与其TextureView
 */
public class MediaManager implements TextureView.SurfaceTextureListener {
    /**
     * Created on the first INSTANCE call and never replaced afterwards.
     */
    private static MediaManager instance;
    public final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    public ResizeTextureView textureView;
    private BaseMediaPlayer mediaPlayer;
    private SurfaceTexture savedSurfaceTexture;
    // 0 静音，1 有声
    private int currentVolState;

    public static MediaManager INSTANCE() {
        if (instance == null) {
            instance = new MediaManager();
        }
        return instance;
    }

    /**
     * 释放上一个播放器，为source新建播放器与TextureView并开始异步准备
     */
    ResizeTextureView prepare(Context context, Uri source) {
        // Releasing first means at most one player and one saved texture exist; it also empties
        // savedSurfaceTexture, so the new view's first surface becomes the saved one.
        release();
        textureView = new ResizeTextureView(context);
        // The view's surface callbacks come back to this manager, which binds them to whichever
        // player is current.
        textureView.setSurfaceTextureListener(this);
        mediaPlayer = new IjkCustomMediaPlayer();
        mediaPlayer.source = source;
        mediaPlayer.prepare();
        mediaPlayer.setDataSource();
        return textureView;
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (savedSurfaceTexture != null) {
            savedSurfaceTexture.release();
            savedSurfaceTexture = null;
        }
        textureView = null;
    }

    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    public void seekTo(int time) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(time);
        }
    }

    public int getCurrentPosition() {
        // Zero when no player has been prepared or after release.
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }

    public int getDuration() {
        return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
    }

    public void setVolumeMax() {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(1, 1);
        }
    }

    public void setVolumeMin() {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(0, 0);
        }
    }

    public int getCurrentVolState() {
        return currentVolState;
    }

    public void setCurrentVolState(int currentVolState) {
        this.currentVolState = currentVolState;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // First surface since prepare: keep it and hand it to the player if one exists.
        if (savedSurfaceTexture == null) {
            savedSurfaceTexture = surface;
            if (mediaPlayer != null) {
                mediaPlayer.setSurface(new Surface(surface));
            }
        } else if (textureView != null) {
            // A later callback means the view received a different texture; it is swapped back for
            // the saved one so the picture continues from the texture the player already draws
            // into.
            textureView.setSurfaceTexture(savedSurfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {}

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // 由release()释放，以便切换全屏时复用
        return savedSurfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {}
}
