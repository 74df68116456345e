/*
 * Gson-filled result holding a quoted merchant list and a recommended merchant list; either getter
 * returns null when its key is missing from the JSON.
 */
package com.dratenia.hljmerchanthomelibrary.models.hotel;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.models.merchant.FinderMerchant;

import java.util.List;

public class HotelQuoteResult {
    @SerializedName("quote_list")
    List<FinderMerchant> quoteList;
    @SerializedName("recommend_list")
    List<FinderMerchant> recommendList;

    public List<FinderMerchant> getQuoteList() {
        return quoteList;
    }

    public List<FinderMerchant> getRecommendList() {
        return recommendList;
    }
}
