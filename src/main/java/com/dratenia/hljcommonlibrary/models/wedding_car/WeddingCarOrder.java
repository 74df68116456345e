/*
 * Has no fields; its Parcelable methods write and read nothing, so CREATOR rebuilds an empty
 * instance and newArray only sizes an array of nulls. New fields must be written and read in one
 * order.
 */
package com.dratenia.hljcommonlibrary.models.wedding_car;

import android.os.Parcel;
import android.os.Parcelable;

public class WeddingCarOrder implements Parcelable {
    public WeddingCarOrder() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected WeddingCarOrder(Parcel in) {
    }

    public static final Creator<WeddingCarOrder> CREATOR = new Creator<WeddingCarOrder>() {
        @Override
        public WeddingCarOrder createFromParcel(Parcel source) {
            return new WeddingCarOrder(source);
        }

        @Override
        public WeddingCarOrder[] newArray(int size) {
            return new WeddingCarOrder[size];
        }
    };
}
