/*
 * Holds one merchant search entry read by Gson, whose SerializedName annotations map the
 * snake_case JSON keys onto the three private fields; there are no setters, so the values are
 * filled by deserialization.
 */
package com.dratenia.hljcommonlibrary.models.search;

import com.google.gson.annotations.SerializedName;

public class SearchMerchant {
    @SerializedName("merchant_id")
    private long merchantId;
    @SerializedName("merchant_name")
    private String merchantName;
    @SerializedName("merchant_logo")
    private String merchantLogo;

    public long getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantLogo() {
        return merchantLogo;
    }
}
