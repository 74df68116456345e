/*
 * Holds the validity start and end times of a user red packet, with Gson mapping them from the
 * JSON names validity_starttime and validity_endtime. It can be written to a Parcel and rebuilt
 * from one through CREATOR.
 */
package com.dratenia.hljcommonviewlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.utils.HljTimeUtils;

import org.joda.time.DateTime;

public class UserRedPacket implements Parcelable{
    @SerializedName("validity_starttime")
    private DateTime validityStartTime;
    @SerializedName("validity_endtime")
    private DateTime validityEndTime;

    public DateTime getValidityStartTime() {
        return validityStartTime;
    }

    public void setValidityStartTime(DateTime validityStartTime) {
        this.validityStartTime = validityStartTime;
    }

    public DateTime getValidityEndTime() {
        return validityEndTime;
    }

    public void setValidityEndTime(DateTime validityEndTime) {
        this.validityEndTime = validityEndTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Start is written before end, and the Parcel constructor reads them in that same order; a
        // new field must be added at the same place in both.
        HljTimeUtils.writeDateTimeToParcel(dest, this.validityStartTime);
        HljTimeUtils.writeDateTimeToParcel(dest, this.validityEndTime);
    }

    public UserRedPacket() {
    }

    /**
     * Rebuilds an instance from data written by writeToParcel; CREATOR calls it for each parcelled
     * object.
     */
    protected UserRedPacket(Parcel in) {
        this.validityStartTime = HljTimeUtils.readDateTimeToParcel(in);
        this.validityEndTime = HljTimeUtils.readDateTimeToParcel(in);
    }

    public static final Parcelable.Creator<UserRedPacket> CREATOR = new Parcelable.Creator<UserRedPacket>() {
        @Override
        public UserRedPacket createFromParcel(Parcel source) {
            return new UserRedPacket(source);
        }

        @Override
        public UserRedPacket[] newArray(int size) {
            return new UserRedPacket[size];
        }
    };
}
