/*
 * Parcelable summary of coupons: a count, a description text and a free flag. The three fields are
 * written as int, string, byte and read back in that exact order; reordering only one side
 * misaligns every later field. getDes returns an empty string in place of null.
 */
package com.dratenia.hljcardlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponHomeInfo implements Parcelable {
    public static final Creator<CouponHomeInfo> CREATOR = new Creator<CouponHomeInfo>() {
        @Override
        public CouponHomeInfo createFromParcel(Parcel source) {
            return new CouponHomeInfo(source);
        }

        @Override
        public CouponHomeInfo[] newArray(int size) {
            return new CouponHomeInfo[size];
        }
    };
    private int count;
    private String des;
    private boolean isFree;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getDes() {
        return des == null ? "" : des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    /**
     * On a new instance this is false; after a parcel round trip any non-zero byte reads back as
     * true.
     */
    public boolean isFree() {
        return isFree;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public CouponHomeInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        dest.writeString(this.des);
        dest.writeByte(this.isFree ? (byte) 1 : (byte) 0);
    }

    protected CouponHomeInfo(Parcel in) {
        this.count = in.readInt();
        this.des = in.readString();
        this.isFree = in.readByte() != 0;
    }
}
