package com.dratenia.hljcommonlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * A video from the server: path, cover, size, duration in seconds and a screenshot.
 */
public class Video implements Parcelable {

    @SerializedName("id")
    private long id;
    @SerializedName(value = "cover_path", alternate = {"coverPath"})
    private String coverPath;
    @SerializedName(value = "path", alternate = {"videoPath", "video_path"})
    private String videoPath;
    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;
    @SerializedName("duration")
    private double duration;
    @SerializedName(value = "screen_shot", alternate = {"screenShot"})
    private String screenShot;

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.coverPath);
        dest.writeString(this.videoPath);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeDouble(this.duration);
        dest.writeString(this.screenShot);
    }

    protected Video(Parcel in) {
        this.id = in.readLong();
        this.coverPath = in.readString();
        this.videoPath = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.duration = in.readDouble();
        this.screenShot = in.readString();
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
