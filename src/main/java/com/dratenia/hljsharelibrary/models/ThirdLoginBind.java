package com.dratenia.hljsharelibrary.models;

import com.google.gson.annotations.SerializedName;

/**
 * A third-party account bound to the user, by its type ("WEIXIN", "QQ", "WEIBO").
 */
public class ThirdLoginBind {

    @SerializedName("type")
    private String type;

    public String getType() {
        return type;
    }
}
