package com.dratenia.hljcommonlibrary.models;

import com.google.gson.annotations.SerializedName;

/**
 * What the server answers to a new post: its id.
 */
public class BasePostResult {

    @SerializedName("id")
    private long id;

    public BasePostResult() {
    }

    public long getId() {
        return id;
    }

}
