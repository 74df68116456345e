/*
 * Groups a souvenir order's sub-items under a merchant id, filled from JSON and passed between
 * Android components as a Parcelable whose write and read order mirror each other.
 */
package com.dratenia.hljcommonlibrary.models.souvenir;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SouvenirOrderItem implements Parcelable {

    @SerializedName("merchant_id")
    private long merchantId;
    @SerializedName("sub_items")
    private List<SouvenirSubItem> subItems;

    public long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    public List<SouvenirSubItem> getSubItems() {
        return subItems;
    }

    public void setSubItems(List<SouvenirSubItem> subItems) {
        this.subItems = subItems;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.merchantId);
        // Written as a typed list so the reader can rebuild each element with
        // SouvenirSubItem.CREATOR. A null list is written as length -1 and is read back as null.
        dest.writeTypedList(this.subItems);
    }

    public SouvenirOrderItem() {
    }

    protected SouvenirOrderItem(Parcel in) {
        this.merchantId = in.readLong();
        // Must come after the merchant id read to match writeToParcel, and builds a new ArrayList
        // of elements.
        this.subItems = in.createTypedArrayList(SouvenirSubItem.CREATOR);
    }

    public static final Parcelable.Creator<SouvenirOrderItem> CREATOR =
            new Parcelable.Creator<SouvenirOrderItem>() {
                @Override
                public SouvenirOrderItem createFromParcel(Parcel source) {
                    return new SouvenirOrderItem(source);
                }

                @Override
                public SouvenirOrderItem[] newArray(int size) {
                    return new SouvenirOrderItem[size];
                }
            };
}
