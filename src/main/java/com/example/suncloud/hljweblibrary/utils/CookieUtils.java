package com.example.suncloud.hljweblibrary.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.dratenia.hljhttplibrary.HljHttp;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

/**
 * Hands the app's request headers to the web view's cookie store for the app's own hosts, so the app's pages see
 * the signed-in user as the app's requests do.
 */
public class CookieUtils {

    public static void syncX5Cookie(Context context, WebView webView) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (webView != null) {
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }
        Map<String, String> headers = WebUtil.getWebHeaders(context);
        for (String host : new String[]{HljHttp.getHOST(), HljHttp.getJavaHost()}) {
            if (TextUtils.isEmpty(host) || TextUtils.isEmpty(Uri.parse(host).getHost())) {
                continue;
            }
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (!TextUtils.isEmpty(header.getValue())) {
                    cookieManager.setCookie(host, header.getKey() + "=" + header.getValue());
                }
            }
        }
        cookieManager.flush();
    }
}
