/*
 * Holds a hotel's prepayment promotion settings and passes them between components as a
 * Parcelable: a list of standard marks, one custom mark, a status with its reason, and two rule
 * texts. Gson annotations map the snake_case keys. The parcel constructor reads the fields back in
 * exactly the order writeToParcel writes them, so a new field has to go into both at the same
 * position.
 */
package com.dratenia.hljmerchanthomelibrary.model.hotel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店预付款活动
 */
public class HotelPreferential implements Parcelable {
    /**
     * Standard marks. This may be null until it is set or deserialized, but after unparcelling it
     * is always an allocated list.
     */
    List<PreferentialMark> normal;
    PreferentialMark custom;
    int status; // 0:关闭 1:开启 2:不可用（未达到开启等级）
    String reason; // 未达到开启等级务必给出原因

    @SerializedName("reach_gift")
    String reachGift; // 满x元赠y元
    @SerializedName("more_order_dis")
    String moreOrderDis;  // 同时段下满x单最低优惠至y元

    public List<PreferentialMark> getNormal() {
        return normal;
    }

    /**
     * Creates and stores an empty mark on first access, so callers never get null. Edits made to
     * the returned object stay on this instance and are written by writeToParcel.
     */
    public PreferentialMark getCustom() {
        if (custom == null) {
            custom = new PreferentialMark();
        }
        return custom;
    }

    public int getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }

    public String getReachGift() {
        return reachGift;
    }

    public String getMoreOrderDis() {
        return moreOrderDis;
    }

    public void setNormal(List<PreferentialMark> normal) {
        this.normal = normal;
    }

    public void setCustom(PreferentialMark custom) {
        this.custom = custom;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReachGift(String reachGift) {
        this.reachGift = reachGift;
    }

    public void setMoreOrderDis(String moreOrderDis) {
        this.moreOrderDis = moreOrderDis;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the list, then the mark, then the int, then three strings. The
        // constructor below must read in this same sequence, or every later field shifts.
        dest.writeList(this.normal);
        dest.writeParcelable(this.custom, flags);
        dest.writeInt(this.status);
        dest.writeString(this.reason);
        dest.writeString(this.reachGift);
        dest.writeString(this.moreOrderDis);
    }

    public HotelPreferential() {
    }

    protected HotelPreferential(Parcel in) {
        // The list is allocated before readList because readList appends into an existing list
        // rather than returning one.
        this.normal = new ArrayList<PreferentialMark>();
        in.readList(this.normal, PreferentialMark.class.getClassLoader());
        this.custom = in.readParcelable(PreferentialMark.class.getClassLoader());
        this.status = in.readInt();
        this.reason = in.readString();
        this.reachGift = in.readString();
        this.moreOrderDis = in.readString();
    }

    public static final Creator<HotelPreferential> CREATOR = new Creator<HotelPreferential>() {
        @Override
        public HotelPreferential createFromParcel(Parcel source) {
            return new HotelPreferential(source);
        }

        @Override
        public HotelPreferential[] newArray(int size) {
            return new HotelPreferential[size];
        }
    };
}
