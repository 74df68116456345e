/*
 * Gift texts for a hotel, read by Gson and passed through Parcels. Here the camelCase key is the
 * one written, and the snake_case key is also accepted on read. writeToParcel stores the two
 * strings and then the string list, and the Parcel constructor reads them back in exactly that
 * order.
 */
package com.dratenia.hljcommonlibrary.models.merchant;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HotelGift implements Parcelable {

    @SerializedName(value = "reachGift", alternate = "reach_gift")
    private String reachGift;
    @SerializedName(value = "moreOrderDis", alternate = "more_order_dis")
    private String moreOrderDis;
    @SerializedName(value = "orderGift", alternate = "order_gift")
    private List<String> orderGift;

    public String getReachGift() {
        return reachGift;
    }

    public void setReachGift(String reachGift) {
        this.reachGift = reachGift;
    }

    public String getMoreOrderDis() {
        return moreOrderDis;
    }

    public void setMoreOrderDis(String moreOrderDis) {
        this.moreOrderDis = moreOrderDis;
    }

    public List<String> getOrderGift() {
        return orderGift;
    }

    public void setOrderGift(List<String> orderGift) {
        this.orderGift = orderGift;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // reachGift, moreOrderDis and then orderGift; reordering either side corrupts the values
        // that follow.
        dest.writeString(this.reachGift);
        dest.writeString(this.moreOrderDis);
        dest.writeStringList(this.orderGift);
    }

    public HotelGift() {
    }

    protected HotelGift(Parcel in) {
        this.reachGift = in.readString();
        this.moreOrderDis = in.readString();
        // If orderGift was written as null, it is restored as null rather than as an empty list.
        this.orderGift = in.createStringArrayList();
    }

    public static final Creator<HotelGift> CREATOR = new Creator<HotelGift>() {
        @Override
        public HotelGift createFromParcel(Parcel source) {
            return new HotelGift(source);
        }

        @Override
        public HotelGift[] newArray(int size) {
            return new HotelGift[size];
        }
    };
}
