/*
 * Holds a user coupon's validity status and its start and end times as Joda DateTime values; each
 * JSON key is accepted in snake_case or camelCase.
 */
package com.dratenia.hljcommonlibrary.models.coupon;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.joda.time.DateTime;

public class UserCoupon {
    @SerializedName("valid_status")
    private int validStatus;
    @SerializedName(value = "valid_start", alternate = "validStart")
    private DateTime validStart;
    @SerializedName(value = "valid_end", alternate = "validEnd")
    private DateTime validEnd;

    public int getValidStatus() {
        return validStatus;
    }

    public void setValidStatus(int validStatus) {
        this.validStatus = validStatus;
    }


    public DateTime getValidStart() {
        return validStart;
    }

    public void setValidStart(DateTime validStart) {
        this.validStart = validStart;
    }

    public DateTime getValidEnd() {
        return validEnd;
    }

    public void setValidEnd(DateTime validEnd) {
        this.validEnd = validEnd;
    }

    /**
     * Int values that their comments name as not yet effective and effective; the class stores
     * validStatus as a plain int and does not refer to them itself.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EffectStatus{
        int UN_EFFECT = 1; //未生效
        int EFFECT = 2; //已生效
    }

}
