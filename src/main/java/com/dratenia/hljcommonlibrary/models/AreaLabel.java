/*
 * Adds no fields to Label and parcels only what Label writes. Its own CREATOR makes a Parcel round
 * trip give back an AreaLabel rather than a plain Label.
 */
package com.dratenia.hljcommonlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An area to filter by.
 */
public class AreaLabel extends Label {


    public AreaLabel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Delegating keeps the byte layout identical to Label's, which the Parcel constructor
        // relies on through super(in).
        super.writeToParcel(dest, flags);
    }

    protected AreaLabel(Parcel in) {
        super(in);
    }

    public static final Creator<AreaLabel> CREATOR = new Creator<AreaLabel>() {
        @Override
        public AreaLabel createFromParcel(Parcel source) {
            return new AreaLabel(source);
        }

        @Override
        public AreaLabel[] newArray(int size) {
            return new AreaLabel[size];
        }
    };
}
