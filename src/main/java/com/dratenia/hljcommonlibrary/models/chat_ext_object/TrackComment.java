/*
 * Holds a comment's id, text and cover path as read by Gson or set by the three-argument
 * constructor, and is Parcelable with the order id, text, cover path on both sides.
 */
package com.dratenia.hljcommonlibrary.models.chat_ext_object;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

public class TrackComment implements Parcelable {
    private long id;
    /**
     * The comment text; the JSON key is content since there is no annotation.
     */
    private String content;
    @SerializedName(value = "cover_path", alternate = "coverPath")
    private String coverPath;

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public TrackComment() {
    }

    public TrackComment(long id, String content, String coverPath) {
        this.id = id;
        this.content = content;
        this.coverPath = coverPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.content);
        dest.writeString(this.coverPath);
    }

    protected TrackComment(Parcel in) {
        // Must read in the same order writeToParcel writes, or the text and cover path swap.
        this.id = in.readLong();
        this.content = in.readString();
        this.coverPath = in.readString();
    }

    public static final Creator<TrackComment> CREATOR = new Creator<TrackComment>() {
        @Override
        public TrackComment createFromParcel(Parcel source) {
            return new TrackComment(source);
        }

        @Override
        public TrackComment[] newArray(int size) {
            return new TrackComment[size];
        }
    };
}
