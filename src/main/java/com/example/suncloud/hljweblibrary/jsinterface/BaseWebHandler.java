package com.example.suncloud.hljweblibrary.jsinterface;

import android.content.Context;
import android.os.Handler;

import com.tencent.smtt.sdk.WebView;

/**
 * What a web page's "handler" JS interface works on: the page's context, the URL it was opened
 * for, its WebView and the handler of the screen that shows it. Each app gives its own subclass
 * through the "/app_service/web_handler" service.
 */
public class BaseWebHandler {

    protected Context mContext;
    protected String host;
    protected WebView webView;
    protected Handler mHandler;

    public BaseWebHandler(Context context, String host, WebView webView, Handler handler) {
        this.mContext = context;
        this.host = host;
        this.webView = webView;
        this.mHandler = handler;
    }
}
