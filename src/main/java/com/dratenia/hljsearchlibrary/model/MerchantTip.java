/*
 * Merchant suggestion that adds a fans count and a recent-visit flag to the shared server merchant
 * model, each read in snake or camel case.
 */
package com.dratenia.hljsearchlibrary.model;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;

public class MerchantTip extends BaseServerMerchant{

    @SerializedName(alternate = "fansCount", value = "fans_count")
    private int fansCount;
    @SerializedName(alternate = "isRecentVisit", value = "is_recent_visit")
    private boolean isRecentVisit;

    public int getFansCount() {
        return fansCount;
    }

    public boolean isRecentVisit() {
        return isRecentVisit;
    }
}
