/*
 * Holds a privilege's id, status and url as read-only values and carries them through a Parcel.
 * Only getters are offered, so the values come from deserialisation or from the Parcel
 * constructor.
 */
package com.dratenia.hljmerchanthomelibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One privilege of a merchant's shop (id 1, 20, 32, ...) with its status and intro page url;
 * handed to /app/privilege_activity as a Parcelable.
 */
public class Privilege implements Parcelable {

    private long id;
    private int status;
    private String url;

    public Privilege() {}

    public long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Long, then int, then string; the constructor below reads in this same sequence, and both
        // sides must change together.
        dest.writeLong(this.id);
        dest.writeInt(this.status);
        dest.writeString(this.url);
    }

    protected Privilege(Parcel in) {
        this.id = in.readLong();
        this.status = in.readInt();
        this.url = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild a Privilege from a Parcel;
     * newArray serves Parcel reads of typed arrays.
     */
    public static final Creator<Privilege> CREATOR = new Creator<Privilege>() {
        @Override
        public Privilege createFromParcel(Parcel source) {
            return new Privilege(source);
        }

        @Override
        public Privilege[] newArray(int size) {
            return new Privilege[size];
        }
    };
}
