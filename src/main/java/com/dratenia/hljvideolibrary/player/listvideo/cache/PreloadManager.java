/*
 * Singleton bound to the application context that turns a video address into the caching proxy's
 * address and keeps a paused flag that scrolling sets and clears.
 */
package com.dratenia.hljvideolibrary.player.listvideo.cache;

import android.content.Context;

/**
 * 视频预加载：播放地址经由缓存代理，滚动时暂停预加载、停止时恢复
 */
public class PreloadManager {
    private static PreloadManager instance;
    private final Context context;
    private boolean isPaused;

    private PreloadManager(Context context) {
        // The application context is stored so the singleton holds no activity; the first caller's
        // context fixes it for good.
        this.context = context.getApplicationContext();
    }

    public static PreloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new PreloadManager(context);
        }
        return instance;
    }

    public String getPlayUrl(String url) {
        return ProxyVideoCacheManager.getProxyUrl(context, url);
    }

    public void pausePreload(int position, boolean isReverseScroll) {
        isPaused = true;
    }

    public void resumePreload(int position, boolean isReverseScroll) {
        isPaused = false;
    }
}
