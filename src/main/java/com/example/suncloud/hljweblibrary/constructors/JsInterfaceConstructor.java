/*
 * Gets the JavaScript bridge handler for a web view. It looks up the `WebHandlerService` at
 * `/app_service/web_handler` through ARouter and asks it to build a handler from the context,
 * previous URL, web view and Android handler.
 */
package com.example.suncloud.hljweblibrary.constructors;

import android.content.Context;
import android.os.Handler;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.suncloud.hljweblibrary.jsinterface.BaseWebHandler;
import com.example.suncloud.hljweblibrary.utils.modules.WebHandlerService;
import com.tencent.smtt.sdk.WebView;

public class JsInterfaceConstructor {
    public static BaseWebHandler getJsInterface(
            Context context,
            String preUrl,
            WebView webView,
            Handler mHandler) {
        WebHandlerService service = (WebHandlerService) ARouter.getInstance()
                .build("/app_service/web_handler")
                .navigation(context);
        // If nothing answers at that path, the caller gets null and must handle it.
        if (service == null) {
            return null;
        }
        return service.getWebHandler(context, preUrl, webView, mHandler);
    }
}
