/*
 * Extends BaseVideo with a status integer that Gson fills from the status key. Status travels
 * through a Parcel after the base fields. writeToParcel and the Parcel constructor both handle the
 * base class first and status last.
 */
package com.dratenia.hljcommonlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseVideo;

/**
 * 评论视频
 * */

public class CommentVideo extends BaseVideo{

    @SerializedName("status")
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first and status last. This matches the Parcel constructor, which calls
        // super(in) before reading status.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.status);
    }

    public CommentVideo() {
    }

    /**
     * Both conversion constructors leave field setup to BaseVideo, so status stays 0 until it is
     * set.
     */
    public CommentVideo(BaseVideo video) {
        super(video);
    }

    public CommentVideo(Photo photo) {
        super(photo);
    }

    protected CommentVideo(Parcel in) {
        super(in);
        this.status = in.readInt();
    }

    public static final Parcelable.Creator<CommentVideo> CREATOR = new Parcelable
            .Creator<CommentVideo>() {
        @Override
        public CommentVideo createFromParcel(Parcel source) {
            return new CommentVideo(source);
        }

        @Override
        public CommentVideo[] newArray(int size) {
            return new CommentVideo[size];
        }
    };
}
