package com.dratenia.hljcommonlibrary.models;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of a collect (follow): the entity and its kind.
 */
public class PostCollectBody {

    @SerializedName("id")
    private long id;
    @SerializedName(value = "followable_type", alternate = {"followableType"})
    private String followableType;

    public PostCollectBody() {
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setFollowableType(String followableType) {
        this.followableType = followableType;
    }

}
