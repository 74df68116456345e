package com.example.suncloud.hljweblibrary.jsinterface;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.dratenia.hljsharelibrary.utils.ShareUtil;
import com.tencent.smtt.sdk.WebView;

/**
 * A JS bridge bound to a web view under a name (window.&lt;name&gt; in the page): the object that answers the
 * page's calls is added as that JavaScript interface. The web views hand it their results, back presses and share
 * requests, and remove it when the page no longer qualifies.
 */
public abstract class WebViewJsInterface {

    private final String name;

    @SuppressLint({"AddJavascriptInterface", "JavascriptInterface"})
    protected WebViewJsInterface(WebView webView, String name, Object bridge) {
        this.name = name;
        if (webView != null && bridge != null) {
            webView.addJavascriptInterface(bridge, name);
        }
    }

    public String getName() {
        return name;
    }

    public void onRemove(WebView webView) {
        if (webView != null) {
            webView.removeJavascriptInterface(name);
        }
        onDestroy();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Asks the page for its share info (the bar's share button). */
    public void getShareInfo(WebView webView) {
    }

    /** Lets the page enable the bar's share button for itself. */
    public void checkShareInfo(WebView webView) {
    }

    /** True when the page took the back press. */
    public boolean goBack(WebView webView) {
        return false;
    }

    public ShareUtil getShareUtil() {
        return null;
    }

    public void onDestroy() {
    }
}
