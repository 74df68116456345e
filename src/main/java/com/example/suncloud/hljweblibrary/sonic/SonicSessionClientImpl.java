/*
 * Passes Sonic's page-load requests on to one bound WebView. bindWebView must run first, since
 * both load methods return without effect while no WebView is set.
 */
package com.example.suncloud.hljweblibrary.sonic;

import android.content.Context;
import android.os.Bundle;

import com.example.suncloud.hljweblibrary.utils.WebUtil;
import com.dratenia.hlj_sonic.sdk.SonicSessionClient;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

/**
 * Session client
 */
public class SonicSessionClientImpl extends SonicSessionClient {

    private WebView webView;

    public void bindWebView(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void loadUrl(String url, Bundle extraData) {
        if (webView == null) {
            return;
        }
        Context context = webView.getContext();
        Map<String, String> headers = null;
        // App headers are added only for URLs that WebUtil accepts; a null or empty header map
        // falls back to a plain load.
        if (WebUtil.isHljUrl(context, url, null)) {
            headers = WebUtil.getWebHeaders(webView.getContext());
        }
        if (headers != null && !headers.isEmpty()) {
            webView.loadUrl(url, headers);
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    public void loadDataWithBaseUrlAndHeader(
            String baseUrl,
            String data,
            String mimeType,
            String encoding,
            String historyUrl,
            HashMap<String, String> headers
    ) {
        if (webView == null) {
            return;
        }
        // loadDataWithBaseURL takes no headers, so the headers argument does not reach the
        // WebView.
        webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }
}
