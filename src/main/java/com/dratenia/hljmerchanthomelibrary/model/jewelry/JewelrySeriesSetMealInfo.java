/*
 * Parcelable wrapper around one set meal count, read from set_meal_count and read back through
 * JewelrySeries.getSetMealCount. Only one int is written and read, so the Parcel layout is that
 * single value.
 */
package com.dratenia.hljmerchanthomelibrary.model.jewelry;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class JewelrySeriesSetMealInfo implements Parcelable {

    @SerializedName("set_meal_count")
    private int setMealCount;

    public int getSetMealCount() {
        return setMealCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor, which reads back this one int.
        dest.writeInt(this.setMealCount);
    }

    public JewelrySeriesSetMealInfo() {
    }

    protected JewelrySeriesSetMealInfo(Parcel in) {
        this.setMealCount = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<JewelrySeriesSetMealInfo> CREATOR = new Parcelable.Creator<JewelrySeriesSetMealInfo>() {
        @Override
        public JewelrySeriesSetMealInfo createFromParcel(Parcel source) {
            return new JewelrySeriesSetMealInfo(source);
        }

        @Override
        public JewelrySeriesSetMealInfo[] newArray(int size) {
            return new JewelrySeriesSetMealInfo[size];
        }
    };
}
