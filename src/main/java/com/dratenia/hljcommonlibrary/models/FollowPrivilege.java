/*
 * Holds two gift description strings and a popup flag, mapped from snake_case JSON keys, and
 * passes them between Android components as a Parcelable. The string getters return empty text for
 * null, and parceling writes and reads the three values in the same order.
 */
package com.dratenia.hljcommonlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FollowPrivilege implements Parcelable{

    /**
     * consult_gift : 600元购物券
     * shop_gift : 200元购物券
     */
    @SerializedName("consult_gift")
    private String consultGift;
    @SerializedName("shop_gift")
    private String shopGift;

    /**
     * show_popup is the JSON key; when it is absent the flag stays false.
     */
    @SerializedName("show_popup")
    private boolean showPopup;

    public boolean isShowPopup() {
        return showPopup;
    }

    public void setShowPopup(boolean showPopup) {
        this.showPopup = showPopup;
    }

    /**
     * Null becomes an empty string only here; the stored field and the parcel keep null.
     */
    public String getConsultGift() {
        return consultGift==null?"":consultGift;
    }

    public void setConsultGift(String consultGift) {
        this.consultGift = consultGift;
    }

    public String getShopGift() {
        return shopGift==null?"":shopGift;
    }

    public void setShopGift(String shopGift) {
        this.shopGift = shopGift;
    }

    public FollowPrivilege() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.consultGift);
        dest.writeString(this.shopGift);
        // The boolean goes out as a byte and reads back as true for any nonzero value; the
        // constructor below must keep this three-field order.
        dest.writeByte(this.showPopup ? (byte) 1 : (byte) 0);
    }

    protected FollowPrivilege(Parcel in) {
        this.consultGift = in.readString();
        this.shopGift = in.readString();
        this.showPopup = in.readByte() != 0;
    }

    public static final Creator<FollowPrivilege> CREATOR = new Creator<FollowPrivilege>() {
        @Override
        public FollowPrivilege createFromParcel(Parcel source) {
            return new FollowPrivilege(source);
        }

        @Override
        public FollowPrivilege[] newArray(int size) {
            return new FollowPrivilege[size];
        }
    };
}
