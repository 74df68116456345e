/*
 * Wraps a list of WeddingLogoFont entries and parcels it as a typed list. Each entry is rebuilt
 * through WeddingLogoFont.CREATOR.
 */
package com.dratenia.hljcommonlibrary.models.logo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 字体设置
 */

public class LogoFonts implements Parcelable{

    private List<WeddingLogoFont> reqs;

    /**
     * When unset, returns a new empty list on each call without storing it, so adding to the
     * result does not change this object.
     */
    public List<WeddingLogoFont> getReqs() {
        return reqs == null ? new ArrayList<WeddingLogoFont>() : reqs;
    }

    public void setReqs(List<WeddingLogoFont> reqs) {
        this.reqs = reqs;
    }

    public LogoFonts() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a marker and read back as null by createTypedArrayList, and
        // getReqs still turns it into an empty list.
        dest.writeTypedList(this.reqs);
    }

    protected LogoFonts(Parcel in) {
        // Needs the element CREATOR to rebuild each WeddingLogoFont in the order it was written.
        this.reqs = in.createTypedArrayList(WeddingLogoFont.CREATOR);
    }

    public static final Parcelable.Creator<LogoFonts> CREATOR = new Parcelable.Creator<LogoFonts>() {
        @Override
        public LogoFonts createFromParcel(Parcel source) {
            return new LogoFonts(source);
        }

        @Override
        public LogoFonts[] newArray(int size) {
            return new LogoFonts[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
