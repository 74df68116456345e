/*
 * Carries an order's integer status, exposed only through its getter, and sends it through parcels
 * as a single int that defaults to 0.
 */
package com.dratenia.hljcommonlibrary.models.product;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductOrder implements Parcelable {
    private int status;

    public int getStatus() {
        return status;
    }

    public ProductOrder() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The status int is the whole payload; the parcel constructor reads it back from the same
        // position.
        dest.writeInt(this.status);
    }

    protected ProductOrder(Parcel in) {
        this.status = in.readInt();
    }

    public static final Creator<ProductOrder> CREATOR = new Creator<ProductOrder>() {
        @Override
        public ProductOrder createFromParcel(Parcel source) {
            return new ProductOrder(source);
        }

        @Override
        public ProductOrder[] newArray(int size) {
            return new ProductOrder[size];
        }
    };
}
