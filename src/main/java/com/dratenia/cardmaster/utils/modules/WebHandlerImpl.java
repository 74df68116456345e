/*
 * ARouter service at /app_service/web_handler that lets the web library obtain this app's
 * WebHandler without depending on the app module. Each call builds a new handler from the context,
 * host, WebView and Handler it receives.
 */
package com.dratenia.cardmaster.utils.modules;

import android.content.Context;
import android.os.Handler;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.suncloud.hljweblibrary.jsinterface.BaseWebHandler;
import com.example.suncloud.hljweblibrary.utils.modules.WebHandlerService;
import com.dratenia.cardmaster.jsinterface.WebHandler;
import com.tencent.smtt.sdk.WebView;

@Route(path = "/app_service/web_handler")
public class WebHandlerImpl implements WebHandlerService{

    @Override
    public BaseWebHandler getWebHandler(Context context, String host, WebView webView, Handler handler) {
        return new WebHandler( context, host,webView,handler);
    }

    @Override
    public void init(Context context) {

    }
}
