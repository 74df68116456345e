/*
 * Parcelable merchant reference with an id, a name and a logo, read from JSON in snake or camel
 * case and passed between Android components through a Parcel.
 */
package com.dratenia.hljsearchlibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SearchAdMerchant implements Parcelable{

    @SerializedName(alternate = "merchantId" ,value = "merchant_id")
    private long merchantId;
    @SerializedName(alternate = "merchantName" ,value = "merchant_name")
    private String merchantName;
    @SerializedName(alternate = "merchantLogo" ,value = "merchant_logo")
    private String merchantLogo;

    public long getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantLogo() {
        return merchantLogo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Values are written in the order id, name, logo; the Parcel constructor must read them in
        // the same order, because a parcel holds values by position only.
        dest.writeLong(this.merchantId);
        dest.writeString(this.merchantName);
        dest.writeString(this.merchantLogo);
    }

    /**
     * The empty constructor lets Gson and callers build an instance with default field values.
     */
    public SearchAdMerchant() {
    }

    protected SearchAdMerchant(Parcel in) {
        this.merchantId = in.readLong();
        this.merchantName = in.readString();
        this.merchantLogo = in.readString();
    }

    /**
     * The Android framework uses CREATOR to rebuild instances from a parcel through the protected
     * constructor.
     */
    public static final Parcelable.Creator<SearchAdMerchant> CREATOR = new Parcelable
            .Creator<SearchAdMerchant>() {
        @Override
        public SearchAdMerchant createFromParcel(Parcel source) {
            return new SearchAdMerchant(source);
        }

        @Override
        public SearchAdMerchant[] newArray(int size) {
            return new SearchAdMerchant[size];
        }
    };
}
