/*
 * A Gson-mapped payment highlight with a type code, plain and special messages, an action label
 * and a route; isOrderGift checks the type against the ORDER_GIFT constant.
 */
package com.dratenia.hljpaymentlibrary.models;

import androidx.annotation.IntDef;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 支付信息（支付热点信息）
 */

public class PayTrendyInfo {
    /**
     * Should hold one of the Type constants, but IntDef is checked only in source, so Gson can
     * store any integer here; any value other than 2 makes isOrderGift return false.
     */
    @Type
    private int type;
    private String msg;
    @SerializedName(value = "special_msg")
    private String specialMsg;
    @SerializedName(value = "action_text")
    private String actionText;
    @SerializedName(value = "route")
    private String route;

    public String getMsg() {
        return msg;
    }

    public String getSpecialMsg() {
        return specialMsg;
    }

    @Type
    public int getType() {
        return type;
    }

    public boolean isOrderGift() {
        return type == Type.ORDER_GIFT;
    }

    public String getActionText() {
        return actionText;
    }

    public String getRoute() {
        return route;
    }

    /**
     * With SOURCE retention the annotation is absent at runtime and only guides lint checks.
     */
    @IntDef({Type.INTENTION_GIFT, Type.ORDER_GIFT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        int INTENTION_GIFT = 1;

        // 购买商品的同时获得赠品
        int ORDER_GIFT = 2;
    }

}
