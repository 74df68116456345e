/*
 * Sets up the web layer and opens web pages. `init` prepares the web view core and creates the
 * shared Sonic engine, and `startWebView` launches `HljWebViewActivity` with a page path and an
 * optional host to verify. Only `init` creates the engine instance, so it has to run before other
 * code asks `SonicEngine` for it.
 */
package com.example.suncloud.hljweblibrary;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.example.suncloud.hljweblibrary.sonic.SonicRuntimeImpl;
import com.example.suncloud.hljweblibrary.views.activities.HljWebViewActivity;
import com.dratenia.hlj_sonic.sdk.SonicConfig;
import com.dratenia.hlj_sonic.sdk.SonicEngine;
import com.dratenia.hljcommonlibrary.HljCommon;
import com.tencent.smtt.sdk.QbSdk;

public class HljWeb {

    public static void startWebView(Context context, String path) {
        startWebView(context, path, null);
    }

    /**
     * A null or empty path does nothing. Otherwise the path and `verifyHost`, which may be null,
     * are passed as the extras `"path"` and `"verify_host"`.
     */
    public static void startWebView(Context context, String path, String verifyHost) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Intent intent = new Intent(context, HljWebViewActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("verify_host", verifyHost);
        context.startActivity(intent);
    }

    public static void init(Context context) {
        initX5WebView(context);
        // The guard keeps a repeated `init` call from creating a second engine.
        if (!SonicEngine.isGetInstanceAllowed()) {
            SonicEngine.createInstance(new SonicRuntimeImpl(context), new SonicConfig.Builder().build());
        }
    }

    private static void initX5WebView(final Context context) {
        // Below Android M, the X5 core is initialised with the application context. On M and
        // later, the X5 core is skipped and the platform web view is forced.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            QbSdk.PreInitCallback callback = new QbSdk.PreInitCallback() {
                @Override
                public void onCoreInitFinished() {

                }

                @Override
                public void onViewInitFinished(boolean b) {
                    Log.d("app", " onViewInitFinished is " + b);
                }
            };
            QbSdk.initX5Environment(context.getApplicationContext(), callback);
        } else {
            QbSdk.forceSysWebView();
        }
        // Web content debugging is turned on only in debug builds, and only on KitKat or later,
        // where this API exists.
        if (HljCommon.debug && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }
}
