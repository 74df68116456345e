/*
 * Parcelable holder of a single isActivityGoods flag that crosses component boundaries as one byte
 * in a Parcel.
 */
package com.dratenia.hljsearchlibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductHeadFilter implements Parcelable {

    private boolean isActivityGoods;

    public ProductHeadFilter(boolean isActivityGoods) {

        this.isActivityGoods = isActivityGoods;
    }

    public boolean isActivityGoods() {
        return isActivityGoods;
    }

    public void setActivityGoods(boolean activityGoods) {
        isActivityGoods = activityGoods;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // true is written as 1 and false as 0; the read side treats any nonzero byte as true.
        dest.writeByte(isActivityGoods ? (byte) 1 : (byte) 0);
    }

    public ProductHeadFilter() {
    }

    /**
     * Must read exactly the one byte that writeToParcel wrote, or any later values in the same
     * parcel would be read from the wrong position.
     */
    protected ProductHeadFilter(Parcel in) {
        this.isActivityGoods = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ProductHeadFilter> CREATOR = new Parcelable
            .Creator<ProductHeadFilter>() {
        @Override
        public ProductHeadFilter createFromParcel(Parcel source) {return new ProductHeadFilter(source);}

        @Override
        public ProductHeadFilter[] newArray(int size) {return new ProductHeadFilter[size];}
    };
}
