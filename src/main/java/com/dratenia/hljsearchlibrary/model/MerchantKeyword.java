package com.dratenia.hljsearchlibrary.model;

import com.google.gson.annotations.SerializedName;

/**
 * A merchant the user opened from search, with the time (ms) of the visit.
 */
public class MerchantKeyword {

    @SerializedName(value = "merchant_id", alternate = {"merchantId"})
    private long merchantId;
    private long time;

    public long getMerchantId() {
        return merchantId;
    }

    public long getTime() {
        return time;
    }
}
