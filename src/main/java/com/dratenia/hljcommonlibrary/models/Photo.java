/*
 * Describes one picture or video, which can come from the server through Gson or from a BaseImage,
 * or be built from a path in code and then filled by setters. Server fields and local fields share
 * one object; the local ones are original path, bucket id, media size, index, check, horizontal
 * and crop size. All fifteen fields go through the parcel in declaration order, check included.
 * writeToParcel and the Parcel constructor must list them in the same order with the same types.
 */
package com.dratenia.hljcommonlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.google.gson.annotations.SerializedName;

/**
 * A picture or video, from the server or picked from the device: path, size and, for a local pick,
 * its bucket, size in bytes, duration, place in the selection and crop size.
 */
public class Photo implements Parcelable {

    @SerializedName("id")
    private long id;
    /**
     * Gson fills this from "image_path", "imagePath" or "path", whichever the payload sends; with
     * several present, the last one read wins.
     */
    @SerializedName(value = "image_path", alternate = {"imagePath", "path"})
    private String imagePath;
    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;
    @SerializedName("status")
    private int status;
    @SerializedName(value = "is_video", alternate = {"isVideo"})
    private boolean isVideo;
    @SerializedName("duration")
    private long duration;
    private String originalPath;
    private long bucketId;
    private long mediaSize;
    private int index;
    // The picker's selection state, not read from JSON (GuidePhoto maps its own "check" key).
    private transient boolean check;
    private boolean horizontal;
    private int cropWidth;
    private int cropHeight;

    public Photo() {
    }

    /**
     * Sets only the path; every other field keeps its default, such as 0 for id and sizes and
     * false for isVideo.
     */
    public Photo(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Copies id, path, width and height from the image, leaving status, duration and all local
     * fields at their defaults. It expects a non-null image, since it calls that image's getters
     * directly.
     */
    public Photo(BaseImage image) {
        this.id = image.getId();
        this.imagePath = image.getImagePath();
        this.width = image.getWidth();
        this.height = image.getHeight();
    }

    public long getId() {
        return id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getStatus() {
        return status;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public long getDuration() {
        return duration;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public long getBucketId() {
        return bucketId;
    }

    public long getMediaSize() {
        return mediaSize;
    }

    public int getIndex() {
        return index;
    }

    public boolean isHorizontal() {
        return horizontal;
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public int getCropHeight() {
        return cropHeight;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public void setBucketId(long bucketId) {
        this.bucketId = bucketId;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * horizontal, cropWidth and cropHeight are stored as given; nothing here derives them from
     * width and height.
     */
    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
    }

    public void setCropWidth(int cropWidth) {
        this.cropWidth = cropWidth;
    }

    public void setCropHeight(int cropHeight) {
        this.cropHeight = cropHeight;
    }

    public boolean isCheck() {
        return check;
    }

    public void setVideo(boolean isVideo) {
        this.isVideo = isVideo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.imagePath);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.status);
        // Each boolean becomes one byte, 1 for true, and is read back as true for any nonzero
        // byte.
        dest.writeByte(this.isVideo ? (byte) 1 : (byte) 0);
        dest.writeLong(this.duration);
        dest.writeString(this.originalPath);
        dest.writeLong(this.bucketId);
        dest.writeLong(this.mediaSize);
        dest.writeInt(this.index);
        // check is written even though it is transient, because the transient modifier affects
        // Java and Gson serialization but not a Parcel, so the selection survives a parcel round
        // trip.
        dest.writeByte(this.check ? (byte) 1 : (byte) 0);
        dest.writeByte(this.horizontal ? (byte) 1 : (byte) 0);
        dest.writeInt(this.cropWidth);
        dest.writeInt(this.cropHeight);
    }

    /**
     * Reads the fifteen values in the exact order they were written; adding a field to only one of
     * the two methods shifts every later read.
     */
    protected Photo(Parcel in) {
        this.id = in.readLong();
        this.imagePath = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.status = in.readInt();
        this.isVideo = in.readByte() != 0;
        this.duration = in.readLong();
        this.originalPath = in.readString();
        this.bucketId = in.readLong();
        this.mediaSize = in.readLong();
        this.index = in.readInt();
        this.check = in.readByte() != 0;
        this.horizontal = in.readByte() != 0;
        this.cropWidth = in.readInt();
        this.cropHeight = in.readInt();
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel source) {
            return new Photo(source);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}
