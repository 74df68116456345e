package com.didi.chameleon.weex;

import android.os.Handler;
import android.os.Looper;

import com.didi.chameleon.sdk.container.ICmlActivity;

import java.util.Map;

/**
 * Stand-in for the Chameleon SDK's Weex page instance. The Weex engine (a JS runtime and native renderer) is not
 * served and is not rebuilt: rendering a page reports that it can't be shown natively, so the container falls back
 * to the page's web version (onDegradeToH5, error code 1) on the main thread.
 */
public class CmlWeexInstance {

    public static final int DEGRADE_NO_ENGINE = 1;

    public interface ICmlInstanceListener {
        void onRenderSuccess();

        void onDegradeToH5(String url, int errCode);

        void onViewCreate(android.view.View view);
    }

    private final ICmlActivity container;
    private final ICmlInstanceListener listener;
    private final String instanceId;
    private final int requestCode;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean destroyed;

    public CmlWeexInstance(
            ICmlActivity container, ICmlInstanceListener listener, String instanceId, int requestCode) {
        this.container = container;
        this.listener = listener;
        this.instanceId = instanceId;
        this.requestCode = requestCode;
    }

    public void onCreate() {
    }

    public void renderByUrl(final String url, Map<String, Object> options) {
        handler.post(() -> {
            if (!destroyed && listener != null) {
                listener.onDegradeToH5(url, DEGRADE_NO_ENGINE);
            }
        });
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    public boolean onBackPress() {
        return false;
    }
}
