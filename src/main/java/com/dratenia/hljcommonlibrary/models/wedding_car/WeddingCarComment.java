/*
 * Parcelable with no fields, so passing one between components carries no data: nothing is written
 * to the Parcel and nothing is read back, and CREATOR returns a fresh empty instance. Any field
 * added needs matching, same-order write and read steps.
 */
package com.dratenia.hljcommonlibrary.models.wedding_car;

import android.os.Parcel;
import android.os.Parcelable;

public class WeddingCarComment implements Parcelable {
    public WeddingCarComment() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected WeddingCarComment(Parcel in) {
    }

    public static final Creator<WeddingCarComment> CREATOR = new Creator<WeddingCarComment>() {
        @Override
        public WeddingCarComment createFromParcel(Parcel source) {
            return new WeddingCarComment(source);
        }

        @Override
        public WeddingCarComment[] newArray(int size) {
            return new WeddingCarComment[size];
        }
    };
}
