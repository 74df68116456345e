/*
 * Holds one display setting with an id, a show flag, three H5 strings, an index and two more
 * flags, and passes it between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the fields in the same order: long, byte, three strings, int, byte,
 * byte. CREATOR rebuilds instances by reading them back one after another. The fields are
 * package-private, so an object from the no-arg constructor keeps default values until the setters
 * here or code in the same package fill them.
 */
package com.dratenia.hljcommonlibrary.models.home;

import android.os.Parcel;
import android.os.Parcelable;

public class TrendyDayCitySetting implements Parcelable {
    /**
     * Parcel calls createFromParcel to rebuild one instance, and newArray to get a typed array of
     * the given size whose slots are all null.
     */
    public static final Creator<TrendyDayCitySetting> CREATOR = new Creator<TrendyDayCitySetting>() {
        @Override
        public TrendyDayCitySetting createFromParcel(Parcel in) {
            return new TrendyDayCitySetting(in);
        }

        @Override
        public TrendyDayCitySetting[] newArray(int size) {
            return new TrendyDayCitySetting[size];
        }
    };
    long id;
    boolean isShow;
    String h5WebUrl;
    String h5ResourceUrl;
    String h5FilePath;
    int index;
    boolean isTrans;
    boolean hideBar;       // 是否隐藏底栏

    public long getId() {
        return id;
    }

    public boolean isShow() {
        return isShow;
    }

    public String getH5WebUrl() {
        return h5WebUrl;
    }

    public void setH5WebUrl(String h5WebUrl) {
        this.h5WebUrl = h5WebUrl;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isTrans() {
        return isTrans;
    }

    public void setTrans(boolean trans) {
        isTrans = trans;
    }

    public boolean isHideBar() {
        return hideBar;
    }

    public void setHideBar(boolean hideBar) {
        this.hideBar = hideBar;
    }

    public TrendyDayCitySetting() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        // Each boolean goes out as one byte, 1 for true and 0 for false. The constructor reads any
        // nonzero byte as true.
        dest.writeByte(this.isShow ? (byte) 1 : (byte) 0);
        dest.writeString(this.h5WebUrl);
        dest.writeString(this.h5ResourceUrl);
        dest.writeString(this.h5FilePath);
        dest.writeInt(this.index);
        dest.writeByte(this.isTrans ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hideBar ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads must follow writeToParcel field for field, because adding or moving a field on only
     * one side shifts every later read.
     */
    protected TrendyDayCitySetting(Parcel in) {
        this.id = in.readLong();
        this.isShow = in.readByte() != 0;
        this.h5WebUrl = in.readString();
        this.h5ResourceUrl = in.readString();
        this.h5FilePath = in.readString();
        this.index = in.readInt();
        this.isTrans = in.readByte() != 0;
        this.hideBar = in.readByte() != 0;
    }
}
