/*
 * Read-only holder for a URL and mini program share info, taken from the JSON keys `url` and
 * `share`.
 */
package com.example.suncloud.hljweblibrary.models;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.models.MinProgramShareInfo;

public class WXWall {
    @SerializedName("url")
    private String url;
    @SerializedName("share")
    private MinProgramShareInfo shareInfo;

    public MinProgramShareInfo getShareInfo() {
        return shareInfo;
    }

    public String getUrl() {
        return url;
    }
}
