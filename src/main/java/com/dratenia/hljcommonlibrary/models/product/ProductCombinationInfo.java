/*
 * Describes one product combination by id, a combination type code, a validity flag and a route.
 * Gson can read it from JSON under camelCase or snake_case keys, and it can be passed between
 * Android components as a Parcelable. The Parcel writer and the Parcel constructor must handle the
 * four fields in the same order.
 */
package com.dratenia.hljcommonlibrary.models.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProductCombinationInfo implements Parcelable {


    /**
     * These are the intended values for combinationType; the setter and Gson accept any int, so
     * other codes pass through unchecked.
     */
    public static final int TYPE_PART = 1;
    public static final int TYPE_ALL = 2;
    private long id;
    /**
     * Gson reads either key and writes the camelCase one.
     */
    @SerializedName(value = "combinationType", alternate = {"combination_type"})
    private int combinationType;
    @SerializedName(value = "isValid", alternate = {"is_valid"})
    private boolean isValid;

    private String route;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getCombinationType() {
        return combinationType;
    }

    public void setCombinationType(int combinationType) {
        this.combinationType = combinationType;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeInt(this.combinationType);
        dest.writeByte(this.isValid ? (byte) 1 : (byte) 0);
        dest.writeString(this.route);
    }

    public ProductCombinationInfo() {
    }

    protected ProductCombinationInfo(Parcel in) {
        this.id = in.readLong();
        this.combinationType = in.readInt();
        // Booleans travel as one byte, and any nonzero byte reads back as true.
        this.isValid = in.readByte() != 0;
        this.route = in.readString();
    }

    public static final Parcelable.Creator<ProductCombinationInfo> CREATOR = new Parcelable
            .Creator<ProductCombinationInfo>() {
        @Override
        public ProductCombinationInfo createFromParcel(Parcel source) {return new
                ProductCombinationInfo(source);}

        @Override
        public ProductCombinationInfo[] newArray(int size) {return new
                ProductCombinationInfo[size];}
    };
}
