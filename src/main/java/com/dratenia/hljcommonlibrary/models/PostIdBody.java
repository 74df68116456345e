package com.dratenia.hljcommonlibrary.models;

import com.google.gson.annotations.SerializedName;

/**
 * Request body that names an entity by id.
 */
public class PostIdBody {

    @SerializedName("id")
    private long id;

    public PostIdBody(long id) {
        this.id = id;
    }

}
