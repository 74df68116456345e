package com.example.suncloud.hljweblibrary.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.dratenia.hljhttplibrary.HljHttp;
import com.dratenia.hljhttplibrary.entities.HljHttpHeader;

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
}
