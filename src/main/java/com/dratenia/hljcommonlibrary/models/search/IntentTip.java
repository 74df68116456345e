/*
 * Carries an intent-style search suggestion as read by Gson, with read-only getters for its type,
 * logo path and title.
 */
package com.dratenia.hljcommonlibrary.models.search;

import com.google.gson.annotations.SerializedName;

/**
 * 意图搜索类
 */

public class IntentTip {

    private String type;
    @SerializedName("logo_path")
    private String logoPath;
    private String title;

    public String getType() {
        return type;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public String getTitle() {
        return title;
    }
}
