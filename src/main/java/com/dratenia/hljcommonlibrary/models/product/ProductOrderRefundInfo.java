/*
 * A parcelable refund-info record for product orders with no fields, so a parcel round trip only
 * creates a new empty instance.
 */
package com.dratenia.hljcommonlibrary.models.product;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductOrderRefundInfo implements Parcelable {
    public ProductOrderRefundInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, in step with the empty parcel constructor; a field written here without a
     * matching read there would misalign the parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected ProductOrderRefundInfo(Parcel in) {
    }

    public static final Creator<ProductOrderRefundInfo> CREATOR = new Creator<ProductOrderRefundInfo>() {
        @Override
        public ProductOrderRefundInfo createFromParcel(Parcel source) {
            return new ProductOrderRefundInfo(source);
        }

        @Override
        public ProductOrderRefundInfo[] newArray(int size) {
            return new ProductOrderRefundInfo[size];
        }
    };
}
