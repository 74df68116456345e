/*
 * Single-instance enum that reads the stored mall token from preferences, returning an empty
 * string if none is stored.
 */
package com.dratenia.hljhttplibrary.utils;

import android.content.Context;

import com.dratenia.hljcommonlibrary.utils.SPUtils;

public enum MallTokenHelper {
    INSTANCE;


    public String getAuth(Context context) {
        return SPUtils.getString(context, "MALL_TOKEN", "");
    }

}
