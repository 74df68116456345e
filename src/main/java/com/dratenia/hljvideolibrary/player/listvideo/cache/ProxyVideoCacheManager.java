/*
 * Maps URLs to local proxy URLs from one HttpProxyCacheServer, which is built lazily and then
 * shared by all calls. The server stores streamed media on disk under MD5-based file names.
 */
package com.dratenia.hljvideolibrary.player.listvideo.cache;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.file.FileNameGenerator;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import java.io.File;

/**
 * 视频播放缓存代理管理类。
 * 对可缓存的 mp4 地址通过 HttpProxyCacheServer 生成代理地址，边播边缓存。
 */
public class ProxyVideoCacheManager {

    /**
     * Read only when the proxy is first built, so changing it afterwards does not affect the
     * running cache.
     */
    public static int DEFAULT_MAX_FILE_COUNT = 50;
    private static HttpProxyCacheServer sharedProxy;

    static HttpProxyCacheServer getProxy(Context context) {
        // Built from the application context on first use and returned unchanged by every later
        // call.
        return sharedProxy == null ? (sharedProxy = newProxy(context.getApplicationContext())) :
                sharedProxy;
    }

    public static String getProxyUrl(Context context, String url) {
        if (isCacheAble(url)) {
            return getProxy(context).getProxyUrl(url);
        }
        return url;
    }

    private static HttpProxyCacheServer newProxy(Context context) {
        return new HttpProxyCacheServer.Builder(context)
                .maxCacheFilesCount(DEFAULT_MAX_FILE_COUNT)
                .maxCacheSize(600 * 1024 * 1024)
                .cacheDirectory(getVideoCacheDir(context))
                .fileNameGenerator(new MyFileNameGenerator())
                .build();
    }

    public static File getVideoCacheDir(Context context) {
        return new File(context.getExternalFilesDir("video"), "audio-cache");
    }

    static boolean isCacheAble(String downloadUrl) {
        // A URL qualifies only if it passes CommonUtil.isHttpUrl and its text ends in .mp4; a
        // query string after .mp4 makes it uncacheable.
        return CommonUtil.isHttpUrl(downloadUrl)
                && downloadUrl.endsWith(".mp4");
    }

    public static class MyFileNameGenerator implements FileNameGenerator {

        @Override
        public String generate(String url) {
            // The name is the MD5 of the full URL plus .mp4, so the same URL always maps to the
            // same cache file.
            return CommonUtil.getMD5(url) + ".mp4";
        }
    }
}
