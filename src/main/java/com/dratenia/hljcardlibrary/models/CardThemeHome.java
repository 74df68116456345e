/*
 * Parcelable model for a group of card themes: an id, a name, a total count, a list of Theme items
 * and an MV flag. The name and list getters substitute empty values for null. writeToParcel and
 * the Parcel constructor must keep the same field order (long, string, int, typed list, byte),
 * because Parcel reads are positional.
 */
package com.dratenia.hljcardlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CardThemeHome implements Parcelable {
    public static final Creator<CardThemeHome> CREATOR = new Creator<CardThemeHome>() {
        @Override
        public CardThemeHome createFromParcel(Parcel in) {
            return new CardThemeHome(in);
        }

        @Override
        public CardThemeHome[] newArray(int size) {
            return new CardThemeHome[size];
        }
    };
    private long id;
    private String name;
    private int totalCount;
    private List<Theme> list;
    private boolean isMv;

    public boolean isMv() {
        return isMv;
    }

    public void setMv(boolean mv) {
        isMv = mv;
    }

    public List<Theme> getList() {
        // A null list yields a fresh ArrayList that is not stored, so anything added to it is
        // lost; setList is needed to attach a list.
        return list == null ? new ArrayList<>() : list;
    }

    public void setList(List<Theme> list) {
        this.list = list;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * totalCount is stored on its own and is not derived from the list size, so the two can
     * differ.
     */
    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public CardThemeHome() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.totalCount);
        // writeTypedList records a null list in a form that createTypedArrayList reads back as
        // null, so null survives the round trip.
        dest.writeTypedList(this.list);
        // The flag is stored as byte 1 or 0 and read back as true for any non-zero byte.
        dest.writeByte(this.isMv ? (byte) 1 : (byte) 0);
    }

    protected CardThemeHome(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.totalCount = in.readInt();
        this.list = in.createTypedArrayList(Theme.CREATOR);
        this.isMv = in.readByte() != 0;
    }
}
