/*
 * Adapts the com.tencent.smtt WebView to BaseWebView: loadUrl forwards to the wrapped view, and
 * getView returns that same instance.
 */
package com.example.suncloud.hljweblibrary.views.widgets.webview;

import android.view.View;

import com.tencent.smtt.sdk.WebView;

public class X5WebView extends BaseWebView{
    WebView webView;
    public X5WebView(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void loadUrl(String url) {
        this.webView.loadUrl(url);
    }

    @Override
    public View getView() {
        return webView;
    }
}
