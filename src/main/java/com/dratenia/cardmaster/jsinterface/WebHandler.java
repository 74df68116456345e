package com.dratenia.cardmaster.jsinterface;

import android.content.Context;
import android.os.Handler;

import com.example.suncloud.hljweblibrary.jsinterface.BaseWebHandler;
import com.tencent.smtt.sdk.WebView;

/**
 * The app's web handler, which WebHandlerImpl gives the web library for each page.
 */
public class WebHandler extends BaseWebHandler {

    public WebHandler(Context context, String host, WebView webView, Handler handler) {
        super(context, host, webView, handler);
    }
}
