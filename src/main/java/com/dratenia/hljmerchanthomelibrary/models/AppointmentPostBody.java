/*
 * Carries the fields Gson turns into an appointment request. Callers set what applies and leave
 * the rest unset.
 */
package com.dratenia.hljmerchanthomelibrary.models;

import com.google.gson.annotations.SerializedName;

/**
 * Body of an appointment request to a merchant; phone and sms code stay off the body when unset.
 */
public class AppointmentPostBody {

    @SerializedName("merchant_id")
    private long merchantId;
    @SerializedName("from_type")
    private int fromType;
    /**
     * fromId and hotelMenuId are boxed, so they stay null until set and Gson then leaves them out,
     * whereas merchantId and fromType are primitives and are always written, as 0 when never set.
     */
    @SerializedName("from_id")
    private Long fromId;
    @SerializedName("hotel_menu_id")
    private Long hotelMenuId;
    @SerializedName("phone")
    private String phone;
    @SerializedName("sms_code")
    private String smsCode;

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    /**
     * The long is autoboxed, so even a 0 passed here is sent instead of being left out.
     */
    public void setFromId(long fromId) {
        this.fromId = fromId;
    }

    public void setHotelMenuId(long hotelMenuId) {
        this.hotelMenuId = hotelMenuId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
