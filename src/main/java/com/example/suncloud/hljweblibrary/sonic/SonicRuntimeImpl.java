/*
 * Supplies the Sonic SDK's runtime hooks for this app, built on the app's own services. Posted
 * tasks run on a private thread pool, the account comes from the logged-in user session, and
 * network state comes from a shared utility. Responses the SDK builds are wrapped as the smtt
 * WebView's WebResourceResponse. Toasts and error notices do nothing, and cookie, cookie-setting
 * and user-agent hooks return null or false. Host resolution asks a config service found through
 * ARouter, and only when the host equals srcUrl; otherwise it uses the base class.
 */
package com.example.suncloud.hljweblibrary.sonic;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.thread.DefaultThreadFactory;
import com.dratenia.hlj_sonic.sdk.SonicRuntime;
import com.dratenia.hlj_sonic.sdk.SonicSessionClient;
import com.dratenia.hljcommonlibrary.models.User;
import com.dratenia.hljcommonlibrary.modules.services.ApolloConfigService;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SonicRuntimeImpl extends SonicRuntime {

    /**
     * No core threads are kept, so idle workers end after 60 seconds, and queued tasks wait in an
     * unbounded queue.
     */
    private final ExecutorService executorServiceImpl = new ThreadPoolExecutor(
            0,
            6,
            60L,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(),
            new DefaultThreadFactory()
    );

    public SonicRuntimeImpl(Context context) {
        super(context);
    }

    @Override
    public void showToast(CharSequence text, int duration) {

    }

    @Override
    public void postTaskToThread(Runnable task, long delayMillis) {
        executorServiceImpl.execute(task);
    }

    @Override
    public void notifyError(SonicSessionClient client, String url, int errorCode) {

    }

    @Override
    public boolean setCookie(String url, List<String> cookies) {
        return false;
    }

    @Override
    public String getCookie(String url) {
        return null;
    }

    @Override
    public String getCurrentUserAccount() {
        // Returns the user id as text, or null when the session has no user.
        User user = UserSession.getInstance().getUser(context);
        if (user != null) {
            return String.valueOf(user.getId());
        }
        return null;
    }

    @Override
    public void log(String tag, int level, String message) {
        // Every level is written at debug priority, so the level argument has no effect on output.
        Log.d(tag, message);
    }

    @Override
    public Object createWebResourceResponse(
            String mimeType,
            String encoding,
            InputStream data,
            Map<String, String> headers
    ) {
        // Headers are set after construction because this constructor takes only type, encoding
        // and stream.
        WebResourceResponse     resourceResponse = new WebResourceResponse(mimeType, encoding, data);
        resourceResponse.setResponseHeaders(headers);
        return resourceResponse;
    }

    @Override
    public boolean isNetworkValid() {
        return CommonUtil.isNetworkConnected(context);
    }

    @Override
    public String getUserAgent() {
        return null;
    }

    private String srcUrl;

    @Override
    public String getHostDirectAddress(String originHost) {
        // The config service is consulted only for a host equal to srcUrl; any other host goes
        // straight to the base class.
        if (originHost.equals(srcUrl)) {
            ApolloConfigService apolloConfigService = (ApolloConfigService) ARouter.getInstance()
                    .build("/app_service/apollo_config")
                    .navigation(context);
            if (apolloConfigService != null) {
                // Any Throwable from the service is swallowed, and the base class answer is used
                // instead.
                try {
                    return apolloConfigService.getHostDirectAddress(context,
                            Uri.parse(srcUrl)
                                    .getHost());
                } catch (Throwable ignored) {

                }
            }
        }
        return super.getHostDirectAddress(originHost);
    }

}
