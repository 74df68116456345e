/*
 * Carries one album's id, name, item count and cover path between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor mirror each other field by field.
 */
package com.dratenia.hljimagelibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture album (MediaStore bucket): id 0 stands for all photos and -1 for all videos.
 */
public class Gallery implements Parcelable {

    private long id;
    private String name;
    private int count;
    private String coverPath;

    public Gallery(long id, String name, int count, String coverPath) {
        this.id = id;
        this.name = name;
        this.count = count;
        this.coverPath = coverPath;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them (long, string, int, string);
     * changing one side without the other mixes up the fields.
     */
    protected Gallery(Parcel in) {
        id = in.readLong();
        name = in.readString();
        count = in.readInt();
        coverPath = in.readString();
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

    public String getCoverPath() {
        return coverPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeInt(count);
        dest.writeString(coverPath);
    }

    /**
     * Android rebuilds a Gallery from a parcel through this CREATOR, which it finds by this field
     * name.
     */
    public static final Creator<Gallery> CREATOR = new Creator<Gallery>() {
        @Override
        public Gallery createFromParcel(Parcel in) {
            return new Gallery(in);
        }

        @Override
        public Gallery[] newArray(int size) {
            return new Gallery[size];
        }
    };
}
