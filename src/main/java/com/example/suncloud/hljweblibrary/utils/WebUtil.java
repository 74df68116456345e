package com.example.suncloud.hljweblibrary.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.dratenia.hljhttplibrary.HljHttp;
import com.dratenia.hljhttplibrary.entities.HljHttpHeader;
import com.tencent.smtt.sdk.WebSettings;

import java.util.Map;

/**
 * What the web views send to the app's own pages.
 */
public class WebUtil {

    /**
     * A page is the app's own when its host is one of the app's server hosts, or the host of
     * verifyHost when one is given.
     */
    public static boolean isHljUrl(Context context, String url, String verifyHost) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url)
                .getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        String[] ownHosts = {HljHttp.getHOST(), HljHttp.getJavaHost(), HljHttp.getHpsHost(),
                HljHttp.getSwooleHost(), verifyHost};
        for (String ownHost : ownHosts) {
            if (!TextUtils.isEmpty(ownHost) && host.equalsIgnoreCase(hostOf(ownHost))) {
                return true;
            }
        }
        return false;
    }

    private static String hostOf(String address) {
        String host = Uri.parse(address)
                .getHost();
        return host == null ? address : host;
    }

    /**
     * The headers the app's http requests carry, sent with the app's own pages.
     */
    public static Map<String, String> getWebHeaders(Context context) {
        return new HljHttpHeader(context).getHeaderMap();
    }

    /**
     * An ad ("mad") page is one served from the ad system's host, whose name starts with "mad.".
     */
    public static boolean isMadUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url)
                .getHost();
        return host != null && host.toLowerCase().startsWith("mad.");
    }

    /**
     * The app's own pages get the app's version in a query parameter ("appver"), which they read for
     * features; other pages are loaded as given.
     */
    public static String addPathQuery(Context context, String path, String verifyHost) {
        if (TextUtils.isEmpty(path) || !isHljUrl(context, path, verifyHost)) {
            return path;
        }
        Uri uri = Uri.parse(path);
        if (uri.getQueryParameter("appver") != null) {
            return path;
        }
        return uri.buildUpon()
                .appendQueryParameter("appver", appVersion(context))
                .build()
                .toString();
    }

    /**
     * The web views' user agent: the platform's, plus the app's name and version, by which the pages know they run
     * in the app.
     */
    public static void setUserAgent(Context context, WebSettings settings) {
        String userAgent = settings.getUserAgentString();
        String appAgent = " hljapp/" + appVersion(context);
        if (userAgent == null || !userAgent.contains(appAgent)) {
            settings.setUserAgentString((userAgent == null ? "" : userAgent) + appAgent);
        }
    }

    private static String appVersion(Context context) {
        try {
            return context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
