/*
 * Carries the submitted content of a profile item: description text, a cover image path, a list of
 * photos and a video. Gson fills it from the keys "des", "cover_path", "real_photos" and "video",
 * and it sits inside PendingDataEntity as its details. Parceling writes the two strings, then the
 * photo list with writeTypedList, then the video with writeParcelable. The Parcel constructor
 * reads them back in that order.
 */
package com.dratenia.hljmerchanthomelibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.models.Video;

import java.util.List;

/**
 * 具体数据
 */

public class PendingDataDetail implements Parcelable {
    String des;
    @SerializedName("cover_path")
    String coverPath;
    @SerializedName("real_photos")
    List<Photo> realPhotos;
    @SerializedName("video")
    Video video;

    public PendingDataDetail() {
    }

    public String getDes() {
        return des;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public List<Photo> getRealPhotos() {
        return realPhotos;
    }

    public Video getVideo() {
        return video;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.des);
        dest.writeString(this.coverPath);
        // writeTypedList marks a null list so that createTypedArrayList returns null, keeping null
        // distinct from an empty list.
        dest.writeTypedList(this.realPhotos);
        dest.writeParcelable(this.video, flags);
    }

    protected PendingDataDetail(Parcel in) {
        this.des = in.readString();
        this.coverPath = in.readString();
        // Photo.CREATOR must rebuild exactly the element type that writeTypedList wrote at this
        // position.
        this.realPhotos = in.createTypedArrayList(Photo.CREATOR);
        // The video may be null, since writeParcelable records a null marker that readParcelable
        // turns back into null.
        this.video = in.readParcelable(Video.class.getClassLoader());
    }

    public static final Parcelable.Creator<PendingDataDetail> CREATOR = new Parcelable
            .Creator<PendingDataDetail>() {
        @Override
        public PendingDataDetail createFromParcel(Parcel source) {
            return new PendingDataDetail(source);
        }

        @Override
        public PendingDataDetail[] newArray(int size) {
            return new PendingDataDetail[size];
        }
    };
}
