package com.dratenia.hljmerchanthomelibrary.models;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a hotel schedule submission (MerchantApi.submitHotelScheduleObb): the hall asked about,
 * the wedding day (yyyy-MM-dd) and the phone to call back; the sms code stays off the body when
 * unset (the user's own phone needs none).
 */
public class PostScheduleDateBody {

    @SerializedName("merchant_id")
    private long merchantId;
    @SerializedName("hall_id")
    private long hallId;
    @SerializedName("date")
    private String date;
    @SerializedName("phone")
    private String phone;
    @SerializedName("sms_code")
    private String smsCode;

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    public void setHallId(long hallId) {
        this.hallId = hallId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
