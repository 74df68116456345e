/*
 * Gson model that sends a post id under the JSON key id and reads an action string from the key
 * action.
 */
package com.dratenia.hljcommonlibrary.models;

import com.google.gson.annotations.SerializedName;

/**
 * 婚品收藏
 */

public class ProductCollect {
    @SerializedName(value = "id")
    private long postId;

    public ProductCollect(long postId) {
        this.postId = postId;
    }

    @SerializedName(value = "action")
    private String resultAction;

    public String getAction() {
        return resultAction;
    }
}
