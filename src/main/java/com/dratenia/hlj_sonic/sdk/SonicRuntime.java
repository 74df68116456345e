package com.dratenia.hlj_sonic.sdk;

import android.content.Context;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * What the Sonic engine asks of the app it runs in: threads, cookies, the user, logging and the
 * web resource type of the web view in use.
 */
public abstract class SonicRuntime {

    protected final Context context;

    public SonicRuntime(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract void showToast(CharSequence text, int duration);

    public abstract void postTaskToThread(Runnable task, long delayMillis);

    public abstract void notifyError(SonicSessionClient client, String url, int errorCode);

    public abstract boolean setCookie(String url, List<String> cookies);

    public abstract String getCookie(String url);

    public abstract String getCurrentUserAccount();

    public abstract void log(String tag, int level, String message);

    public abstract Object createWebResourceResponse(
            String mimeType,
            String encoding,
            InputStream data,
            Map<String, String> headers
    );

    public abstract boolean isNetworkValid();

    public abstract String getUserAgent();

    /**
     * No direct address by default: the host is resolved as usual.
     */
    public String getHostDirectAddress(String originHost) {
        return null;
    }

    public void postTaskToSessionThread(Runnable task) {
        postTaskToThread(task, 0);
    }

    public File getSonicCacheDir() {
        File dir = new File(context.getCacheDir(), "sonic");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
