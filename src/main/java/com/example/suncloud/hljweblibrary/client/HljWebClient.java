package com.example.suncloud.hljweblibrary.client;

import android.content.Context;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * The web views' client: links load in the same web view (the screens override shouldOverrideUrlLoading for
 * their own schemes).
 */
public class HljWebClient extends WebViewClient {

    protected final Context context;

    public HljWebClient(Context context) {
        this.context = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
