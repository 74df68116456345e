/*
 * Describes one text hole of a template: its drawing order, frame and text style (font url, size,
 * colour string, alignment string), read-only and carried across Parcels.
 * Template.getSortTextHoles orders these holes by getZIndex. The card editor gathers every
 * fontPath of a theme's text holes and passes them to FontUtil for download.
 */
package com.dratenia.hljcardlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A text hole of a template page: its frame and how its text is drawn (font, size in template
 * pixels, colour "#RRGGBB", alignment "left", "center" or "right"); fontPath is the font file's
 * url.
 */
public class TextHole implements Parcelable {
    private long id;
    private int zIndex;
    private HoleFrame holeFrame;
    private String fontPath;
    private int fontSize;
    private String color;
    private String alignment;

    public long getId() {
        return id;
    }

    public int getZIndex() {
        return zIndex;
    }

    public HoleFrame getHoleFrame() {
        // Never returns null. While no frame is set, each call returns a new all-zero HoleFrame
        // that is not stored, so a caller never gets a shared object.
        return holeFrame == null ? new HoleFrame() : holeFrame;
    }

    public String getFontPath() {
        return fontPath;
    }

    public int getFontSize() {
        return fontSize;
    }

    public String getColor() {
        return color;
    }

    public String getAlignment() {
        return alignment;
    }

    public TextHole() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeInt(this.zIndex);
        dest.writeParcelable(this.holeFrame, flags);
        dest.writeString(this.fontPath);
        dest.writeInt(this.fontSize);
        dest.writeString(this.color);
        dest.writeString(this.alignment);
    }

    /**
     * Same order as writeToParcel: id, zIndex, frame, fontPath, fontSize, color, alignment. The
     * frame needs HoleFrame's class loader and may come back null, and any of the strings may be
     * null.
     */
    protected TextHole(Parcel in) {
        this.id = in.readLong();
        this.zIndex = in.readInt();
        this.holeFrame = in.readParcelable(HoleFrame.class.getClassLoader());
        this.fontPath = in.readString();
        this.fontSize = in.readInt();
        this.color = in.readString();
        this.alignment = in.readString();
    }

    public static final Creator<TextHole> CREATOR = new Creator<TextHole>() {
        @Override
        public TextHole createFromParcel(Parcel source) {
            return new TextHole(source);
        }

        @Override
        public TextHole[] newArray(int size) {
            return new TextHole[size];
        }
    };
}
