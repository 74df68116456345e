/*
 * Read-only Gson model of a merchant's review summary: a float score and a good-review count, read
 * from either a snake_case or a camelCase key.
 */
package com.dratenia.hljcommonlibrary.models.merchant;

import com.google.gson.annotations.SerializedName;

public class MerchantComment {

    @SerializedName("score")
    private float score;
    @SerializedName(value = "total_good_count", alternate = {"totalGoodCount"})
    private int totalGoodCount;

    public float getScore() {
        return score;
    }

    public int getTotalGoodCount() {
        return totalGoodCount;
    }
}
