/*
 * Holds shipping terms parsed from JSON, taking either the snake-case or the camel-case key for
 * each field. It parcels them in a fixed order: the string list, then otherCost, then
 * freeNeedMoney.
 */
package com.dratenia.hljcommonlibrary.models.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShippingDetail implements Parcelable {
    @SerializedName(value = "no_free_provinces", alternate = "noFreeProvinces")
    private List<String> cities;
    @SerializedName(value = "other_cost", alternate = "otherCost")
    private double otherCost;
    @SerializedName(value = "free_need_money", alternate = "freeNeedMoney")
    private double freeNeedMoney;

    public List<String> getCities() {
        return cities;
    }

    public double getOtherCost() {
        return otherCost;
    }

    public double getFreeNeedMoney() {
        return freeNeedMoney;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeStringList pairs with createStringArrayList in the Parcel constructor. The two
        // doubles must follow in the same order on both sides, or their values swap.
        dest.writeStringList(this.cities);
        dest.writeDouble(this.otherCost);
        dest.writeDouble(this.freeNeedMoney);
    }

    public ShippingDetail() {
    }

    protected ShippingDetail(Parcel in) {
        this.cities = in.createStringArrayList();
        this.otherCost = in.readDouble();
        this.freeNeedMoney = in.readDouble();
    }

    public static final Parcelable.Creator<ShippingDetail> CREATOR = new Parcelable
            .Creator<ShippingDetail>() {
        @Override
        public ShippingDetail createFromParcel(Parcel source) {
            return new ShippingDetail(source);
        }

        @Override
        public ShippingDetail[] newArray(int size) {
            return new ShippingDetail[size];
        }
    };
}
