/*
 * Describes a hotel membership offer with a title, an explanation, a validity window, a name and a
 * received flag. isValid checks the window against the current clock. The object is parceled field
 * by field, and the two dates go through HljTimeUtils write and read helpers, which must run in
 * the same order in writeToParcel and in the Parcel constructor.
 */
package com.dratenia.hljmerchanthomelibrary.model.hotel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.utils.HljTimeUtils;

import org.joda.time.DateTime;

public class HotelMemberInfo implements Parcelable {
    private long id;
    private String title;
    private String explain;
    private DateTime startDate;
    private DateTime endDate;
    private String name;
    /**
     * Gson fills this flag from the JSON key getStatus, not from isReceive.
     */
    @SerializedName("getStatus")
    boolean isReceive;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getExplain() {
        return explain;
    }

    public DateTime getStartDate() {
        return startDate;
    }

    public DateTime getEndDate() {
        return endDate;
    }

    /**
     * True only while now lies strictly inside the window. A missing start or end date makes it
     * false, and so does a time equal to or past endDate. For example, a start of yesterday and an
     * end of tomorrow give true, while an end earlier today gives false.
     */
    public boolean isValid() {
        return startDate != null && startDate.isBeforeNow() && endDate != null && endDate
                .isAfterNow();
    }

    public String getName() {
        return name;
    }

    public boolean isReceive() {
        return isReceive;
    }

    public void setReceive(boolean receive) {
        isReceive = receive;
    }

    public HotelMemberInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must mirror the read order in the Parcel constructor exactly; a
        // mismatch shifts every later value.
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.explain);
        HljTimeUtils.writeDateTimeToParcel(dest, this.startDate);
        HljTimeUtils.writeDateTimeToParcel(dest, this.endDate);
        dest.writeString(this.name);
        dest.writeByte(this.isReceive ? (byte) 1 : (byte) 0);
    }

    protected HotelMemberInfo(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.explain = in.readString();
        this.startDate = HljTimeUtils.readDateTimeToParcel(in);
        this.endDate = HljTimeUtils.readDateTimeToParcel(in);
        this.name = in.readString();
        this.isReceive = in.readByte() != 0;
    }

    public static final Parcelable.Creator<HotelMemberInfo> CREATOR = new Parcelable.Creator<HotelMemberInfo>() {
        @Override
        public HotelMemberInfo createFromParcel(Parcel source) {
            return new HotelMemberInfo(source);
        }

        @Override
        public HotelMemberInfo[] newArray(int size) {
            return new HotelMemberInfo[size];
        }
    };
}
