/*
 * Holds a button route and a list of TrendyPropertyActivityItem entries, read by Gson under
 * snake_case or camelCase keys, and passes both between components as a Parcelable. The route is
 * written first and the list second, and the constructor reads them in that order; the list is
 * rebuilt through the item class's CREATOR.
 */
package com.dratenia.hljcommonlibrary.models.trendy;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrendyPropertyActivity implements Parcelable {
    @SerializedName(value = "button_route", alternate = "buttonRoute")
    private String buttonRoute;
    @SerializedName(value = "property_activity_money_list", alternate = "propertyActivityMoneyList")
    private List<TrendyPropertyActivityItem> propertyActivityMoneyList;

    public String getButtonRoute() {
        return buttonRoute;
    }

    public List<TrendyPropertyActivityItem> getPropertyActivityMoneyList() {
        return propertyActivityMoneyList;
    }

    public TrendyPropertyActivity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.buttonRoute);
        // writeTypedList records a null list as a length of -1, and createTypedArrayList then
        // returns null, so a missing list stays null after the round trip.
        dest.writeTypedList(this.propertyActivityMoneyList);
    }

    protected TrendyPropertyActivity(Parcel in) {
        this.buttonRoute = in.readString();
        this.propertyActivityMoneyList = in.createTypedArrayList(TrendyPropertyActivityItem.CREATOR);
    }

    public static final Creator<TrendyPropertyActivity> CREATOR = new Creator<TrendyPropertyActivity>() {
        @Override
        public TrendyPropertyActivity createFromParcel(Parcel source) {
            return new TrendyPropertyActivity(source);
        }

        @Override
        public TrendyPropertyActivity[] newArray(int size) {
            return new TrendyPropertyActivity[size];
        }
    };
}
