// Stand-in for ijkplayer's IjkMediaPlayer (tv.danmaku.ijk), a native video player that can't run
// here. A plain player that decodes nothing: prepareAsync() reports "prepared" on the main looper
// (or an error for an empty source), start/pause/seekTo keep the play state and the position.
package tv.danmaku.ijk.media.player;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Surface;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int IJK_LOG_INFO = 4;
    public static final int IJK_LOG_SILENT = 8;
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_PLAYER = 4;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnPreparedListener onPreparedListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private String dataSource;
    private boolean playing;
    private long position;
    private long startedAt;

    public interface OnNativeInvokeListener {
        boolean onNativeInvoke(int what, Bundle bundle);
    }

    /**
     * Empty in this stub, as are setOption, setVolume, setAudioStreamType and setSurface, while
     * the library applies them in its native player.
     */
    public static void native_setLogLevel(int level) {}

    public void setOption(int category, String name, long value) {}

    public void setVolume(float leftVolume, float rightVolume) {}

    public void setAudioStreamType(int streamType) {}

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    public void setOnNativeInvokeListener(OnNativeInvokeListener listener) {}

    public void setDataSource(String path) {
        dataSource = path;
    }

    /**
     * Loads nothing, unlike the library: the prepared or error callback runs from a task posted at
     * once, and the info, size, buffering and completion listeners are stored but never called.
     */
    public void prepareAsync() {
        handler.post(() -> {
            if (TextUtils.isEmpty(dataSource)) {
                if (onErrorListener != null) {
                    onErrorListener.onError(this, 1, 0);
                }
            } else if (onPreparedListener != null) {
                onPreparedListener.onPrepared(this);
            }
        });
    }

    @Override
    public void start() {
        if (!playing) {
            playing = true;
            startedAt = SystemClock.uptimeMillis();
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public void pause() {
        position = getCurrentPosition();
        playing = false;
    }

    public void seekTo(long msec) {
        position = msec;
        startedAt = SystemClock.uptimeMillis();
    }

    public long getCurrentPosition() {
        return playing ? position + SystemClock.uptimeMillis() - startedAt : position;
    }

    /**
     * Always 0 here, as are the video width and height, and the sample aspect ratio is always 1:1,
     * while the library reports the values of the opened media.
     */
    public long getDuration() {
        return 0;
    }

    public void setSurface(Surface surface) {}

    public void release() {
        playing = false;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public int getVideoSarNum() {
        return 1;
    }

    @Override
    public int getVideoSarDen() {
        return 1;
    }
}
