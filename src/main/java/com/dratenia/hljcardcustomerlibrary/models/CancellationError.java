/*
 * Holds one blocking item's title and text and makes it Parcelable, so it can be put into an
 * Intent or a Bundle and rebuilt on the other side.
 */
package com.dratenia.hljcardcustomerlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Something that keeps the account from being closed (money left, an order running), and what to
 * do about it.
 */
public class CancellationError implements Parcelable {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeToParcel and the Parcel constructor must keep the same order, title then content;
        // swapping one side alone would read each string into the other field.
        dest.writeString(this.title);
        dest.writeString(this.content);
    }

    protected CancellationError(Parcel in) {
        this.title = in.readString();
        this.content = in.readString();
    }

    public static final Creator<CancellationError> CREATOR = new Creator<CancellationError>() {
        @Override
        public CancellationError createFromParcel(Parcel source) {
            return new CancellationError(source);
        }

        @Override
        public CancellationError[] newArray(int size) {
            return new CancellationError[size];
        }
    };
}
