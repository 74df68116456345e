/*
 * Holds a tag's id, name, item count and MV flag from JSON, plus a localType that code sets
 * through setLocalType. All five fields, localType included, go through the parcel in declaration
 * order, so a tag keeps its local type after a round trip.
 */
package com.dratenia.hljcommonlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * A tag of works or notes, with the number of items under it; localType is set by the pages.
 */
public class Mark implements Parcelable {

    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;
    @SerializedName("count")
    private int count;
    /**
     * Gson fills this from "is_mv" or "isMv"; the parcel stores it as one byte, 1 for true.
     */
    @SerializedName(value = "is_mv", alternate = {"isMv"})
    private boolean isMv;
    private int localType;

    public Mark() {
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public boolean isMv() {
        return isMv;
    }

    public int getLocalType() {
        return localType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLocalType(int localType) {
        this.localType = localType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.count);
        dest.writeByte(this.isMv ? (byte) 1 : (byte) 0);
        dest.writeInt(this.localType);
    }

    protected Mark(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.count = in.readInt();
        this.isMv = in.readByte() != 0;
        this.localType = in.readInt();
    }

    public static final Creator<Mark> CREATOR = new Creator<Mark>() {
        @Override
        public Mark createFromParcel(Parcel source) {
            return new Mark(source);
        }

        @Override
        public Mark[] newArray(int size) {
            return new Mark[size];
        }
    };
}
