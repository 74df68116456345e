/*
 * Static helpers for the video code: a wifi check, a millisecond-to-clock formatter, and removal
 * of a stored playback position from shared preferences.
 */
package com.dratenia.hljvideolibrary.utils;

import android.content.Context;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import java.util.Locale;

public class VideoUtil {
    private static final String PROGRESS_PREFS = "hlj_video_progress";

    public static boolean isWifiConnected(Context context) {
        return CommonUtil.isWifi(context);
    }

    /**
     * 毫秒转为 mm:ss，满一小时为 h:mm:ss
     */
    public static String formatTime(long timeMs) {
        // Negative times clamp to zero and leftover milliseconds are dropped; 3725000 gives
        // 1:02:05 and 65000 gives 01:05.
        long totalSeconds = Math.max(timeMs, 0) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds / 60 % 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    /**
     * 清除该地址记住的播放进度，下次从头播放
     */
    public static void clearSavedProgress(Context context, String url) {
        // Positions are keyed by the video address in their own private preferences file, and
        // apply writes asynchronously.
        context.getSharedPreferences(PROGRESS_PREFS, Context.MODE_PRIVATE)
                .edit()
                .remove(url)
                .apply();
    }
}
