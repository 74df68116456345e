/*
 * A full-size TextureView provides the surface, which is handed to the MediaPlayer whenever it
 * becomes available and taken away when it is destroyed. setSource resets the player and prepares
 * the new source asynchronously; once prepared, the player sets the flag and starts by itself. The
 * prepared flag gates start, pause and isPlaying, so calls made before preparation are ignored.
 * Detaching from the window releases the MediaPlayer.
 */
package com.dratenia.hljvideolibrary.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

/**
 * A video view on the platform MediaPlayer: plays its source as soon as it is prepared, pauses
 * on request, and reports each step, and a tap on the frame, to its EasyVideoCallback.
 */
public class EasyVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {

    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private EasyVideoCallback callback;
    /**
     * True only between a finished async prepare and the next setSource or detach.
     */
    private boolean prepared;
    private Surface videoSurface;

    public EasyVideoPlayer(Context context) {
        this(context, null);
    }

    public EasyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextureView textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> {
            if (callback != null) {
                callback.onClickVideoFrame(this);
            }
        });
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            if (callback != null) {
                callback.onPrepared(this);
            }
            // Playback begins as soon as preparing ends; an earlier start call does nothing
            // because of the prepared check.
            start();
        });
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
            if (callback != null) {
                callback.onBuffering(percent);
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            if (callback != null) {
                callback.onCompletion(this);
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            if (callback != null) {
                callback.onError(this, new Exception("Media error " + what + ", " + extra));
            }
            // Returning true marks the error handled, so the MediaPlayer doesn't also fire the
            // completion listener.
            return true;
        });
    }

    public void setCallback(EasyVideoCallback callback) {
        this.callback = callback;
    }

    public void setSource(Uri source) {
        // Cleared first so start and pause don't act on a player that is being reset.
        prepared = false;
        mediaPlayer.reset();
        if (callback != null) {
            callback.onPreparing(this);
        }
        try {
            mediaPlayer.setDataSource(getContext(), source);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(this, e);
            }
        }
    }

    public void start() {
        if (!prepared) {
            return;
        }
        mediaPlayer.start();
        if (callback != null) {
            callback.onStarted(this);
        }
    }

    public boolean isPlaying() {
        // The prepared check avoids asking a reset or released player whether it is playing.
        return prepared && mediaPlayer.isPlaying();
    }

    public void pause() {
        if (!prepared || !mediaPlayer.isPlaying()) {
            return;
        }
        mediaPlayer.pause();
        if (callback != null) {
            callback.onPaused(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        prepared = false;
        mediaPlayer.release();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (videoSurface != null) {
            // Any earlier Surface is released before a new one wraps the texture.
            videoSurface.release();
        }
        videoSurface = new Surface(surface);
        mediaPlayer.setSurface(videoSurface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The player is detached before the Surface is released; returning true lets the
        // TextureView release the SurfaceTexture itself.
        mediaPlayer.setSurface(null);
        if (videoSurface != null) {
            videoSurface.release();
            videoSurface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
