/*
 * Extends the server author model with wedding details and a pending flag, read from snake_case
 * JSON keys or their camelCase alternates.
 */
package com.dratenia.hljcommonlibrary.base_models.diary;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseServerAuthor;

import org.joda.time.DateTime;

public class DiaryAuthor extends BaseServerAuthor {
    @SerializedName("weddingday")
    DateTime weddingDay;
    /**
     * Stored as an int, so a missing key leaves it at 0.
     */
    @SerializedName(value = "is_pending",alternate = "isPending")
    int isPending;
    @SerializedName(value = "wedding_city",alternate = "weddingCity")
    String weddingCity;
    @SerializedName(value = "wedding_cid",alternate = "weddingCid")
    long weddingCid;

    public DateTime getWeddingDay() {
        return weddingDay;
    }

    public int getIsPending() {
        return isPending;
    }

    public String getWeddingCity() {
        return weddingCity;
    }

    public long getWeddingCid() {
        return weddingCid;
    }
}
