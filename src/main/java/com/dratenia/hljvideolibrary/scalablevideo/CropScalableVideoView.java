/*
 * Setup runs setDataSource, then prepare, which feeds the prepared size into onVideoSizeChanged.
 * Every change of video size, view size, crop area or scalable type goes through scaleVideo, which
 * sets the view transform from getVideoScale. The surface reaches the player from whichever comes
 * last: initPlayer if the texture already exists, or onSurfaceTextureAvailable. Detaching the view
 * releases the player, and the next setDataSource builds a new one.
 */
package com.dratenia.hljvideolibrary.scalablevideo;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.dratenia.hljvideolibrary.models.CropOriginCoordXY;

import java.io.IOException;

/**
 * Plays a video on the platform MediaPlayer in a TextureView, scaled by its ScalableType; once a
 * crop area (a centred window, in view pixels) is set, the video is scaled to cover that window,
 * and getCropLeftX tells which part of the video lies under it.
 */
public class CropScalableVideoView extends TextureView implements TextureView
        .SurfaceTextureListener, MediaPlayer.OnVideoSizeChangedListener {

    public interface IVideoSizeListener {
        void onVideoSize(int width, int height);
    }

    /**
     * Null until the first setDataSource and again after detaching; the listener setters and
     * playback methods below use it directly, so they need setDataSource to have run first.
     */
    public MediaPlayer mMediaPlayer;
    public int videoWidth;
    public int videoHeight;
    /**
     * Crop area in view pixels; zero or less in either side means no crop area is set.
     */
    private int cropWidth;
    private int cropHeight;
    private ScalableType scalableType = ScalableType.FIT_CENTER;
    private IVideoSizeListener videoSizeListener;

    public CropScalableVideoView(Context context) {
        this(context, null);
    }

    public CropScalableVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropScalableVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(this);
    }

    public void setIVideoSizeListener(IVideoSizeListener listener) {
        this.videoSizeListener = listener;
    }

    private void initPlayer() {
        // The first call creates the player and routes its size changes to this view; later calls
        // reset the same player so it accepts a new data source.
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnVideoSizeChangedListener(this);
            if (isAvailable()) {
                mMediaPlayer.setSurface(new Surface(getSurfaceTexture()));
            }
        } else {
            mMediaPlayer.reset();
        }
    }

    public void setDataSource(Context context, Uri uri) throws IOException {
        initPlayer();
        mMediaPlayer.setDataSource(context, uri);
    }

    public void prepare(MediaPlayer.OnPreparedListener listener) throws IOException {
        mMediaPlayer.setOnPreparedListener(mp -> {
            // The prepared size goes through the same path as a size-change event, so scaling and
            // the size listener do not wait for a separate event.
            onVideoSizeChanged(mp, mp.getVideoWidth(), mp.getVideoHeight());
            if (listener != null) {
                listener.onPrepared(mp);
            }
        });
        mMediaPlayer.prepareAsync();
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        mMediaPlayer.setOnCompletionListener(listener);
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        mMediaPlayer.setOnErrorListener(listener);
    }

    public void setScalableType(ScalableType scalableType) {
        this.scalableType = scalableType;
        scaleVideo();
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVolume(float left, float right) {
        mMediaPlayer.setVolume(left, right);
    }

    public int getDuration() {
        return mMediaPlayer.getDuration();
    }

    public void seekTo(int ms) {
        mMediaPlayer.seekTo(ms);
    }

    public void start() {
        mMediaPlayer.start();
    }

    /**
     * The window (in view pixels, centred in the view) that the video has to cover.
     */
    public void setCropArea(int width, int height) {
        this.cropWidth = width;
        this.cropHeight = height;
        scaleVideo();
    }

    /**
     * How many view pixels one video pixel takes.
     */
    private float getVideoScale() {
        // Zero means the video size is not known yet, which scaleVideo treats as nothing to do.
        if (videoWidth <= 0 || videoHeight <= 0) {
            return 0;
        }
        if (cropWidth > 0 && cropHeight > 0) {
            // The larger ratio makes both video sides at least as large as the crop area; a
            // 1920x1080 video with a 1080x1080 crop gives max(0.56, 1.0) = 1.0.
            return Math.max((float) cropWidth / videoWidth, (float) cropHeight / videoHeight);
        }
        // The smaller ratio fits the whole video inside the view; a 1080x1920 view with that video
        // gives min(0.56, 1.78) = 0.56. Before layout the view size is 0, so the result is 0.
        return Math.min((float) getWidth() / videoWidth, (float) getHeight() / videoHeight);
    }

    /**
     * The part of the video under the crop area, in video pixels; the whole video when no crop
     * area is set.
     */
    public CropOriginCoordXY getCropLeftX() {
        float scale = getVideoScale();
        if (cropWidth <= 0 || cropHeight <= 0 || scale <= 0) {
            return new CropOriginCoordXY(videoWidth, videoHeight, 0, 0);
        }
        // The crop size is mapped back to video pixels and capped at the video size, and the
        // offsets centre it; scale 1.0 with a 1080x1080 crop over 1920x1080 gives 1080x1080 at
        // offsets 420 and 0.
        int width = Math.min(videoWidth, Math.round(cropWidth / scale));
        int height = Math.min(videoHeight, Math.round(cropHeight / scale));
        return new CropOriginCoordXY(width,
                height,
                (videoWidth - width) / 2,
                (videoHeight - height) / 2);
    }

    private void scaleVideo() {
        float scale = getVideoScale();
        // Nothing happens until both the video size and the view size are known; whichever of
        // onVideoSizeChanged and onSizeChanged comes later then applies the transform.
        if (scale <= 0 || getWidth() <= 0 || getHeight() <= 0 || scalableType == null) {
            return;
        }
        // The texture is stretched over the whole view; this matrix brings it back to the
        // video's aspect ratio at the chosen scale, centred.
        Matrix matrix = new Matrix();
        // Example: view 1080x1920, video 1920x1080 and scale 0.56 give factors 1.0 and 0.32 about
        // the centre, so the picture fills 1080x607 in the middle.
        matrix.setScale(videoWidth * scale / getWidth(),
                videoHeight * scale / getHeight(),
                getWidth() / 2f,
                getHeight() / 2f);
        setTransform(matrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        scaleVideo();
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        videoWidth = width;
        videoHeight = height;
        scaleVideo();
        if (videoSizeListener != null) {
            // The listener hears the raw video size after the transform has been applied.
            videoSizeListener.onVideoSize(width, height);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(new Surface(surface));
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the view release the destroyed texture; a new one arrives later
        // through onSurfaceTextureAvailable.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mMediaPlayer != null) {
            // Clearing the field makes the next initPlayer build a new player instead of resetting
            // a released one.
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
