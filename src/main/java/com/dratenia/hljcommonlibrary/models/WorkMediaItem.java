/*
 * Holds one picture or video entry of a work, filled by Gson from JSON, plus a local path set
 * later through setLocalPath that, when non-empty, replaces the server path in getItemCover. It is
 * Parcelable: writeToParcel and the Parcel constructor move all six fields in one fixed order, and
 * CREATOR rebuilds an item from that stream.
 */
package com.dratenia.hljcommonlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import com.google.gson.annotations.SerializedName;

/**
 * One picture or video of a work; kind 2 is a video.
 */
public class WorkMediaItem implements Parcelable {

    @SerializedName("id")
    private long id;
    @SerializedName("kind")
    private int kind;
    /**
     * Gson fills this from the key path, cover_path or itemCover, so one class reads payloads that
     * name the cover differently.
     */
    @SerializedName(value = "path", alternate = {"cover_path", "itemCover"})
    private String itemCover;
    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;
    /**
     * Has no SerializedName, so Gson reads and writes it under its field name; it is also
     * parceled, so a set local path survives being passed on.
     */
    private String localPath;

    public WorkMediaItem() {
    }

    public int getKind() {
        return kind;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    /**
     * The cover to show: the sized path a page stored, else the server's path.
     */
    public String getItemCover() {
        // TextUtils.isEmpty treats null and an empty string alike, so only a non-empty local path
        // wins.
        return TextUtils.isEmpty(localPath) ? itemCover : localPath;
    }

    /**
     * Strict comparison: a square item, or one whose size is missing and stays 0 by 0, counts as
     * not vertical.
     */
    public boolean isVertical() {
        return height > width;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read in exactly this order, or fields come back shifted.
        dest.writeLong(this.id);
        dest.writeInt(this.kind);
        dest.writeString(this.itemCover);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.localPath);
    }

    protected WorkMediaItem(Parcel in) {
        this.id = in.readLong();
        this.kind = in.readInt();
        this.itemCover = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.localPath = in.readString();
    }

    public static final Creator<WorkMediaItem> CREATOR = new Creator<WorkMediaItem>() {
        @Override
        public WorkMediaItem createFromParcel(Parcel source) {
            return new WorkMediaItem(source);
        }

        @Override
        public WorkMediaItem[] newArray(int size) {
            return new WorkMediaItem[size];
        }
    };
}
