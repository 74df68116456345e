package com.dratenia.hljhttplibrary.entities;

import com.google.gson.annotations.SerializedName;

/**
 * A page of a card's gifts with the money received: in all, as cash gifts and as gifts.
 */
public class HljHttpCardData<T> extends HljHttpData<T> {

    @SerializedName(value = "total_money", alternate = {"totalMoney"})
    private double totalMoney;
    @SerializedName(value = "cash_money", alternate = {"cashMoney"})
    private double cashMoney;
    @SerializedName(value = "gift_money", alternate = {"giftMoney"})
    private double giftMoney;

    public double getTotalMoney() {
        return totalMoney;
    }

    public double getCashMoney() {
        return cashMoney;
    }

    public double getGiftMoney() {
        return giftMoney;
    }
}
