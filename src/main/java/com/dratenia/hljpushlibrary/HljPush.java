package com.dratenia.hljpushlibrary;

/**
 * Push library settings: the host of the notify server.
 */
public class HljPush {

    public static String PUSH_HOST = "http://notify.app.example:8100/";

    public static void setPushHost(String host) {
        PUSH_HOST = host;
    }
}
