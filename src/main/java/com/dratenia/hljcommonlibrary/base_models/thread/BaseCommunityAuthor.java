package com.dratenia.hljcommonlibrary.base_models.thread;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseAuthor;

/**
 * Community author adding the wedding status as a raw string.
 */
public class BaseCommunityAuthor extends BaseAuthor {
    /**
     * Both snake_case and camelCase keys fill this field.
     */
    @SerializedName(value = "wedding_status",alternate = "weddingStatus")
    String weddingStatus;

    public String getWeddingStatus() {
        return weddingStatus;
    }
}
