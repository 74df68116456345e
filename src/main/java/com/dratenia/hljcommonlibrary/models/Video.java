/*
 * Describes a video through its cover, playable path, dimensions, duration, screenshot, original
 * upload path and transcoding id. Gson fills it from JSON, and setters let a caller fill in paths
 * and size for a video that is not yet on the server. Parcel support writes all nine fields in a
 * fixed order, and the Parcel constructor reads them back in that order.
 */
package com.dratenia.hljcommonlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * A video from the server or being uploaded: path, cover, size, duration in seconds, a screenshot, and the
 * uploaded original with its transcoding id.
 */
public class Video implements Parcelable {

    @SerializedName("id")
    private long id;
    @SerializedName(value = "cover_path", alternate = {"coverPath"})
    private String coverPath;
    /**
     * The playable path is stored as videoPath, but the main JSON key is "path", with two
     * alternates.
     */
    @SerializedName(value = "path", alternate = {"videoPath", "video_path"})
    private String videoPath;
    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;
    /**
     * A double, so fractions of a second survive both parsing and parceling. For example, 12.5
     * stays 12.5.
     */
    @SerializedName("duration")
    private double duration;
    @SerializedName(value = "screen_shot", alternate = {"screenShot"})
    private String screenShot;
    @SerializedName(value = "origin_path", alternate = {"originPath"})
    private String originPath;
    @SerializedName(value = "persistent_id", alternate = {"persistentId"})
    private String persistentId;

    public Video() {
    }

    public long getId() {
        return id;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public double getDuration() {
        return duration;
    }

    public String getScreenShot() {
        return screenShot;
    }

    public String getOriginPath() {
        return originPath;
    }

    public String getPersistentId() {
        return persistentId;
    }

    /**
     * The setters cover only size, paths and the transcoding id. id, duration and screenShot can
     * only come from JSON or a Parcel.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public void setOriginPath(String originPath) {
        this.originPath = originPath;
    }

    public void setPersistentId(String persistentId) {
        this.persistentId = persistentId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as long, two strings, two ints, a double and three strings. The Parcel
        // constructor reads the same sequence, so both methods must change together.
        dest.writeLong(this.id);
        dest.writeString(this.coverPath);
        dest.writeString(this.videoPath);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeDouble(this.duration);
        dest.writeString(this.screenShot);
        dest.writeString(this.originPath);
        dest.writeString(this.persistentId);
    }

    protected Video(Parcel in) {
        this.id = in.readLong();
        this.coverPath = in.readString();
        this.videoPath = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        // Read with readDouble to match writeDouble. Reading it with any other type would shift
        // every later field.
        this.duration = in.readDouble();
        this.screenShot = in.readString();
        this.originPath = in.readString();
        this.persistentId = in.readString();
    }

    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel source) {
            return new Video(source);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };
}
