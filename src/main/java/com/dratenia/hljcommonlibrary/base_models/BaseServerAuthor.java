/*
 * Extends the shared author model with server-side flags, a note count and a hometown, all filled
 * from JSON by Gson.
 */
package com.dratenia.hljcommonlibrary.base_models;

import com.google.gson.annotations.SerializedName;

public class BaseServerAuthor extends BaseAuthor {

    /**
     * Gson accepts either the snake_case key or the camelCase alternate when reading, and writes
     * the first name. The hometown field has only one key.
     */
    @SerializedName(value = "is_merchant", alternate = {"isMerchant"})
    boolean isMerchant;
    @SerializedName(value = "note_count", alternate = {"noteCount"})
    int noteCount;
    @SerializedName(value = "hometown")
    String hometown;
    @SerializedName(value = "is_following", alternate = {"isFollowing"})
    boolean isFollowing;

    public boolean isMerchant() {
        return isMerchant;
    }

    public int getNoteCount() {
        return noteCount;
    }

    public String getHometown() {
        return hometown;
    }

    public boolean isFollowing() {
        return isFollowing;
    }
}
