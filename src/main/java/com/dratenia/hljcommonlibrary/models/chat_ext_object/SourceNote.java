/*
 * Holds a note's id, title, cover path and video flag for a chat card, built by Gson, by the
 * four-argument constructor, or from a Parcel. The parcel order is id, title, cover path, then the
 * flag as one byte, and both sides must keep it.
 */
package com.dratenia.hljcommonlibrary.models.chat_ext_object;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

public class SourceNote implements Parcelable {
    private long id;
    private String title;
    @SerializedName(value = "cover_path", alternate = "coverPath")
    private String coverPath;
    /**
     * Has no SerializedName, so the JSON key is video; false when missing.
     */
    private boolean video;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public boolean isVideo() {
        return video;
    }

    public SourceNote() {
    }

    /**
     * Sets all four fields directly, without Gson.
     */
    public SourceNote(long id, String title, String coverPath, boolean video) {
        this.id = id;
        this.title = title;
        this.coverPath = coverPath;
        this.video = video;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.coverPath);
        dest.writeByte(this.video ? (byte) 1 : (byte) 0);
    }

    protected SourceNote(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.coverPath = in.readString();
        // Any nonzero byte reads back as true.
        this.video = in.readByte() != 0;
    }

    public static final Creator<SourceNote> CREATOR = new Creator<SourceNote>() {
        @Override
        public SourceNote createFromParcel(Parcel source) {
            return new SourceNote(source);
        }

        @Override
        public SourceNote[] newArray(int size) {
            return new SourceNote[size];
        }
    };
}
