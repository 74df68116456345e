/*
 * Holds one entry of the list in TrendyPropertyActivity: an icon, a property name, a money amount
 * and a route, read by Gson under snake_case or camelCase keys. writeToParcel and the Parcel
 * constructor go through the four fields in the same order, icon, name, money, route; swapping two
 * strings in only one of them would mix their values up without any error.
 */
package com.dratenia.hljcommonlibrary.models.trendy;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

public class TrendyPropertyActivityItem implements Parcelable {
    private String icon;
    @SerializedName(value = "property_name", alternate = "propertyName")
    private String propertyName;
    /**
     * A missing key leaves the amount at 0.0.
     */
    @SerializedName(value = "property_activity_money", alternate = "propertyActivityMoney")
    private double propertyActivityMoney;
    private String route;

    public String getIcon() {
        return icon;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public double getPropertyActivityMoney() {
        return propertyActivityMoney;
    }

    public String getRoute() {
        return route;
    }

    public TrendyPropertyActivityItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.icon);
        dest.writeString(this.propertyName);
        dest.writeDouble(this.propertyActivityMoney);
        dest.writeString(this.route);
    }

    protected TrendyPropertyActivityItem(Parcel in) {
        this.icon = in.readString();
        this.propertyName = in.readString();
        this.propertyActivityMoney = in.readDouble();
        this.route = in.readString();
    }

    /**
     * TrendyPropertyActivity rebuilds its item list with this CREATOR, one call per entry.
     */
    public static final Creator<TrendyPropertyActivityItem> CREATOR = new Creator<TrendyPropertyActivityItem>() {
        @Override
        public TrendyPropertyActivityItem createFromParcel(Parcel source) {
            return new TrendyPropertyActivityItem(source);
        }

        @Override
        public TrendyPropertyActivityItem[] newArray(int size) {
            return new TrendyPropertyActivityItem[size];
        }
    };
}
