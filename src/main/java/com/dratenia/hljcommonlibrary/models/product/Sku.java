/*
 * Models one purchasable SKU variant: its prices, stock counts, photo and the property item ids
 * tied to it. The JSON may use snake-case or camel-case keys. cartSkuPrice has no SerializedName
 * annotation, so Gson fills it only from a key named cartSkuPrice. Two getters add logic: getPhoto
 * creates an empty Photo on demand, which getCoverPath relies on, and getCombinationPrice falls
 * back to actualPrice while combinationPrice still holds its -1 default. Parcelling writes sixteen
 * fields in one order that the Parcel constructor mirrors.
 */
package com.dratenia.hljcommonlibrary.models.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.models.Photo;

import java.util.ArrayList;
import java.util.List;

public class Sku implements Parcelable {
    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;
    @SerializedName(value = "goods_custom_desc", alternate = "goodsCustomDesc")
    private String customDesc;
    @SerializedName(value = "actual_price", alternate = "actualPrice")
    private double actualPrice;
    @SerializedName(value = "sale_price", alternate = "salePrice")
    private double salePrice;
    @SerializedName(value = "market_price", alternate = "marketPrice")
    private double marketPrice;
    @SerializedName(value = "show_price", alternate = "showPrice")
    private double showPrice;
    private double cartSkuPrice;
    @SerializedName("quantity")
    private int quantity;
    @SerializedName(value = "show_num", alternate = "showNum")
    private int showNum;
    @SerializedName(value = "limit_num", alternate = "limitNum")
    private int limitNum;
    @SerializedName(value = "limit_sold_out", alternate = "limitSoldOut")
    private int limitSoldOut;
    @SerializedName("photo")
    private Photo photo;
    /**
     * Takes whichever of item_ids, skuPropertyItemIds or itemIds is present in the JSON.
     */
    @SerializedName(value = "item_ids", alternate = {"skuPropertyItemIds", "itemIds"})
    private List<Long> itemIds;
    @SerializedName(value = "goods_custom_in_switch", alternate = "goodsCustomInSwitch")
    private boolean customSwitch;
    // -1 means unset; getCombinationPrice falls back to actualPrice
    @SerializedName(value = "combinationPrice", alternate = "combination_price")
    private double combinationPrice = -1;

    public boolean isCustomSwitch() {
        return customSwitch;
    }

    public String getCustomDesc() {
        return customDesc;
    }

    public double getCartSkuPrice() {
        return cartSkuPrice;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getActualPrice() {
        return actualPrice;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public double getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(double showPrice) {
        this.showPrice = showPrice;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getShowNum() {
        return quantity;
    }

    public void setShowNum(int quantity) {
        this.quantity = quantity;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public int getLimitSoldOut() {
        return limitSoldOut;
    }

    /**
     * Replaces a null photo with an empty Photo and keeps it, so this never returns null. From
     * then on, writeToParcel sends that empty Photo instead of null.
     */
    public Photo getPhoto() {
        if (photo == null) {
            photo = new Photo();
        }
        return photo;
    }

    public List<Long> getItemIds() {
        return itemIds;
    }

    public void setPhoto(Photo photo) {
        this.photo = photo;
    }

    /**
     * Goes through getPhoto, so a SKU without a photo yields the empty Photo's image path instead
     * of a NullPointerException on a null field.
     */
    public String getCoverPath() {
        return getPhoto().getImagePath();
    }

    public double getCombinationPrice() {
        // Example: with combinationPrice left at -1 and actualPrice at 99.0, this returns 99.0.
        // After setCombinationPrice(80.0) it returns 80.0, and setting -1 again brings the
        // fallback back.
        return combinationPrice == -1 ? actualPrice : combinationPrice;
    }

    public void setCombinationPrice(double combinationPrice) {
        this.combinationPrice = combinationPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.customDesc);
        dest.writeDouble(this.actualPrice);
        dest.writeDouble(this.marketPrice);
        dest.writeDouble(this.salePrice);
        dest.writeDouble(this.showPrice);
        dest.writeDouble(this.cartSkuPrice);
        dest.writeInt(this.quantity);
        dest.writeInt(this.showNum);
        dest.writeInt(this.limitNum);
        dest.writeInt(this.limitSoldOut);
        // Parcels the raw field, not getPhoto(), so a photo that was never touched and is still
        // null stays null across the parcel.
        dest.writeParcelable(this.photo, flags);
        // writeList tags each Long with its type, which is why readList below needs a class
        // loader.
        dest.writeList(this.itemIds);
        dest.writeByte(this.customSwitch ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.combinationPrice);
    }

    public Sku() {
    }

    /**
     * Mirrors writeToParcel field for field. marketPrice is read before salePrice to match the
     * write order, not the order the fields are declared.
     */
    protected Sku(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.customDesc = in.readString();
        this.actualPrice = in.readDouble();
        this.marketPrice = in.readDouble();
        this.salePrice = in.readDouble();
        this.showPrice = in.readDouble();
        this.cartSkuPrice = in.readDouble();
        this.quantity = in.readInt();
        this.showNum = in.readInt();
        this.limitNum = in.readInt();
        this.limitSoldOut = in.readInt();
        this.photo = in.readParcelable(Photo.class.getClassLoader());
        // itemIds is set to a new list before readList fills it, so a Sku rebuilt from a Parcel
        // always holds a non-null list.
        this.itemIds = new ArrayList<>();
        in.readList(this.itemIds, Long.class.getClassLoader());
        this.customSwitch = in.readByte() != 0;
        // combinationPrice is parceled as is, so the -1 marker survives and the actualPrice
        // fallback still applies after the round trip.
        this.combinationPrice = in.readDouble();
    }

    public static final Parcelable.Creator<Sku> CREATOR = new Parcelable.Creator<Sku>() {
        @Override
        public Sku createFromParcel(Parcel source) {
            return new Sku(source);
        }

        @Override
        public Sku[] newArray(int size) {
            return new Sku[size];
        }
    };
}
