package com.dratenia.hljcommonlibrary.models;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of a like: the entity, its type and its kind.
 */
public class PostPraiseBody {

    @SerializedName("id")
    private long id;
    @SerializedName("type")
    private int type;
    @SerializedName(value = "entity_type", alternate = {"entityType"})
    private String entityType;

    public PostPraiseBody() {
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

}
