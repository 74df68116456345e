/*
 * Pairs a display text with an Android route string; Gson reads the route from "android_route" or
 * "androidRoute".
 */
package com.dratenia.hljcommonlibrary.models.chat_ext_object;

import com.google.gson.annotations.SerializedName;

public class WSText {
    private String text;
    @SerializedName(value = "android_route", alternate = "androidRoute")
    private String androidRoute;

    public String getText() {
        return text;
    }

    public String getAndroidRoute() {
        return androidRoute;
    }
}
