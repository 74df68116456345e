package com.didi.chameleon.sdk.utils;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Stand-in for the Chameleon SDK's url helper: a page url carries its Weex bundle's address in "wx_addr" (as the
 * app's page links do); a url without one is no Chameleon page.
 */
public class Util {
    public static String parseCmlUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            String address = Uri.parse(url).getQueryParameter("wx_addr");
            return address == null ? "" : address;
        } catch (Exception e) {
            return "";
        }
    }
}
