/*
 * Holds an id and a title from JSON and passes them between screens as a Parcelable; only the
 * title has a getter.
 */
package com.dratenia.hljcommonlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * One benefit of a grade level.
 */
public class Benefit implements Parcelable {

    @SerializedName("id")
    private long id;
    @SerializedName("title")
    private String title;

    public Benefit() {
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id is written first and read first by the Parcel constructor, then the title; both
        // sides must keep that order.
        dest.writeLong(this.id);
        dest.writeString(this.title);
    }

    protected Benefit(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
    }

    public static final Creator<Benefit> CREATOR = new Creator<Benefit>() {
        @Override
        public Benefit createFromParcel(Parcel source) {
            return new Benefit(source);
        }

        @Override
        public Benefit[] newArray(int size) {
            return new Benefit[size];
        }
    };
}
