/*
 * Parcelable holder of one schedule-display flag, where 0 means shown; it is written and read back
 * as a single int.
 */
package com.dratenia.hljmerchanthomelibrary.models.emcee;

import android.os.Parcel;
import android.os.Parcelable;

public class EmceeMerchantExtends implements Parcelable {
    private int scheduleShow;// 0-显示

    public int getScheduleShow() {
        return scheduleShow;
    }

    /**
     * Any non-zero value, not only 1, counts as hidden.
     */
    public boolean isShow() {
        return scheduleShow == 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.scheduleShow);
    }

    public EmceeMerchantExtends() {
    }

    /**
     * Reads the int back in the spot where writeToParcel wrote it; CREATOR uses this constructor.
     */
    protected EmceeMerchantExtends(Parcel in) {
        this.scheduleShow = in.readInt();
    }

    public static final Parcelable.Creator<EmceeMerchantExtends> CREATOR = new Parcelable.Creator<EmceeMerchantExtends>() {
        @Override
        public EmceeMerchantExtends createFromParcel(Parcel source) {
            return new EmceeMerchantExtends(source);
        }

        @Override
        public EmceeMerchantExtends[] newArray(int size) {
            return new EmceeMerchantExtends[size];
        }
    };
}
