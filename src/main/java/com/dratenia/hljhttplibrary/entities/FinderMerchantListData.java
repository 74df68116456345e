/*
 * Gson model of a merchant-finder response. It holds a page of normal merchants, a page of popular
 * merchants, a parent city id and name, and a flag for showing around merchants. Each field
 * accepts a snake_case or a camelCase JSON key through its alternate name. It implements
 * Parcelable, but its parcel methods move no data.
 */
package com.dratenia.hljhttplibrary.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.models.merchant.FinderMerchant;

import java.util.List;

public class FinderMerchantListData implements Parcelable {
    @SerializedName(value = "normal_merchant", alternate = "normalMerchant")
    private HljHttpData<List<FinderMerchant>> normalMerchant;
    @SerializedName(value = "popular_merchant", alternate = "popularMerchant")
    private HljHttpData<List<FinderMerchant>> popularMerchant;
    @SerializedName(value = "parent_cid", alternate = "parentCid")
    private long parentCid;
    @SerializedName(value = "parent_city", alternate = "parentCity")
    private String parentCity;
    @SerializedName(value = "show_aroundmerchant", alternate = "showAroundmerchant")
    private boolean showAroundmerchant;

    public FinderMerchantListData() {
    }

    public HljHttpData<List<FinderMerchant>> getNormalMerchant() {
        return normalMerchant;
    }

    public HljHttpData<List<FinderMerchant>> getPopularMerchant() {
        return popularMerchant;
    }

    public long getParentCid() {
        return parentCid;
    }

    public String getParentCity() {
        return parentCity;
    }

    public boolean isShowAroundMerchant() {
        return showAroundmerchant;
    }

    /**
     * Reads nothing from the parcel, so an unparceled instance has null lists, a zero id, a null
     * city and a false flag.
     */
    protected FinderMerchantListData(Parcel in) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes no fields, which matches the constructor above that reads none.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * Android uses this to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<FinderMerchantListData> CREATOR = new Creator<FinderMerchantListData>() {
        @Override
        public FinderMerchantListData createFromParcel(Parcel in) {
            return new FinderMerchantListData(in);
        }

        @Override
        public FinderMerchantListData[] newArray(int size) {
            return new FinderMerchantListData[size];
        }
    };
}
