/*
 * Describes one image hole of a template: its id, batch number, drawing order (zIndex), frame,
 * mask and default picture paths, edit-button position and whether it allows video. Everything is
 * read-only and carried across Parcels. Template sorts these holes by getZIndex.
 */
package com.dratenia.hljcardlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A photo (or video) hole of a template page: its frame, the mask that cuts the photo to shape,
 * the default picture, its number in the batch flow (0: none) and where its edit button sits.
 */
public class ImageHole implements Parcelable {
    private long id;
    private int num;
    private int zIndex;
    private HoleFrame holeFrame;
    private String maskImagePath;
    private String defaultH5ImagePath;
    private int editBtnPosition;
    private boolean supportVideo;

    public long getId() {
        return id;
    }

    public int getNum() {
        return num;
    }

    public int getZIndex() {
        return zIndex;
    }

    /**
     * Never returns null. While the field is null, each call builds a fresh all-zero HoleFrame,
     * which is not stored, so callers can read coordinates without a null check.
     */
    public HoleFrame getHoleFrame() {
        return holeFrame == null ? new HoleFrame() : holeFrame;
    }

    public String getMaskImagePath() {
        return maskImagePath;
    }

    public String getDefaultH5ImagePath() {
        return defaultH5ImagePath;
    }

    public int getEditBtnPosition() {
        return editBtnPosition;
    }

    public boolean isSupportVideo() {
        return supportVideo;
    }

    public ImageHole() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeInt(this.num);
        dest.writeInt(this.zIndex);
        dest.writeParcelable(this.holeFrame, flags);
        dest.writeString(this.maskImagePath);
        dest.writeString(this.defaultH5ImagePath);
        dest.writeInt(this.editBtnPosition);
        // The boolean travels as a single byte, 1 or 0. The constructor maps any nonzero byte back
        // to true, so this must stay the last value written.
        dest.writeByte(this.supportVideo ? (byte) 1 : (byte) 0);
    }

    protected ImageHole(Parcel in) {
        this.id = in.readLong();
        this.num = in.readInt();
        this.zIndex = in.readInt();
        // Needs HoleFrame's class loader to rebuild the nested frame. A frame written as null
        // comes back null, which getHoleFrame then covers.
        this.holeFrame = in.readParcelable(HoleFrame.class.getClassLoader());
        this.maskImagePath = in.readString();
        this.defaultH5ImagePath = in.readString();
        this.editBtnPosition = in.readInt();
        this.supportVideo = in.readByte() != 0;
    }

    public static final Creator<ImageHole> CREATOR = new Creator<ImageHole>() {
        @Override
        public ImageHole createFromParcel(Parcel source) {
            return new ImageHole(source);
        }

        @Override
        public ImageHole[] newArray(int size) {
            return new ImageHole[size];
        }
    };
}
