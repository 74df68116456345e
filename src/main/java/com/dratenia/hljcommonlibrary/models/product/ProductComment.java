/*
 * A parcelable product comment that holds no data, so it moves through parcels as an empty record.
 */
package com.dratenia.hljcommonlibrary.models.product;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductComment implements Parcelable {
    public ProductComment() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, just as the parcel constructor reads nothing; the two must stay matched if
     * fields are added.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected ProductComment(Parcel in) {
    }

    public static final Creator<ProductComment> CREATOR = new Creator<ProductComment>() {
        @Override
        public ProductComment createFromParcel(Parcel source) {
            return new ProductComment(source);
        }

        @Override
        public ProductComment[] newArray(int size) {
            return new ProductComment[size];
        }
    };
}
