/*
 * Wraps one consult gift's text content, which Gson parses from the content key and which is
 * carried between Android components as a Parcelable.
 */
package com.dratenia.hljcommonlibrary.models.merchant;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ConsultGift implements Parcelable {
    @SerializedName("content")
    private String content;

    public String getContent() {
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel holds only this one string, so the Parcel constructor reads exactly one
        // string back.
        dest.writeString(this.content);
    }

    public ConsultGift() {
    }

    /**
     * A null content survives the round trip as null.
     */
    protected ConsultGift(Parcel in) {
        this.content = in.readString();
    }

    public static final Parcelable.Creator<ConsultGift> CREATOR = new Parcelable.Creator<ConsultGift>() {
        @Override
        public ConsultGift createFromParcel(Parcel source) {
            return new ConsultGift(source);
        }

        @Override
        public ConsultGift[] newArray(int size) {
            return new ConsultGift[size];
        }
    };
}
