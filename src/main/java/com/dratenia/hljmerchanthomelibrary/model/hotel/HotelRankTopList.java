/*
 * Wraps one ranked hotel merchant, which is exposed through a single getter.
 */
package com.dratenia.hljmerchanthomelibrary.model.hotel;

public class HotelRankTopList {
    HotelRankMerchant merchant;

    public HotelRankMerchant getMerchant() {
        return merchant;
    }
}
