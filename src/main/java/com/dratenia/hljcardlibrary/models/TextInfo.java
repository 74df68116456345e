/*
 * Holds the text put into one text hole of a card page: the hole it fills, its content, and two
 * paths for how it is shown. It is parcelled on its own, inside CardPage, and inside PostPageBody.
 */
package com.dratenia.hljcardlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The text of one text hole of a card page, with the picture of it that the page shows
 * (h5ImagePath) or the small font it is drawn with locally (smallFontPath).
 */
public class TextInfo implements Parcelable {
    private long id;
    private long holeId;
    private String content;
    private String h5ImagePath;
    private String smallFontPath;

    public long getId() {
        return id;
    }

    public long getHoleId() {
        return holeId;
    }

    /**
     * holeId and content are the only fields with setters. id, h5ImagePath and smallFontPath keep
     * whatever the object was built or unparcelled with.
     */
    public void setHoleId(long holeId) {
        this.holeId = holeId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getH5ImagePath() {
        return h5ImagePath;
    }

    public String getSmallFontPath() {
        return smallFontPath;
    }

    public TextInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.holeId);
        dest.writeString(this.content);
        dest.writeString(this.h5ImagePath);
        dest.writeString(this.smallFontPath);
    }

    /**
     * Reads the five fields in writeToParcel's order: two longs, then three strings. Each string
     * may come back null.
     */
    protected TextInfo(Parcel in) {
        this.id = in.readLong();
        this.holeId = in.readLong();
        this.content = in.readString();
        this.h5ImagePath = in.readString();
        this.smallFontPath = in.readString();
    }

    public static final Creator<TextInfo> CREATOR = new Creator<TextInfo>() {
        @Override
        public TextInfo createFromParcel(Parcel source) {
            return new TextInfo(source);
        }

        @Override
        public TextInfo[] newArray(int size) {
            return new TextInfo[size];
        }
    };
}
