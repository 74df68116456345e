/*
 * Prefetches per-item data into the Sonic cache and serves cached web resources. For each item the
 * callback maps to a non-zero session id, `observe` runs `runSonicFlow` on a small thread pool,
 * which fetches JSON through the callback and stores it with its SHA-1 and size. `getCacheData`
 * later reads the stored file back and checks it against that SHA-1. `requestResource` answers
 * resource requests from the sub-resource cache or from local community files. The callback is
 * held weakly, so queued work stops doing anything once its owner is collected.
 */
package com.example.suncloud.hljweblibrary.sonic;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hlj_sonic.sdk.SonicDataHelper;
import com.dratenia.hlj_sonic.sdk.SonicEngine;
import com.dratenia.hlj_sonic.sdk.SonicFileUtils;
import com.dratenia.hlj_sonic.sdk.SonicUtils;
import com.dratenia.hlj_sonic.sdk.download.SonicDownloadCache;
import com.dratenia.hlj_sonic.sdk.download.SonicDownloadClient;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HljSonicSession {
    private static HljSonicSession sInstance;

    /**
     * Only the latest callback passed to `observe` is kept. A second call therefore replaces it
     * for every earlier scroll listener as well.
     */
    private WeakReference<HljSonicSessionCallBack> callBackWeakReference;
    private ThreadPoolExecutor threadPoolExecutor;

    private HljSonicSession() {
        // The pool has one core thread, at most four, and extra threads end after 60 seconds idle.
        // A `SynchronousQueue` holds no waiting tasks, so a task submitted while four flows are
        // running is silently dropped by `DiscardPolicy`.
        threadPoolExecutor = new ThreadPoolExecutor(1,
                4,
                60,
                TimeUnit.SECONDS,
                new SynchronousQueue<>(),
                Executors.defaultThreadFactory(),
                new ThreadPoolExecutor.DiscardPolicy());
    }

    /**
     * Created on the first call and shared afterwards, so all callers share one pool and one
     * callback slot.
     */
    public static HljSonicSession getInstance() {
        if (sInstance == null) sInstance = new HljSonicSession();
        return sInstance;
    }

    /**
     * `predicate` maps an adapter position to a session id, where 0 means nothing to prefetch.
     * `fetchDataToJson` returns the JSON to cache for that id; an empty result means nothing is
     * saved.
     */
    public interface HljSonicSessionCallBack {
        long predicate(int index);

        String fetchDataToJson(long sessionId);
    }

    private HljSonicSessionCallBack getCallback() {
        return callBackWeakReference != null ? callBackWeakReference.get() : null;
    }

    /**
     * A null `RecyclerView` is ignored. The callback is stored before the layout manager check,
     * but only a `LinearLayoutManager` gets a scroll listener.
     */
    public void observe(RecyclerView recyclerView, final HljSonicSessionCallBack callBack) {
        if (recyclerView == null) {
            return;
        }
        callBackWeakReference = new WeakReference<>(callBack);
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager =
                    (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    HljSonicSessionCallBack callBack = getCallback();
                    if (callBack == null) {
                        return;
                    }
                    // Work starts only once scrolling settles. For example, with positions 3 to 7
                    // visible, `predicate` is asked for all five positions and each non-zero id is
                    // submitted.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                        int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                        threadPoolExecutor.getQueue().clear();
                        for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                            // The first and last visible positions are -1 when nothing is laid
                            // out, so that value is skipped.
                            if (i == -1) {
                                continue;
                            }
                            long sessionId = callBack.predicate(i);
                            if (sessionId != 0) {
                                threadPoolExecutor.execute(() -> runSonicFlow(sessionId));
                            }
                        }
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    HljSonicSessionCallBack callBack = getCallback();
                    if (callBack == null) {
                        return;
                    }
                    // `onScrolled` also fires after a layout pass changes the visible range, with
                    // `dx` and `dy` at 0. The first screen of data is therefore prefetched without
                    // waiting for a scroll.
                    if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                        int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                        int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                        for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                            if (i == -1) {
                                continue;
                            }
                            long sessionId = callBack.predicate(i);
                            if (sessionId != 0) {
                                threadPoolExecutor.execute(() -> runSonicFlow(sessionId));
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * `requestResource` serves a local community file only when this flag is true and the file
     * exists. The flag is volatile so a value written on one thread is seen on others without
     * locking.
     */
    private volatile boolean isDownloadSuccess = false;

    private void runSonicFlow(long sessionId) {
        HljSonicSessionCallBack callBack = getCallback();
        if (callBack == null) {
            return;
        }
        Log.d("HljSonicSession", "runSonicFlow");
        String id = String.valueOf(sessionId);
        SonicDataHelper.SessionData sessionData = SonicDataHelper.getSessionData(id);
        // A stored session id means this id was cached before. The method then returns without
        // fetching and does not refresh the stored data.
        if (!TextUtils.isEmpty(sessionData.sessionId)) {
            Log.d("HljSonicSession", "won't send any request");
            return;
        }
        String json = callBack.fetchDataToJson(sessionId);
        if (TextUtils.isEmpty(json)) {
            return;
        }
        // Session data is filled in only after a non-empty fetch, so an empty fetch leaves no
        // record behind.
        sessionData.sessionId = id;
        sessionData.htmlSha1 = SonicUtils.getSHA1(json);
        // The size is that of the data being saved.
        sessionData.htmlSize = json.getBytes().length;
        saveData(id, sessionData, json);
    }

    /**
     * The metadata is stored only after the session files are written. A failed write therefore
     * leaves no record pointing at a missing file.
     */
    public void saveData(String sessionId, SonicDataHelper.SessionData sessionData, String json) {
        boolean save = SonicUtils.saveSessionFiles(sessionId, json, null, null, null);
        if (save) {
            SonicDataHelper.saveSessionData(sessionId, sessionData);
        } else {
            Log.e("HljSonicSession", "save session files fail");
        }
    }

    /**
     * Returns the stored JSON only when a SHA-1 is recorded and the file content matches it. In
     * every other case, the session cache is removed, the session data is reset, and the result
     * holds no data.
     */
    public String getCacheData(String sessionId) {
        String json = "";
        boolean hasRemoveSessionCache = true;
        SonicDataHelper.SessionData sessionData = SonicDataHelper.getSessionData(sessionId);
        if (TextUtils.isEmpty(sessionData.htmlSha1)) {
            Log.e("HljSonicSession", "session data is empty");
        } else {
            String cacheData = SonicFileUtils.readFile(new File(SonicFileUtils.getSonicHtmlPath(sessionId)));
            if (TextUtils.isEmpty(cacheData)) {
                Log.e("HljSonicSession", "cache data is null");
                json = cacheData;
            } else if (SonicFileUtils.verifyData(cacheData, sessionData.htmlSha1)) {
                json = cacheData;
                hasRemoveSessionCache = false;
            }
        }
        if (hasRemoveSessionCache) {
            SonicUtils.removeSessionCache(sessionId);
            sessionData.reset();
            Log.i("HljSonicSession", "verify error so remove session cache");
        }
        return json;
    }

    /**
     * Falls back to the SDK's default charset when the headers are null, lack the lowercase
     * content-type key, or hold an empty value.
     */
    private String getCharsetFromHeaders(Map<String, String> headers) {
        String charset = SonicUtils.DEFAULT_CHARSET;
        String key = "Content-Type".toLowerCase();
        if (headers != null && headers.containsKey(key)) {
            String type = headers.get(key);
            if (!TextUtils.isEmpty(type)) {
                charset = SonicUtils.getCharset(type);
            }
        }
        return charset;
    }

    /**
     * On a cache hit, the bytes are served at once with the filtered headers. On a miss, null is
     * returned and a download is posted to the session thread, which saves the result as resource
     * files.
     */
    private WebResourceResponse requestSubResource(final String url) {
        byte[] data = SonicDownloadCache.getSubResourceCache().getResourceCache(url);
        if (data != null) {
            Map<String, String> headers = SonicUtils.getFilteredHeaders(
                    SonicDownloadCache.getSubResourceCache().getResourceCacheHeader(url));
            String mime = headers.get("Content-Type".toLowerCase());
            String charset = getCharsetFromHeaders(headers);
            WebResourceResponse resourceResponse = new WebResourceResponse(mime, charset, new ByteArrayInputStream(data));
            resourceResponse.setResponseHeaders(headers);
            return resourceResponse;
        }
        SonicEngine.getInstance().getRuntime().postTaskToSessionThread(() -> {
            SonicDownloadClient.DownloadTask downloadTask = new SonicDownloadClient.DownloadTask();
            downloadTask.mResourceUrl = url;
            SonicDownloadClient downloadClient = new SonicDownloadClient(downloadTask);
            // Only a zero return from `download` counts as success. The file is named by the MD5
            // of the URL, and the data's SHA-1 and length are recorded with it.
            if (downloadClient.download() == 0) {
                String fileName = SonicUtils.getMD5(downloadTask.mResourceUrl);
                byte[] resourceData = downloadClient.getOutputStream().toByteArray();
                SonicUtils.saveResourceFiles(fileName, resourceData, downloadTask.mRspHeaders);
                String sha1 = SonicUtils.getSHA1(resourceData);
                SonicUtils.saveSonicResourceData(downloadTask.mResourceUrl,
                        sha1,
                        resourceData.length);
            }
        });
        return null;
    }

    /**
     * URLs on one specific host go through the sub-resource cache. For any other URL, the last
     * path segment names a file in the community folder: `.../img/a.gif` maps to
     * `community/a.gif`. A null return means no local response.
     */
    public WebResourceResponse requestResource(String url) {
        WebResourceResponse resourceResponse = null;
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        if ("qnm.dratenia.com".equals(uri.getHost())) {
            return requestSubResource(url);
        }
        List<String> segs = uri.getPathSegments();
        if (CommonUtil.isCollectionEmpty(segs)) {
            return null;
        }
        String gifName = segs.get(segs.size() - 1);
        String localGifPath = getCommunityPath() + File.separator + gifName;
        File file = new File(localGifPath);
        if (file.exists() && isDownloadSuccess) {
            //网络图片已经下载成功，则直接使用本地资源
            byte[] contents = SonicFileUtils.readFileToBytes(file);
            String mimetype = SonicUtils.getMime(url);
            resourceResponse =
                    new WebResourceResponse(mimetype, SonicUtils.DEFAULT_CHARSET, new ByteArrayInputStream(contents));
        }
        return resourceResponse;
    }

    /**
     * A cache dir of `/x/sonic` gives `/x/sonic/community`, and `/x/sonic/` gives the same,
     * because the separator is added only when missing.
     */
    private String getCommunityPath() {
        String downloadPath =
                SonicEngine.getInstance().getRuntime().getSonicCacheDir().getAbsolutePath();
        return downloadPath.endsWith(File.separator) ?
                downloadPath + "community" : downloadPath + File.separator + "community";
    }

    /**
     * Prefetches a known list of ids without a `RecyclerView`, skipping zero ids. `runSonicFlow`
     * still needs a callback set by the other `observe`; without one, each task ends at once.
     */
    public void observe(List<Long> sessionIds) {
        threadPoolExecutor.getQueue().clear();
        for (Long sessionId : sessionIds) {
            if (sessionId == 0) {
                continue;
            }
            threadPoolExecutor.execute(() -> runSonicFlow(sessionId));
        }
    }
}
