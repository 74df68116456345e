/*
 * Extends CommunityMark with three identifiers that Gson reads from either snake_case or camelCase
 * keys, exposed through plain getters and setters.
 */
package com.dratenia.hljcommonlibrary.models.community;

import com.google.gson.annotations.SerializedName;

public class ManualMark extends CommunityMark {

    @SerializedName(value = "first_mark_id", alternate = {"firstMarkId"})
    long firstMarkId;
    /**
     * Typed as String, unlike the long first mark and category ids, so callers handle it as text.
     */
    @SerializedName(value = "second_mark_id", alternate = {"secondMarkId"})
    String secondMarkId;
    @SerializedName(value = "cate_id", alternate = {"cateId"})
    long cateId;

    public long getFirstMarkId() {
        return firstMarkId;
    }

    public void setFirstMarkId(long firstMarkId) {
        this.firstMarkId = firstMarkId;
    }

    public String getSecondMarkId() {
        return secondMarkId;
    }

    public void setSecondMarkId(String secondMarkId) {
        this.secondMarkId = secondMarkId;
    }

    public long getCateId() {
        return cateId;
    }

    public void setCateId(long cateId) {
        this.cateId = cateId;
    }
}
