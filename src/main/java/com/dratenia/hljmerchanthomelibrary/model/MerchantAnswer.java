/*
 * Holds an answer's id and text and carries both across a Parcel, for example in intent extras or
 * a saved state bundle.
 */
package com.dratenia.hljmerchanthomelibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The answer that a merchant question carries.
 */
public class MerchantAnswer implements Parcelable {

    private long id;
    private String content;

    public MerchantAnswer() {}

    @Override
    public int describeContents() {
        // The fields are plain values with no file descriptors, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the id and then the content; the Parcel constructor reads them back in this same
        // order, so any new field must go in the same place on both sides.
        dest.writeLong(this.id);
        dest.writeString(this.content);
    }

    protected MerchantAnswer(Parcel in) {
        this.id = in.readLong();
        this.content = in.readString();
    }

    public static final Creator<MerchantAnswer> CREATOR = new Creator<MerchantAnswer>() {
        @Override
        public MerchantAnswer createFromParcel(Parcel source) {
            return new MerchantAnswer(source);
        }

        @Override
        public MerchantAnswer[] newArray(int size) {
            return new MerchantAnswer[size];
        }
    };
}
