/*
 * Holds a gift title and a received flag, which Gson fills from JSON, and passes them between
 * Android components as a Parcelable.
 */
package com.dratenia.hljcommonlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ShopGiftObj implements Parcelable {
    private String title;
    /**
     * Gson reads the flag from either key name.
     */
    @SerializedName(value = "is_receive", alternate = "isReceive")
    private boolean isReceive;

    public String getTitle() {
        return title;
    }


    public boolean isReceive() {
        return isReceive;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        // The flag is written as one byte, 1 for true and 0 for false, after the title; the Parcel
        // constructor reads the two back in the same order.
        dest.writeByte(this.isReceive ? (byte) 1 : (byte) 0);
    }

    public ShopGiftObj() {
    }

    protected ShopGiftObj(Parcel in) {
        this.title = in.readString();
        // Any nonzero byte counts as received.
        this.isReceive = in.readByte() != 0;
    }

    public static final Creator<ShopGiftObj> CREATOR = new Creator<ShopGiftObj>() {
        @Override
        public ShopGiftObj createFromParcel(Parcel source) {
            return new ShopGiftObj(source);
        }

        @Override
        public ShopGiftObj[] newArray(int size) {
            return new ShopGiftObj[size];
        }
    };
}
