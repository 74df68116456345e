/*
 * Describes a merchant event with an id, title, cover path, a flag for whether a cover is needed,
 * and start and end dates, read from JSON and carried through Android Parcels. Setters let callers
 * change the id, title, cover path and flag after parsing. The dates are package-visible fields
 * and pass through the Parcel by way of HljTimeUtils helpers.
 */
package com.dratenia.hljmerchanthomelibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.utils.HljTimeUtils;

import org.joda.time.DateTime;

public class MerchantEvent implements Parcelable {
    @SerializedName(value = "id")
    private long id;
    /**
     * Gson fills the title from either the "name" key or the "title" key.
     */
    @SerializedName(value = "name", alternate = "title")
    private String title;
    //入选作品封面
    @SerializedName(value = "cover_path")
    private String coverPath;
    //是否需要封面
    @SerializedName(value = "need_cover")
    private boolean needCover;
    @SerializedName(value = "start_date")
    DateTime startDate;
    @SerializedName(value = "end_date")
    DateTime endDate;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public boolean isNeedCover() {
        return needCover;
    }

    public void setNeedCover(boolean needCover) {
        this.needCover = needCover;
    }

    public MerchantEvent() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, title, cover path, flag, start date, end date; the Parcel
        // constructor must read in exactly this sequence.
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.coverPath);
        // The flag is stored as a byte, 1 for true and 0 for false, because it is written as a
        // single byte.
        dest.writeByte(this.needCover ? (byte) 1 : (byte) 0);
        // Dates are written by HljTimeUtils rather than directly by Parcel. Any field added after
        // them must be read back after the matching readDateTimeToParcel calls.
        HljTimeUtils.writeDateTimeToParcel(dest, startDate);
        HljTimeUtils.writeDateTimeToParcel(dest, endDate);
    }

    protected MerchantEvent(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.coverPath = in.readString();
        // Any non-zero byte reads as true.
        this.needCover = in.readByte() != 0;
        this.startDate = HljTimeUtils.readDateTimeToParcel(in);
        this.endDate = HljTimeUtils.readDateTimeToParcel(in);
    }

    public static final Creator<MerchantEvent> CREATOR = new Creator<MerchantEvent>() {
        @Override
        public MerchantEvent createFromParcel(Parcel source) {
            return new MerchantEvent(source);
        }

        @Override
        public MerchantEvent[] newArray(int size) {
            return new MerchantEvent[size];
        }
    };
}
