/*
 * Carries a shop product's id, title, cover, shown and market prices and collect count from JSON
 * to the code that uses it. It has no setters, so values come only from Gson or from a Parcel.
 * Each JSON key is accepted in snake case or camel case.
 */
package com.dratenia.hljcommonlibrary.base_models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * A product of a shop: title, cover and prices.
 */
public class BaseProduct implements Parcelable {

    @SerializedName("id")
    private long id;
    @SerializedName("title")
    private String title;
    @SerializedName(value = "cover_path", alternate = {"coverPath"})
    private String coverPath;
    /**
     * Prices are doubles; a missing key leaves 0.0, which callers cannot tell apart from a zero
     * price that was sent.
     */
    @SerializedName(value = "show_price", alternate = {"showPrice"})
    private double showPrice;
    @SerializedName(value = "market_price", alternate = {"marketPrice"})
    private double marketPrice;
    @SerializedName(value = "collect_count", alternate = {"collectCount"})
    private int collectCount;

    public BaseProduct() {
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public double getShowPrice() {
        return showPrice;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public int getCollectCount() {
        return collectCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.coverPath);
        // Doubles go through the Parcel at full precision, so the prices read back equal the ones
        // written; the constructor reads the six fields in this same order.
        dest.writeDouble(this.showPrice);
        dest.writeDouble(this.marketPrice);
        dest.writeInt(this.collectCount);
    }

    protected BaseProduct(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.coverPath = in.readString();
        this.showPrice = in.readDouble();
        this.marketPrice = in.readDouble();
        this.collectCount = in.readInt();
    }

    public static final Creator<BaseProduct> CREATOR = new Creator<BaseProduct>() {
        @Override
        public BaseProduct createFromParcel(Parcel source) {
            return new BaseProduct(source);
        }

        @Override
        public BaseProduct[] newArray(int size) {
            return new BaseProduct[size];
        }
    };
}
