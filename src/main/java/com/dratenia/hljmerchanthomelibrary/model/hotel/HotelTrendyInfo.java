/*
 * Parcelable holder for a trending item's icon path and its JSON-format jump action. Both are
 * strings and are passed between components unchanged.
 */
package com.dratenia.hljmerchanthomelibrary.model.hotel;

import android.os.Parcel;
import android.os.Parcelable;

public class HotelTrendyInfo implements Parcelable {
    //热门动向图片地址
    private String iconPath;
    //json格式跳转链接
    private String dynamicAction;

    public String getIconPath() {
        return iconPath;
    }

    public String getDynamicAction() {
        return dynamicAction;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The icon path is written first and the action second. The parcel constructor reads them
        // back in that order, so reordering only one side swaps the two values.
        dest.writeString(this.iconPath);
        dest.writeString(this.dynamicAction);
    }

    public HotelTrendyInfo() {
    }

    /**
     * Reads in the same order that writeToParcel writes.
     */
    protected HotelTrendyInfo(Parcel in) {
        this.iconPath = in.readString();
        this.dynamicAction = in.readString();
    }

    public static final Creator<HotelTrendyInfo> CREATOR = new Creator<HotelTrendyInfo>() {
        @Override
        public HotelTrendyInfo createFromParcel(Parcel source) {
            return new HotelTrendyInfo(source);
        }

        @Override
        public HotelTrendyInfo[] newArray(int size) {
            return new HotelTrendyInfo[size];
        }
    };
}
