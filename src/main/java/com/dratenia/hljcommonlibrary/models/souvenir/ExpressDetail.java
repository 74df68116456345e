/*
 * One tracking event of a shipment, made of two timestamps and a text description read from the
 * JSON key context. It travels between Android components as a Parcelable, writing time, ftime and
 * detail and reading them back in that same order.
 */
package com.dratenia.hljcommonlibrary.models.souvenir;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.utils.HljTimeUtils;

import org.joda.time.DateTime;

public class ExpressDetail implements Parcelable {

    private DateTime time;
    private DateTime ftime;
    @SerializedName("context")
    private String detail;

    public DateTime getTime() {
        return time;
    }

    public DateTime getFtime() {
        return ftime;
    }

    public String getDetail() {
        return detail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel has no field tags, so this order must match the protected constructor exactly;
        // reordering either side makes the reads land on the wrong fields.
        HljTimeUtils.writeDateTimeToParcel(dest, this.time);
        HljTimeUtils.writeDateTimeToParcel(dest, this.ftime);
        dest.writeString(this.detail);
    }

    public ExpressDetail() {}

    protected ExpressDetail(Parcel in) {
        this.time = HljTimeUtils.readDateTimeToParcel(in);
        this.ftime = HljTimeUtils.readDateTimeToParcel(in);
        this.detail = in.readString();
    }

    /**
     * Used by Parcel, and by SouvenirExpress when it rebuilds its details list.
     */
    public static final Creator<ExpressDetail> CREATOR = new Creator<ExpressDetail>() {
        @Override
        public ExpressDetail createFromParcel(Parcel source) {
            return new ExpressDetail(source);
        }

        @Override
        public ExpressDetail[] newArray(int size) {
            return new ExpressDetail[size];
        }
    };
}
