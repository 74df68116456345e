/*
 * Decides which list video plays as the screen scrolls. Every registered scroll view runs
 * findVisibleVideoView on each scroll. That method releases the current video once it is no longer
 * fully visible, and if nothing is current it starts the first fully visible player under the
 * screen view. Starting needs wifi or the is4GPlay flag, which show4GDialog sets when the user
 * confirms. The screen view is a single static field, so one screen is tracked at a time.
 */
package com.dratenia.hljvideolibrary.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayerManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 跟踪屏幕区域内完整可见的列表视频：滚动时自动播放（wifi下或已允许流量播放），划出屏幕的视频释放
 */
public class ListVideoVisibleTracker {
    private static View screenView;
    private static boolean is4GPlay;
    /**
     * Stores each registered view's listener so removeScrollView can remove that exact instance,
     * because a method reference yields a new object each time it is evaluated.
     */
    private static final Map<View, ViewTreeObserver.OnScrollChangedListener> scrollListeners =
            new HashMap<>();

    public static void setScreenView(View view) {
        screenView = view;
    }

    public static void removeScreenView(View view) {
        // The field is cleared only when the given view is the tracked one, so a view leaving late
        // does not clear one set after it.
        if (screenView == view) {
            screenView = null;
        }
    }

    public static void addScrollView(View... views) {
        for (View view : views) {
            // Null and already registered views are skipped, so one view never gets two listeners.
            if (view == null || scrollListeners.containsKey(view)) {
                continue;
            }
            ViewTreeObserver.OnScrollChangedListener listener =
                    ListVideoVisibleTracker::findVisibleVideoView;
            scrollListeners.put(view, listener);
            view.getViewTreeObserver()
                    .addOnScrollChangedListener(listener);
        }
    }

    public static void removeScrollView(View... views) {
        for (View view : views) {
            ViewTreeObserver.OnScrollChangedListener listener = scrollListeners.remove(view);
            if (listener != null) {
                view.getViewTreeObserver()
                        .removeOnScrollChangedListener(listener);
            }
        }
    }

    public static boolean is4GPlay() {
        return is4GPlay;
    }

    public static void setIs4GPlay(boolean is4GPlay) {
        ListVideoVisibleTracker.is4GPlay = is4GPlay;
    }

    public static void reset4GPlay() {
        is4GPlay = false;
    }

    /**
     * 当前视频已不完整可见时释放；未在播放时播放屏幕内第一个完整可见的视频
     */
    public static void findVisibleVideoView() {
        if (screenView == null) {
            return;
        }
        ListVideoPlayer current = ListVideoPlayerManager.getCurrentVideo();
        if (current != null && !isFullVisible(current)) {
            current.onRelease();
            // Dropping the released player lets a new video start in this same pass.
            current = null;
        }
        // A current video that is still fully visible keeps playing; when none is current, nothing
        // starts off wifi until is4GPlay is set.
        if (current != null || (!is4GPlay && !VideoUtil.isWifiConnected(screenView.getContext()
        ))) {
            return;
        }
        ListVideoPlayer visible = findVisible(screenView);
        if (visible != null) {
            ListVideoPlayerManager.playVideoView(visible);
        }
    }

    private static ListVideoPlayer findVisible(View view) {
        if (view instanceof ListVideoPlayer) {
            // A player is accepted or rejected here and its own children are never searched.
            return isFullVisible(view) ? (ListVideoPlayer) view : null;
        }
        // Depth-first in child order, so the first fully visible player found wins; hidden groups
        // are skipped along with all their children.
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListVideoPlayer player = findVisible(group.getChildAt(i));
                if (player != null) {
                    return player;
                }
            }
        }
        return null;
    }

    private static boolean isFullVisible(View view) {
        Rect rect = new Rect();
        // Fully visible means shown, laid out with a height, and visible within its parents over
        // its full height, so a half-scrolled item fails; only height is compared, so a view cut
        // off sideways still counts.
        return view.isShown() && view.getHeight() > 0 && view.getLocalVisibleRect(rect) && rect
                .height() == view.getHeight();
    }

    public static void show4GDialog(Context context, View.OnClickListener onConfirmListener) {
        Dialog dialog = DialogUtil.createDoubleButtonDialog(context,
                "目前不是wifi状态，是否继续播放",
                "是",
                "否",
                v -> {
                    // The flag is set before the callback, so a play started from the callback
                    // passes the wifi check in findVisibleVideoView.
                    setIs4GPlay(true);
                    onConfirmListener.onClick(v);
                },
                null);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
