/*
 * Pairs a hall with its merchant, as parsed by Gson from the "merchant" and "hall" keys, with
 * setters for filling it by hand.
 */
package com.dratenia.hljmerchanthomelibrary.model.wrappers;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.interfaces.HljRZData;
import com.dratenia.hljcommonlibrary.models.merchant.HotelHall;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelHallMerchant;

public class HotelHallDetail implements HljRZData {

    @SerializedName(value = "merchant")
    private HotelHallMerchant merchant;
    @SerializedName(value = "hall")
    private HotelHall hall;

    public HotelHallMerchant getMerchant() {
        return merchant;
    }

    public void setMerchant(HotelHallMerchant merchant) {
        this.merchant = merchant;
    }

    public void setHall(HotelHall hall) {
        this.hall = hall;
    }

    public HotelHall getHall() {

        return hall;
    }

    /**
     * Reports empty when either part is missing, so a response holding only a hall or only a
     * merchant counts as empty.
     */
    @Override
    public boolean isEmpty() {
        return merchant == null || hall == null;
    }
}
