/*
 * A read-only Parcelable for one track's id, name and two file paths. It has no setters, so its
 * fields are filled only by deserialization or by the Parcel constructor.
 */
package com.dratenia.hljcardlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A card's music: a library track or the couple's own recording; currentPath is the one that
 * plays.
 */
public class Audio implements Parcelable {
    private long id;
    private String name;
    private String path;
    private String currentPath;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    /**
     * Falls back to path when no currentPath was given, so a caller gets a playable address if
     * either one is set; the result is null only when both are null.
     */
    public String getCurrentPath() {
        return currentPath == null ? path : currentPath;
    }

    public Audio() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields are written in the same order the Parcel constructor reads them, and any
        // change here needs the same change there.
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.path);
        dest.writeString(this.currentPath);
    }

    protected Audio(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.path = in.readString();
        this.currentPath = in.readString();
    }

    public static final Creator<Audio> CREATOR = new Creator<Audio>() {
        @Override
        public Audio createFromParcel(Parcel source) {
            return new Audio(source);
        }

        @Override
        public Audio[] newArray(int size) {
            return new Audio[size];
        }
    };
}
