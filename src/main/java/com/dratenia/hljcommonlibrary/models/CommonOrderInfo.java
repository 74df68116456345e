/*
 * Carries one wedding date, which Gson reads from JSON and the parcel stores as a single long of
 * epoch milliseconds.
 */
package com.dratenia.hljcommonlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import org.joda.time.DateTime;

/**
 * The order behind a comment: its wedding date.
 */
public class CommonOrderInfo implements Parcelable {

    @SerializedName(value = "wedding_time", alternate = {"weddingTime"})
    private DateTime weddingTime;

    public CommonOrderInfo() {
    }

    public DateTime getWeddingTime() {
        return weddingTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null date is written as -1 so the reader can tell it apart; any other date is written
        // as its instant in milliseconds.
        dest.writeLong(this.weddingTime == null ? -1 : this.weddingTime.getMillis());
    }

    protected CommonOrderInfo(Parcel in) {
        long weddingTimeMillis = in.readLong();
        // A -1 turns back into null; any other value rebuilds the date from its instant in the
        // default time zone, so the zone of the written date is not kept.
        this.weddingTime = weddingTimeMillis == -1 ? null : new DateTime(weddingTimeMillis);
    }

    public static final Creator<CommonOrderInfo> CREATOR = new Creator<CommonOrderInfo>() {
        @Override
        public CommonOrderInfo createFromParcel(Parcel source) {
            return new CommonOrderInfo(source);
        }

        @Override
        public CommonOrderInfo[] newArray(int size) {
            return new CommonOrderInfo[size];
        }
    };
}
