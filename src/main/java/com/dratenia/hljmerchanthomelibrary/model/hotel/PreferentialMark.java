/*
 * One selectable prepayment promotion mark, holding an id, name, explanation, a chosen flag and a
 * time value. HotelPreferential uses it for its standard list and its custom entry and parcels it
 * there.
 */
package com.dratenia.hljmerchanthomelibrary.model.hotel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 酒店预付款活动标记
 */
public class PreferentialMark implements Parcelable {
    long id;
    String name;
    String explain;
    /**
     * Chosen state. It is written to the parcel as a single byte, 1 or 0, and read back as true
     * for any non-zero byte.
     */
    boolean choosed;
    private long time;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getExplain() {
        return explain;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields are written as id, name, explain, chosen, and the constructor below reads
        // them in the same order.
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.explain);
        dest.writeByte(this.choosed ? (byte) 1 : (byte) 0);
    }

    public PreferentialMark() {
    }

    /**
     * The reading order must mirror writeToParcel exactly. The readByte() != 0 check turns the
     * stored byte back into the boolean.
     */
    protected PreferentialMark(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.explain = in.readString();
        this.choosed = in.readByte() != 0;
    }

    public static final Creator<PreferentialMark> CREATOR = new Creator<PreferentialMark>() {
        @Override
        public PreferentialMark createFromParcel(Parcel source) {
            return new PreferentialMark(source);
        }

        @Override
        public PreferentialMark[] newArray(int size) {
            return new PreferentialMark[size];
        }
    };
}
