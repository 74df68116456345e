/*
 * Defines a Parcelable with no fields: writing adds nothing to the parcel and reading consumes
 * nothing.
 */
package com.dratenia.hljcommonlibrary.models.live;

import android.os.Parcel;
import android.os.Parcelable;

public class RelateDetail implements Parcelable {
    public RelateDetail() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Reads nothing, matching the empty writeToParcel, so an instance round-trips as a new empty
     * object.
     */
    protected RelateDetail(Parcel in) {
    }

    public static final Creator<RelateDetail> CREATOR = new Creator<RelateDetail>() {
        @Override
        public RelateDetail createFromParcel(Parcel source) {
            return new RelateDetail(source);
        }

        @Override
        public RelateDetail[] newArray(int size) {
            return new RelateDetail[size];
        }
    };
}
