/*
 * Holds one community search item with read-only fields and carries it through an Android Parcel.
 * writeToParcel writes the fields, and the protected Parcel constructor, called by CREATOR, reads
 * them back.
 */
package com.dratenia.hljsearchlibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchCommunity implements Parcelable {

    private String cornerMark;
    private String coverPath;
    private long id;
    private String name;
    private int type;
    private String describe;
    private String number;

    public String getCornerMark() {
        return cornerMark;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getDescribe() {
        return describe;
    }

    public String getNumber() {
        return number;
    }

    public SearchCommunity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel values are read by position, so this order must match the protected constructor
     * exactly. A new field must be added at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cornerMark);
        dest.writeString(this.coverPath);
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.type);
        dest.writeString(this.describe);
        dest.writeString(this.number);
    }

    /**
     * Reads in the order writeToParcel wrote: cornerMark, coverPath, id, name, type, describe,
     * number.
     */
    protected SearchCommunity(Parcel in) {
        this.cornerMark = in.readString();
        this.coverPath = in.readString();
        this.id = in.readLong();
        this.name = in.readString();
        this.type = in.readInt();
        this.describe = in.readString();
        this.number = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild instances; newArray only allocates a
     * null-filled array of the given size.
     */
    public static final Parcelable.Creator<SearchCommunity> CREATOR = new Parcelable
            .Creator<SearchCommunity>() {
        @Override
        public SearchCommunity createFromParcel(Parcel source) {
            return new SearchCommunity(source);
        }

        @Override
        public SearchCommunity[] newArray(int size) {
            return new SearchCommunity[size];
        }
    };
}
