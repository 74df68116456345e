/*
 * Wraps a single long id, with a no-argument constructor and Parcelable support that writes and
 * reads only that id.
 */
package com.dratenia.hljcommonlibrary.models.coupon;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponRecord implements Parcelable {
    private long id;

    public long getId() {
        return id;
    }

    public CouponRecord() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
    }

    /**
     * Reads the one long that writeToParcel wrote; a record built with the no-argument constructor
     * parcels with an id of 0.
     */
    protected CouponRecord(Parcel in) {
        this.id = in.readLong();
    }

    public static final Creator<CouponRecord> CREATOR = new Creator<CouponRecord>() {
        @Override
        public CouponRecord createFromParcel(Parcel source) {
            return new CouponRecord(source);
        }

        @Override
        public CouponRecord[] newArray(int size) {
            return new CouponRecord[size];
        }
    };
}
