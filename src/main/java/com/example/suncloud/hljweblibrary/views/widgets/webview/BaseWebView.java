/*
 * Lets callers load a URL and get the shown View from any web view wrapper.
 */
package com.example.suncloud.hljweblibrary.views.widgets.webview;

import android.view.View;

public abstract class BaseWebView {
    public abstract void loadUrl(String url);
    public abstract View getView();
}
