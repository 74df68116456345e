/*
 * Holds a panorama's id, name, cover, page path and size as read from JSON, exposes them through
 * getters, and carries them across screens as a Parcelable. Setters exist only for id, cover and
 * path; name, width and height come only from JSON or from a Parcel.
 */
package com.dratenia.hljcommonlibrary.base_models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * A 360-degree panorama: its page path and cover.
 */
public class BasePanorama implements Parcelable {

    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;
    /**
     * Accepts cover_path or coverPath on reading; writing uses cover_path.
     */
    @SerializedName(value = "cover_path", alternate = {"coverPath"})
    private String coverPath;
    @SerializedName("path")
    private String path;
    /**
     * Stays 0 when the JSON has no width, and likewise for height; BaseMedia.getWidth and
     * getHeight then pass that 0 on.
     */
    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;

    public BasePanorama() {
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public String getPath() {
        return path;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is id, name, cover, path, width, height, and the Parcel constructor must
        // follow it field by field, or each value after the first mismatch is read into the wrong
        // field.
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.coverPath);
        dest.writeString(this.path);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    protected BasePanorama(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.coverPath = in.readString();
        this.path = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
    }

    public static final Creator<BasePanorama> CREATOR = new Creator<BasePanorama>() {
        @Override
        public BasePanorama createFromParcel(Parcel source) {
            return new BasePanorama(source);
        }

        @Override
        public BasePanorama[] newArray(int size) {
            return new BasePanorama[size];
        }
    };
}
