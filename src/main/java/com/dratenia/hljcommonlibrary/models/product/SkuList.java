/*
 * Pairs a product's SKU list with its SKU property list. Gson fills them from the keys skus and
 * skuProperties or sku_properties, and both are parceled as typed lists in that order.
 */
package com.dratenia.hljcommonlibrary.models.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 商品的sku列表和sku属性列表
 */

public class SkuList implements Parcelable {
    @SerializedName("skus")
    List<Sku> mSkuList;
    @SerializedName(value = "skuProperties", alternate = "sku_properties")
    List<SkuProperty> mSkuProperties;

    public List<Sku> getSkuList() {
        return mSkuList;
    }

    public List<SkuProperty> getSkuProperties() {
        return mSkuProperties;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written with writeTypedList, so the reader must rebuild each list with the matching
        // CREATOR in the same order: Sku first, then SkuProperty, which in turn nests its own
        // SkuPropertyItem list.
        dest.writeTypedList(this.mSkuList);
        dest.writeTypedList(this.mSkuProperties);
    }

    public SkuList() {
    }

    protected SkuList(Parcel in) {
        this.mSkuList = in.createTypedArrayList(Sku.CREATOR);
        this.mSkuProperties = in.createTypedArrayList(SkuProperty.CREATOR);
    }

    public static final Creator<SkuList> CREATOR = new Creator<SkuList>() {
        @Override
        public SkuList createFromParcel(Parcel source) {
            return new SkuList(source);
        }

        @Override
        public SkuList[] newArray(int size) {
            return new SkuList[size];
        }
    };
}
