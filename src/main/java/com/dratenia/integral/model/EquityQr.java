/*
 * Holds a code, its display string, a show-gift flag and a url, and lets them travel between
 * Android components inside a Parcel. The Parcel constructor reads the fields back in the same
 * order that writeToParcel writes them: codeStr, code, the flag as one byte, then url.
 */
package com.dratenia.integral.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EquityQr implements Parcelable{
    private String code;
    private String codeStr;
    private boolean isShowGift;
    private String url;

    /**
     * Returns "" in place of null so callers can use the value without a check; getCodeStr does
     * the same, but getUrl may return null.
     */
    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCodeStr() {
        return codeStr == null ? "" : codeStr;
    }

    public void setCodeStr(String codeStr) {
        this.codeStr = codeStr;
    }

    public boolean isShowGift() {
        return isShowGift;
    }

    public String getUrl() {
        return url;
    }

    public static final Parcelable.Creator<EquityQr> CREATOR = new Parcelable.Creator<EquityQr>() {

        @Override
        public EquityQr createFromParcel(Parcel source) {
            return new EquityQr(source);
        }


        @Override
        public EquityQr[] newArray(int size) {
            return new EquityQr[size];
        }
    };

    public EquityQr() {}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor exactly; swapping either side would swap
        // codeStr and code when read back.
        dest.writeString(this.codeStr);
        dest.writeString(this.code);
        dest.writeByte(this.isShowGift ? (byte) 1 : (byte) 0);
        dest.writeString(this.url);
    }


    protected EquityQr(Parcel in) {
        this.codeStr = in.readString();
        this.code = in.readString();
        // Any nonzero byte reads back as true, matching the 1 or 0 written above.
        this.isShowGift = in.readByte() != 0;
        this.url = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

}
