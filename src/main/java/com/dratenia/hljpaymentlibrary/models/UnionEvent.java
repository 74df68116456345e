/*
 * Gson-filled rule data read from the money_sill key and a rule string; each is null when its key
 * is missing.
 */
package com.dratenia.hljpaymentlibrary.models;

import com.google.gson.annotations.SerializedName;

/**
 * 银联支付规则
 */

public class UnionEvent {

    @SerializedName(value="money_sill")
    private String moneySill;
    private String rule;

    public String getMoneySill() {
        return moneySill;
    }

    public String getRule() {
        return rule;
    }

}
