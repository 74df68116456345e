/*
 * Gson-filled quote summary with a merchant-present flag and a count, which stay false and 0 when
 * their keys are absent.
 */
package com.dratenia.hljmerchanthomelibrary.models.hotel;

import com.google.gson.annotations.SerializedName;

public class HotelQuote {
    @SerializedName("has_merchant")
    boolean hasMerchant;
    @SerializedName("count_num")
    int countNum;

    public boolean isHasMerchant() {
        return hasMerchant;
    }

    public int getCountNum() {
        return countNum;
    }
}
