/*
 * Keeps a notice's text and status code and moves both through a Parcel. Only getters exist, so
 * values arrive from deserialisation or from a Parcel.
 */
package com.dratenia.hljmerchanthomelibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A merchant's shop notice and its review status (0 under review, 1 normal, 2 rejected).
 */
public class MerchantNotice implements Parcelable {

    private String content;
    private int status;

    public MerchantNotice() {}

    public String getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, content then status, must match the read order in the Parcel
        // constructor, or the status would be read from the string's bytes.
        dest.writeString(this.content);
        dest.writeInt(this.status);
    }

    /**
     * Used only by CREATOR; it reads the fields in the order writeToParcel wrote them.
     */
    protected MerchantNotice(Parcel in) {
        this.content = in.readString();
        this.status = in.readInt();
    }

    public static final Creator<MerchantNotice> CREATOR = new Creator<MerchantNotice>() {
        @Override
        public MerchantNotice createFromParcel(Parcel source) {
            return new MerchantNotice(source);
        }

        @Override
        public MerchantNotice[] newArray(int size) {
            return new MerchantNotice[size];
        }
    };
}
