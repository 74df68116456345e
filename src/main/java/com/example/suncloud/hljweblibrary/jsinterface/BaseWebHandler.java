package com.example.suncloud.hljweblibrary.jsinterface;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.dratenia.hljcommonlibrary.models.ShareInfo;
import com.dratenia.hljsharelibrary.utils.ShareUtil;
import com.tencent.smtt.sdk.WebView;

/**
 * The object that answers an app page's JS calls (window.handler): the app's own handler (the
 * /app_service/web_handler provider) extends it with its @JavascriptInterface methods. It keeps the page's
 * context, address, web view and the screen's handler, and takes the web view's results, back presses and share
 * requests: the page's title and address are shared.
 */
public class BaseWebHandler {

    protected Context mContext;
    protected String host;
    protected WebView webView;
    protected Handler mHandler;
    protected ShareUtil shareUtil;

    public BaseWebHandler(Context context, String host, WebView webView, Handler handler) {
        this.mContext = context;
        this.host = host;
        this.webView = webView;
        this.mHandler = handler;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * What is shared is the page itself, its title and address; the screen's share dialog (message
     * 1) shares it.
     */
    public void getShareInfo(WebView webView) {
        shareUtil = new ShareUtil(mContext,
                new ShareInfo(webView.getTitle(), webView.getTitle(), null, null, webView.getUrl()),
                null);
        if (mHandler != null) {
            mHandler.sendEmptyMessage(1);
        }
    }

    /**
     * A page with an address can be shared: the screen's share button shows (message 2).
     */
    public void checkShareInfo(WebView webView) {
        if (mHandler != null) {
            mHandler.obtainMessage(2, !TextUtils.isEmpty(webView.getUrl()))
                    .sendToTarget();
        }
    }

    public boolean goBack(WebView webView) {
        return false;
    }

    public ShareUtil getShareUtil() {
        return shareUtil;
    }

    public void onDestroy() {
        mHandler = null;
    }
}
