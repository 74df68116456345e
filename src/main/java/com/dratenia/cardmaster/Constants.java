/*
 * Keeps the current server host and app version, and builds absolute URLs by formatting a template
 * and putting it after either HOST or the HTTP library's Java host.
 */
package com.dratenia.cardmaster;

import com.dratenia.hljcardlibrary.HljCard;
import com.dratenia.hljhttplibrary.HljHttp;

public class Constants {

    public static String HOST = "https://www.cardhost.example/";
    public static String APP_VERSION = "1.3.0";

    public static void setHOST(String host) {
        Constants.HOST = host;

        // Keeps the card library's host in step with HOST, so both build URLs from the same base.
        HljCard.setCardHost(Constants.HOST);
    }

    public static String getAbsUrl(String url, Object... args) {
        // "hms" paths are served by the Java API host
        if (url.startsWith("hms")) {
            return HljHttp.getJavaHost() + String.format(url, args);
        }
        return Constants.HOST + String.format(url, args);
    }

}
