/*
 * ARouter provider contract that yields the BaseWebHandler for a given context, page URL, WebView
 * and Handler.
 */
package com.example.suncloud.hljweblibrary.utils.modules;

import android.content.Context;
import android.os.Handler;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.example.suncloud.hljweblibrary.jsinterface.BaseWebHandler;
import com.tencent.smtt.sdk.WebView;

public interface WebHandlerService extends IProvider {
    BaseWebHandler getWebHandler(Context context, String url, WebView webView, Handler handler);
}
