/*
 * Parcelable summary of hotel decoration state. It holds an overall status, verify statuses for
 * hotel features, top media and gift, and counts of halls and menus. All six are ints, written to
 * the Parcel and read back in one fixed order.
 */
package com.dratenia.hljmerchanthomelibrary.model.hotel;

import android.os.Parcel;
import android.os.Parcelable;

public class HotelDecoration implements Parcelable {
    int status;
    int hotelFeaturesVerifyStatus;
    int topMediaVerifyStatus;
    int giftVerifyStatus;
    int hallAllCount;
    int menuAllCount;

    public int getStatus() {
        return status;
    }

    public int getHotelFeaturesVerifyStatus() {
        return hotelFeaturesVerifyStatus;
    }

    public int getTopMediaVerifyStatus() {
        return topMediaVerifyStatus;
    }

    public int getGiftVerifyStatus() {
        return giftVerifyStatus;
    }

    public int getHallAllCount() {
        return hallAllCount;
    }

    public int getMenuAllCount() {
        return menuAllCount;
    }

    /**
     * The empty constructor leaves every value at 0.
     */
    public HotelDecoration() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is status, features, top media, gift, hall count, menu count. The constructor
        // must read the same sequence, because Parcel data carries no field names and a swap would
        // silently exchange values.
        dest.writeInt(this.status);
        dest.writeInt(this.hotelFeaturesVerifyStatus);
        dest.writeInt(this.topMediaVerifyStatus);
        dest.writeInt(this.giftVerifyStatus);
        dest.writeInt(this.hallAllCount);
        dest.writeInt(this.menuAllCount);
    }

    protected HotelDecoration(Parcel in) {
        this.status = in.readInt();
        this.hotelFeaturesVerifyStatus = in.readInt();
        this.topMediaVerifyStatus = in.readInt();
        this.giftVerifyStatus = in.readInt();
        this.hallAllCount = in.readInt();
        this.menuAllCount = in.readInt();
    }


    public static final Creator<HotelDecoration> CREATOR = new Creator<HotelDecoration>() {
        @Override
        public HotelDecoration createFromParcel(Parcel source) {
            return new HotelDecoration(source);
        }

        @Override
        public HotelDecoration[] newArray(int size) {
            return new HotelDecoration[size];
        }
    };
}
