/*
 * Registers the app's BaseWebHandler in the web view as its JavaScript interface, then forwards
 * the web view's activity results, back presses, share requests and teardown to that handler. Each
 * forward checks for a null handler first. With no handler the calls do nothing, goBack reports
 * false and getShareUtil returns null.
 */
package com.example.suncloud.hljweblibrary.jsinterface;

import android.content.Intent;

import com.dratenia.hljsharelibrary.utils.ShareUtil;
import com.tencent.smtt.sdk.WebView;

/**
 * The "handler" bridge of the app's own pages: the app's BaseWebHandler answers the page's calls and the web
 * view's requests. Without a handler (no /app_service/web_handler provider) the page gets no bridge.
 */
public class HljWebJsInterface extends WebViewJsInterface {

    private final BaseWebHandler webHandler;

    public HljWebJsInterface(WebView webView, BaseWebHandler webHandler) {
        // Pages reach the handler as window.handler; subclasses pass their own name through the
        // protected constructor.
        this(webView, webHandler, "handler");
    }

    protected HljWebJsInterface(WebView webView, BaseWebHandler webHandler, String name) {
        // The superclass adds the handler only when both it and the web view are non-null, so a
        // null handler leaves the page without this bridge.
        super(webView, name, webHandler);
        this.webHandler = webHandler;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (webHandler != null) {
            webHandler.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void getShareInfo(WebView webView) {
        if (webHandler != null) {
            webHandler.getShareInfo(webView);
        }
    }

    @Override
    public void checkShareInfo(WebView webView) {
        if (webHandler != null) {
            webHandler.checkShareInfo(webView);
        }
    }

    @Override
    public boolean goBack(WebView webView) {
        return webHandler != null && webHandler.goBack(webView);
    }

    @Override
    public ShareUtil getShareUtil() {
        return webHandler == null ? null : webHandler.getShareUtil();
    }

    @Override
    public void onDestroy() {
        if (webHandler != null) {
            webHandler.onDestroy();
        }
    }
}
