/*
 * Carries an event's picture, link url, gift text, show-gift flag and gift list, and is passed
 * between components as a Parcel. Outside code can only read the fields. writeToParcel writes the
 * flag byte, activityPic, url, gift and then the typed list, and the Parcel constructor must read
 * them back in that same order.
 */
package com.dratenia.integral.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dratenia.hljcommonlibrary.models.EquityInfo;

import java.util.List;

public class OfficialEventInfo implements Parcelable {

    private boolean isShowGift;
    private String activityPic;
    private String url;
    private String gift;
    private List<EquityInfo.GiftBean> userGiftList;

    public boolean isShowGift() {
        return isShowGift;
    }

    public String getActivityPic() {
        return activityPic;
    }

    public String getUrl() {
        return url;
    }

    public String getGift() {
        return gift;
    }

    /**
     * Returns the held list itself, which is null when nothing was set or when a null list was
     * parcelled.
     */
    public List<EquityInfo.GiftBean> getData() {
        return userGiftList;
    }

    public static final Creator<OfficialEventInfo> CREATOR = new Creator<OfficialEventInfo>() {

        @Override
        public OfficialEventInfo createFromParcel(Parcel source) {
            return new OfficialEventInfo(source);
        }

        @Override
        public OfficialEventInfo[] newArray(int size) {
            return new OfficialEventInfo[size];
        }
    };

    public OfficialEventInfo() {}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isShowGift ? (byte) 1 : (byte) 0);
        dest.writeString(this.activityPic);
        dest.writeString(this.url);
        dest.writeString(this.gift);
        // Each GiftBean is written with its own writeToParcel; the reading side must use
        // GiftBean.CREATOR, as the constructor does, or the entries will not match.
        dest.writeTypedList(this.userGiftList);
    }


    protected OfficialEventInfo(Parcel in) {
        // Same order as writeToParcel: flag, activityPic, url, gift, list.
        this.isShowGift = in.readByte() != 0;
        this.activityPic = in.readString();
        this.url = in.readString();
        this.gift = in.readString();
        this.userGiftList = in.createTypedArrayList(EquityInfo.GiftBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
