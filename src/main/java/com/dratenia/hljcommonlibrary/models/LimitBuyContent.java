/*
 * Has no fields, so parcelling writes and reads nothing and a round trip gives a new empty
 * instance.
 */
package com.dratenia.hljcommonlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One limited-time offer of a merchant.
 */
public class LimitBuyContent implements Parcelable {


    public LimitBuyContent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected LimitBuyContent(Parcel in) {
    }

    /**
     * The CREATOR is still needed because Android's Parcelable contract requires a static CREATOR
     * to rebuild the object from a parcel.
     */
    public static final Creator<LimitBuyContent> CREATOR = new Creator<LimitBuyContent>() {
        @Override
        public LimitBuyContent createFromParcel(Parcel source) {
            return new LimitBuyContent(source);
        }

        @Override
        public LimitBuyContent[] newArray(int size) {
            return new LimitBuyContent[size];
        }
    };
}
