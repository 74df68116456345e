/*
 * A result code and a message, parsed by Gson and passed between components as a Parcelable. Both
 * parcel methods handle the code before the message.
 */
package com.dratenia.hljcommonlibrary.models.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RiskStatus implements Parcelable {

    /**
     * Gson reads the code from RetCode, code or retCode, whichever the JSON has, but writes it
     * only as RetCode.
     */
    @SerializedName(value = "RetCode", alternate = {"code", "retCode"})
    int    retCode;
    String msg;

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public String getMsg() {
        // Null becomes an empty string only here; the field stays null and is parceled as null.
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.retCode);
        dest.writeString(this.msg);
    }

    public RiskStatus() {
    }

    protected RiskStatus(Parcel in) {
        this.retCode = in.readInt();
        this.msg = in.readString();
    }

    public static final Creator<RiskStatus> CREATOR = new Creator<RiskStatus>() {
        @Override
        public RiskStatus createFromParcel(Parcel source) {
            return new RiskStatus(source);
        }

        @Override
        public RiskStatus[] newArray(int size) {
            return new RiskStatus[size];
        }
    };
}
