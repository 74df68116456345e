/*
 * Holds an SE name, an SE type, a card count and a Bundle of reserved extras, set only by the
 * constructor and read through getters.
 */
package com.dratenia.hljpaymentlibrary.models;

import android.os.Bundle;

public class UPPayInfo {

    private String SEName;
    private String seType;
    private int cardNumbers;
    /**
     * getReserved returns this same Bundle, so callers who change it change the value held here.
     */
    private Bundle reserved;

    public UPPayInfo(String SEName, String seType, int cardNumbers, Bundle reserved) {
        this.SEName = SEName;
        this.seType = seType;
        this.cardNumbers = cardNumbers;
        this.reserved = reserved;
    }

    public String getSEName() {
        return SEName;
    }

    public String getSeType() {
        return seType;
    }

    public int getCardNumbers() {
        return cardNumbers;
    }

    public Bundle getReserved() {
        return reserved;
    }
}
