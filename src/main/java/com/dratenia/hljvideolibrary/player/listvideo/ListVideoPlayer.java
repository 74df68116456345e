/*
 * A cover image is stacked over a container that receives the shared player's ResizeTextureView,
 * so the cover hides the video until onPrepared removes it. startVideo releases whichever other
 * player ListVideoPlayerManager holds as current, registers this one and asks MediaManager to
 * prepare the source. After that, onPause, onPlaying and onRelease drive the shared player, while
 * onPrepared, onCompletion and onError only move the state. Every state change goes to the state
 * listener, and mode changes go to the mode listener only when the mode differs. Window focus
 * changes are passed to the focus listener.
 */
package com.dratenia.hljvideolibrary.player.listvideo;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 列表中的视频播放控件：封面图+视频画面，全部实例共用MediaManager中的唯一播放器
 * 状态：-1 出错，0 未播放，1 准备中，2 播放中，3 暂停，4 播放完成；模式：0 普通，1001 全屏
 */
public class ListVideoPlayer extends FrameLayout {
    public static final int STATE_ERROR = -1;
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSE = 3;
    public static final int STATE_COMPLETE = 4;
    public static final int MODE_NORMAL = 0;
    public static final int MODE_FULL_SCREEN = 1001;

    public enum ScaleType {
        CENTER_CROP, FIT_CENTER, SOON_FILL
    }

    public interface OnStateChangeListener {
        void OnStateChange(int state);
    }

    public interface OnModeChangeListener {
        void OnModeChange(int mode);
    }

    public interface OnVideoFocusedChangeListener {
        void onVideoFocused(boolean hasFocus);
    }

    private final FrameLayout textureViewContainer;
    private final ImageView coverView;
    private Uri source;
    private Uri originSource;
    /**
     * One of the STATE_ constants; setState is its only writer.
     */
    private int currentState = STATE_NORMAL;
    private int currentMode = MODE_NORMAL;
    /**
     * Last percent from onBufferingUpdate, reset to 0 on each start.
     */
    private int bufferPercent;
    /**
     * Applied to the texture view at the next startVideo, not to one already shown.
     */
    private ScaleType scaleType = ScaleType.FIT_CENTER;
    private boolean hasController = true;
    private boolean controllerShown;
    private boolean repeat;
    private boolean mVertical;
    private boolean is4GPlay;
    private boolean forbidAutoPlay;
    private boolean hasFullBack;
    private boolean showLoadingBar = true;
    private boolean seekBarThumb;
    private OnStateChangeListener onStateChangeListener;
    private OnModeChangeListener onModeChangeListener;
    private OnVideoFocusedChangeListener onVideoFocusedChangeListener;

    public ListVideoPlayer(Context context) {
        this(context, null);
    }

    public ListVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureViewContainer = new FrameLayout(context);
        addView(textureViewContainer,
                new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Added after the container, so the cover draws on top of the video.
        addView(coverView,
                new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setSource(Uri source) {
        this.source = source;
    }

    /**
     * 播放中更换地址（如改用缓存代理地址），不打断当前播放
     */
    public void updateSource(Uri source) {
        this.source = source;
    }

    public void setOriginSource(Uri originSource) {
        this.originSource = originSource;
    }

    /**
     * 停掉正在播放的其他视频，准备并播放本视频
     */
    public void startVideo() {
        if (source == null) {
            // Without a source nothing happens and the state is unchanged.
            return;
        }
        ListVideoPlayer current = ListVideoPlayerManager.getCurrentVideo();
        // Another player is released first, since all of them share one MediaManager player; this
        // one is skipped, so restarting it, as on repeat, doesn't run onRelease and reset its own
        // views.
        if (current != null && current != this) {
            current.onRelease();
        }
        ListVideoPlayerManager.setCurrentVideo(this);
        // Drops the texture view of any earlier start before adding the new one.
        textureViewContainer.removeAllViews();
        ResizeTextureView textureView = MediaManager.INSTANCE()
                .prepare(getContext(), source);
        textureView.setScaleType(scaleType);
        textureViewContainer.addView(textureView,
                new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        Gravity.CENTER));
        bufferPercent = 0;
        // The state moves to preparing here; onPrepared moves it to playing.
        setState(STATE_PREPARING);
    }

    /**
     * 播放本视频；fullScreen 为 true 时同时进入全屏（竖版视频整页播放），false 时在原位播放
     */
    public void startVideo(boolean fullScreen) {
        startVideo();
        // false also leaves full screen, but the mode listener hears about it only if the mode was
        // full screen.
        if (fullScreen) {
            enterFullScreen();
        } else {
            exitFullScreen();
        }
    }

    public void onPrepared() {
        // Hides the cover so the video frames beneath it show.
        coverView.setVisibility(GONE);
        setState(STATE_PLAYING);
    }

    public void onBufferingUpdate(int percent) {
        bufferPercent = percent;
    }

    public void onCompletion() {
        setState(STATE_COMPLETE);
        // The state check catches a state listener that moved the state inside OnStateChange, for
        // example by releasing; no restart happens then.
        if (repeat && currentState == STATE_COMPLETE) {
            startVideo();
        }
    }

    public void onError() {
        setState(STATE_ERROR);
    }

    public void onPause() {
        // Pausing happens only while playing or preparing, so a stopped or finished video keeps
        // its state.
        if (currentState == STATE_PLAYING || currentState == STATE_PREPARING) {
            MediaManager.INSTANCE()
                    .pause();
            setState(STATE_PAUSE);
        }
    }

    public void pause() {
        onPause();
    }

    public void onPlaying() {
        // Resumes only from pause; from any other state it does nothing.
        if (currentState == STATE_PAUSE) {
            MediaManager.INSTANCE()
                    .start();
            setState(STATE_PLAYING);
        }
    }

    public void onRelease() {
        // The shared player is released only if this view owns it, so releasing a stale view
        // leaves another video playing.
        if (ListVideoPlayerManager.getCurrentVideo() == this) {
            MediaManager.INSTANCE()
                    .release();
            ListVideoPlayerManager.setCurrentVideo(null);
        }
        // The view's own texture, cover and state are reset every time, whether it owned the
        // player or not.
        textureViewContainer.removeAllViews();
        coverView.setVisibility(VISIBLE);
        // Full screen is left before the state goes to normal, so the mode listener fires first.
        if (currentMode == MODE_FULL_SCREEN) {
            exitFullScreen();
        }
        setState(STATE_NORMAL);
    }

    private void setState(int state) {
        currentState = state;
        // Fires even when the state is unchanged.
        if (onStateChangeListener != null) {
            onStateChangeListener.OnStateChange(state);
        }
    }

    public int getCurrentState() {
        return currentState;
    }

    public boolean isPlaying() {
        return currentState == STATE_PLAYING;
    }

    public boolean isPause() {
        return currentState == STATE_PAUSE;
    }

    public int getCurrentMode() {
        return currentMode;
    }

    public void enterFullScreen() {
        setMode(MODE_FULL_SCREEN);
    }

    public void exitFullScreen() {
        setMode(MODE_NORMAL);
    }

    private void setMode(int mode) {
        if (currentMode != mode) {
            currentMode = mode;
            if (onModeChangeListener != null) {
                onModeChangeListener.OnModeChange(mode);
            }
        }
    }

    public ImageView getCoverView() {
        return coverView;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setHasController(boolean hasController) {
        this.hasController = hasController;
    }

    public void showController() {
        // Showing has no effect while hasController is false.
        controllerShown = hasController;
    }

    public void hideController() {
        controllerShown = false;
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    public void setmVertical(boolean mVertical) {
        this.mVertical = mVertical;
    }

    public void setIs4GPlay(boolean is4GPlay) {
        this.is4GPlay = is4GPlay;
    }

    public void setForbidAutoPlay(boolean forbidAutoPlay) {
        this.forbidAutoPlay = forbidAutoPlay;
    }

    public void setHasFullBack(boolean hasFullBack) {
        this.hasFullBack = hasFullBack;
    }

    public void setShowLoadingBar(boolean showLoadingBar) {
        this.showLoadingBar = showLoadingBar;
    }

    public void setSeekBarThumb(boolean seekBarThumb) {
        this.seekBarThumb = seekBarThumb;
    }

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
    }

    public void setOnModeChangeListener(OnModeChangeListener onModeChangeListener) {
        this.onModeChangeListener = onModeChangeListener;
    }

    public void setOnVideoFocusedChangeListener(
            OnVideoFocusedChangeListener onVideoFocusedChangeListener) {
        this.onVideoFocusedChangeListener = onVideoFocusedChangeListener;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (onVideoFocusedChangeListener != null) {
            onVideoFocusedChangeListener.onVideoFocused(hasWindowFocus);
        }
    }
}
