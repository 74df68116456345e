/*
 * Holds a hole's position and size as four ints and parcels them in the fixed order x, y, width,
 * height. A frame from the no-arg constructor is all zeros, which is what ImageHole and TextHole
 * return when they have no frame.
 */
package com.dratenia.hljcardlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where a hole sits on its template page, in the template's pixels.
 */
public class HoleFrame implements Parcelable {
    private int x;
    private int y;
    private int width;
    private int height;

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public HoleFrame() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.x);
        dest.writeInt(this.y);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    /**
     * Must mirror writeToParcel's order. All four fields are ints, so swapping two reads would
     * silently swap coordinates rather than fail.
     */
    protected HoleFrame(Parcel in) {
        this.x = in.readInt();
        this.y = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
    }

    public static final Creator<HoleFrame> CREATOR = new Creator<HoleFrame>() {
        @Override
        public HoleFrame createFromParcel(Parcel source) {
            return new HoleFrame(source);
        }

        @Override
        public HoleFrame[] newArray(int size) {
            return new HoleFrame[size];
        }
    };
}
