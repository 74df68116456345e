/*
 * An empty Parcelable: writeToParcel and the Parcel constructor have no steps, so a round trip
 * always yields an instance with no data. Fields added here must be parcelled in matching order on
 * both sides.
 */
package com.dratenia.hljcommonlibrary.models.wedding_car;

import android.os.Parcel;
import android.os.Parcelable;

public class WeddingCarSku implements Parcelable {
    public WeddingCarSku() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected WeddingCarSku(Parcel in) {
    }

    public static final Creator<WeddingCarSku> CREATOR = new Creator<WeddingCarSku>() {
        @Override
        public WeddingCarSku createFromParcel(Parcel source) {
            return new WeddingCarSku(source);
        }

        @Override
        public WeddingCarSku[] newArray(int size) {
            return new WeddingCarSku[size];
        }
    };
}
