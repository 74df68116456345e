/*
 * One entry in a hotel ranking: the ranked merchant, its meal count and a meal item, all exposed
 * through read-only getters.
 */
package com.dratenia.hljmerchanthomelibrary.model.hotel;

import com.dratenia.hljcommonlibrary.models.merchant.HotelWork;

public class RankTop {
    HotelRankMerchant merchant;
    int mealCount;
    HotelWork meal;

    public HotelRankMerchant getMerchant() {
        return merchant;
    }

    public int getMealCount() {
        return mealCount;
    }

    public HotelWork getMeal() {
        return meal;
    }
}
