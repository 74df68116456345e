/*
 * Holds the content placed in one image hole of a card page: which hole it fills (holeId), the
 * source path, the picture path and whether it is a video. Every field except id has a setter, so
 * editing code fills it in before it is parcelled inside a CardPage or sent in a PostPageBody.
 */
package com.dratenia.hljcardlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What fills one image hole of a card page: the picture shown on the page (h5ImagePath) or, for a
 * video, the video's path.
 */
public class ImageInfo implements Parcelable {
    private long id;
    private long holeId;
    private String path;
    private String h5ImagePath;
    private boolean isVideo;

    public long getId() {
        return id;
    }

    public long getHoleId() {
        return holeId;
    }

    public void setHoleId(long holeId) {
        this.holeId = holeId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getH5ImagePath() {
        return h5ImagePath;
    }

    public void setH5ImagePath(String h5ImagePath) {
        this.h5ImagePath = h5ImagePath;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public ImageInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.holeId);
        dest.writeString(this.path);
        dest.writeString(this.h5ImagePath);
        // The video flag goes out as one byte, 1 for a video and 0 otherwise. The constructor
        // reads any nonzero byte as true, so the flag must stay after h5ImagePath on both sides.
        dest.writeByte(this.isVideo ? (byte) 1 : (byte) 0);
    }

    /**
     * Field order here must match writeToParcel exactly: id, holeId, path, h5ImagePath, then the
     * video byte. Either string may come back null.
     */
    protected ImageInfo(Parcel in) {
        this.id = in.readLong();
        this.holeId = in.readLong();
        this.path = in.readString();
        this.h5ImagePath = in.readString();
        this.isVideo = in.readByte() != 0;
    }

    public static final Creator<ImageInfo> CREATOR = new Creator<ImageInfo>() {
        @Override
        public ImageInfo createFromParcel(Parcel source) {
            return new ImageInfo(source);
        }

        @Override
        public ImageInfo[] newArray(int size) {
            return new ImageInfo[size];
        }
    };
}
