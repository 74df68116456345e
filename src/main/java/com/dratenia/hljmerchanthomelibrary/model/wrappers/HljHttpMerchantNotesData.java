/*
 * Extends the paged notes response with a video count read from the JSON key "video_count"; it
 * stays 0 when the key is absent.
 */
package com.dratenia.hljmerchanthomelibrary.model.wrappers;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseNote;
import com.dratenia.hljhttplibrary.entities.HljHttpData;

import java.util.List;

public class HljHttpMerchantNotesData extends HljHttpData<List<BaseNote>> {
    @SerializedName(value = "video_count")
    private int videoCount;

    public int getVideoCount() {
        return videoCount;
    }
}
