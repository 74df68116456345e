/*
 * Holds one theme group (id, name, total count, a list of Theme and a boolean flag) so that it can
 * be passed between Android components as a Parcelable. Its getters return an empty list or an
 * empty string in place of null. writeToParcel and the protected Parcel constructor must handle
 * the fields in the same order, and CREATOR rebuilds objects through that constructor.
 */
package com.dratenia.hljcardcustomerlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.dratenia.hljcardlibrary.models.Theme;

import java.util.ArrayList;
import java.util.List;

public class CardThemeHome implements Parcelable {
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

    /**
     * When list is null, each call returns a new empty ArrayList that is not stored, so items
     * added to it are lost; call setList to keep them.
     */
    public List<Theme> getList() {
        return list == null ? new ArrayList<Theme>() : list;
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

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public CardThemeHome() {
    }

    /**
     * The fields are written in the order id, name, totalCount, list, isMv, and the Parcel
     * constructor reads them back in exactly that order, so any change must be made in both
     * places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.totalCount);
        dest.writeTypedList(this.list);
        dest.writeByte(this.isMv ? (byte) 1 : (byte) 0);
    }

    protected CardThemeHome(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.totalCount = in.readInt();
        // If writeTypedList was given a null list, this yields null again, and getList then
        // replaces it with an empty list.
        this.list = in.createTypedArrayList(Theme.CREATOR);
        // Any nonzero byte reads as true, which matches the 1 or 0 written for isMv.
        this.isMv = in.readByte() != 0;
    }

    public static final Creator<CardThemeHome> CREATOR = new Creator<CardThemeHome>() {
        @Override
        public CardThemeHome createFromParcel(Parcel source) {
            return new CardThemeHome(source);
        }

        @Override
        public CardThemeHome[] newArray(int size) {
            return new CardThemeHome[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
