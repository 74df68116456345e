/*
 * A parcelable express-info record for product orders that holds no fields, so parcelling it
 * writes and reads nothing.
 */
package com.dratenia.hljcommonlibrary.models.product;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductOrderExpressInfo implements Parcelable {
    public ProductOrderExpressInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Empty to match the parcel constructor, which also reads nothing; any added field must be
     * written here and read there in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected ProductOrderExpressInfo(Parcel in) {
    }

    public static final Creator<ProductOrderExpressInfo> CREATOR = new Creator<ProductOrderExpressInfo>() {
        @Override
        public ProductOrderExpressInfo createFromParcel(Parcel source) {
            return new ProductOrderExpressInfo(source);
        }

        @Override
        public ProductOrderExpressInfo[] newArray(int size) {
            return new ProductOrderExpressInfo[size];
        }
    };
}
