package com.didi.chameleon.sdk.utils;

import android.util.Log;

/**
 * Stand-in for the Chameleon SDK's logger.
 */
public class CmlLogUtil {
    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
