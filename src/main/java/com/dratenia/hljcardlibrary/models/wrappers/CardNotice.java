/*
 * Holds a notice's numeric id and message text, readable through getters only, and moves them
 * through a Parcel. Within this class only the Parcel constructor assigns the fields.
 */
package com.dratenia.hljcardlibrary.models.wrappers;

import android.os.Parcel;
import android.os.Parcelable;

public class CardNotice implements Parcelable {
    private long id;
    private String msg;

    public long getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The long is written before the string, and the constructor reads them in that same
        // order; the two sides must stay aligned.
        dest.writeLong(this.id);
        dest.writeString(this.msg);
    }

    public CardNotice() {
    }

    protected CardNotice(Parcel in) {
        this.id = in.readLong();
        this.msg = in.readString();
    }

    public static final Parcelable.Creator<CardNotice> CREATOR = new Parcelable.Creator<CardNotice>() {
        @Override
        public CardNotice createFromParcel(Parcel source) {
            return new CardNotice(source);
        }

        @Override
        public CardNotice[] newArray(int size) {
            return new CardNotice[size];
        }
    };
}
