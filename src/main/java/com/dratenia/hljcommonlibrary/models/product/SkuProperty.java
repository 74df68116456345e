/*
 * Describes one SKU property: its id, title, owning product id and the list of selectable items
 * under it. The item list is the only part that can be replaced, through setItems. It is parceled
 * last as a typed list and rebuilt with SkuPropertyItem.CREATOR.
 */
package com.dratenia.hljcommonlibrary.models.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 商品属性和属性值
 */

public class SkuProperty implements Parcelable {
    /**
     * Has no SerializedName, so Gson fills it from the JSON key id.
     */
    private long id;
    @SerializedName("title")
    private String title;
    @SerializedName(value = "shop_product_id", alternate = "shopProductId")
    private long shopProductId;
    @SerializedName("items")
    private List<SkuPropertyItem> items;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<SkuPropertyItem> getItems() {
        return items;
    }

    public void setItems(List<SkuPropertyItem> items) {
        this.items = items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeLong(this.shopProductId);
        // Items are parceled without their transient selection flags, so the items of a rebuilt
        // property come back in their default selection state.
        dest.writeTypedList(this.items);
    }

    public SkuProperty() {
    }

    protected SkuProperty(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.shopProductId = in.readLong();
        this.items = in.createTypedArrayList(SkuPropertyItem.CREATOR);
    }

    public static final Parcelable.Creator<SkuProperty> CREATOR = new Parcelable
            .Creator<SkuProperty>() {
        @Override
        public SkuProperty createFromParcel(Parcel source) {
            return new SkuProperty(source);
        }

        @Override
        public SkuProperty[] newArray(int size) {
            return new SkuProperty[size];
        }
    };
}
