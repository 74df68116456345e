package com.ixtefen.hljmvlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One tab of the MV template gallery: the label's id and name, its picture, and how its page lays
 * the templates out (2: one video after another; others: a list or grid).
 */
public class MvLabelType implements Parcelable {

    private long labelId;
    private String name;
    private String imagePath;
    private int layoutType;

    public long getLabelId() {
        return labelId;
    }

    public String getName() {
        return name;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getLayoutType() {
        return layoutType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(labelId);
        dest.writeString(name);
        dest.writeString(imagePath);
        dest.writeInt(layoutType);
    }

    protected MvLabelType(Parcel in) {
        labelId = in.readLong();
        name = in.readString();
        imagePath = in.readString();
        layoutType = in.readInt();
    }

    public static final Creator<MvLabelType> CREATOR = new Creator<MvLabelType>() {
        @Override
        public MvLabelType createFromParcel(Parcel source) {
            return new MvLabelType(source);
        }

        @Override
        public MvLabelType[] newArray(int size) {
            return new MvLabelType[size];
        }
    };
}
