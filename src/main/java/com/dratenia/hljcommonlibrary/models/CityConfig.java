/*
 * Parcelable model of two boolean city flags, filled by Gson from none_popular and
 * is_recommend_pro_city. writeToParcel stores each flag as a single byte. The Parcel constructor
 * reads the bytes back in the same order and turns them into booleans by comparing with zero.
 */
package com.dratenia.hljcommonlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 城市配置信息
 */

public class CityConfig implements Parcelable{

    @SerializedName("none_popular")
    private boolean isNonePopular;//是否为非热门城市

    @SerializedName("is_recommend_pro_city")
    private boolean isRecommendProCity;

    public boolean isNonePopular() {
        return isNonePopular;
    }

    /**
     * The setter name drops the field's is prefix. Only the field keeps the Gson mapping.
     */
    public void setNonePopular(boolean nonePopular) {
        isNonePopular = nonePopular;
    }


    public boolean isRecommendProCity() {
        return isRecommendProCity;
    }

    public void setRecommendProCity(boolean recommendProCity) {
        isRecommendProCity = recommendProCity;
    }

    public static final Creator<CityConfig> CREATOR = new Creator<CityConfig>() {
        @Override
        public CityConfig createFromParcel(Parcel source) {
            return new CityConfig(source);
        }

        @Override
        public CityConfig[] newArray(int size) {
            return new CityConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag becomes byte 1 or 0, with isNonePopular first and isRecommendProCity second.
        // The constructor relies on this order.
        dest.writeByte(this.isNonePopular ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRecommendProCity ? (byte) 1 : (byte) 0);
    }

    public CityConfig() {
    }

    protected CityConfig(Parcel in) {
        // Any non-zero byte reads as true, so only 0 yields false.
        this.isNonePopular = in.readByte() != 0;
        this.isRecommendProCity = in.readByte() != 0;
    }
}
