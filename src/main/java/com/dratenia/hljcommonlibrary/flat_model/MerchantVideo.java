/*
 * Flat model of a merchant video or live entry. Gson fills it from JSON, and it is passed between
 * Android components as a Parcelable. Gson maps snake_case keys onto several fields. status and
 * title also accept the alternate keys live_channel_status and live_title, so one class parses
 * both payload shapes. writeToParcel and the Parcel constructor must handle the same ten fields in
 * the same order, or every later field reads shifted values.
 */
package com.dratenia.hljcommonlibrary.flat_model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MerchantVideo implements Parcelable {

    public static final int TYPE_VIDEO = 1;//视频
    public static final int TYPE_LIVE = 2;//直播

    /**
     * These reuse the values 1 and 2 of TYPE_VIDEO and TYPE_LIVE, so a bare value doesn't show
     * which group of constants it belongs to.
     */
    public static final int TYPE_LIVE_ING = 1;//正在直播
    public static final int TYPE_LIVE_COMING = 2;//直播未开始
    public static final int TYPE_LIVE_DATE = 3;

    public static final int UPLOAD_SUCCESS = -1;
    long id;
    int width;
    int height;
    String order;
    /**
     * Either JSON key fills this one field.
     */
    @SerializedName(value = "status", alternate = "live_channel_status")
    int status;
    String reason;
    @SerializedName("cover_path")
    String coverPath;
    @SerializedName("path")
    String path;
    int type;
    @SerializedName(value = "title", alternate = "live_title")
    String title;

    public long getId() {
        return id;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getOrder() {
        return order;
    }

    public int getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The framework uses this to rebuild instances through the Parcel constructor and to allocate
     * typed arrays.
     */
    public static final Creator<MerchantVideo> CREATOR = new Creator<MerchantVideo>() {
        @Override
        public MerchantVideo createFromParcel(Parcel source) {
            return new MerchantVideo(source);
        }

        @Override
        public MerchantVideo[] newArray(int size) {
            return new MerchantVideo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the parcel layout, and the Parcel constructor reads it back in the same
        // order. A new field must go at the same position in both methods.
        dest.writeLong(this.id);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.order);
        dest.writeInt(this.status);
        dest.writeString(this.reason);
        dest.writeString(this.coverPath);
        dest.writeString(this.path);
        dest.writeInt(this.type);
        dest.writeString(this.title);
    }

    /**
     * All fields keep Java defaults, zero or null, until Gson or the setters fill them.
     */
    public MerchantVideo() {
    }

    /**
     * Reads the values in exactly the order writeToParcel wrote them. Strings written as null come
     * back as null.
     */
    protected MerchantVideo(Parcel in) {
        this.id = in.readLong();
        this.width = in.readInt();
        this.height = in.readInt();
        this.order = in.readString();
        this.status = in.readInt();
        this.reason = in.readString();
        this.coverPath = in.readString();
        this.path = in.readString();
        this.type = in.readInt();
        this.title = in.readString();
    }
}
