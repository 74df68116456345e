/*
 * Holds a small font path and a local URL and can travel through an Android Parcel. Both getters
 * turn a null field into an empty string, so callers never see null, while the Parcel round-trip
 * carries null through unchanged.
 */
package com.dratenia.hljcardlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

public class SmallFontsUrl implements Parcelable {
    private String smallFontPath;
    private String localUrl;

    public String getSmallFontPath() {
        return smallFontPath == null ? "" : smallFontPath;
    }

    public void setSmallFontPath(String smallFontPath) {
        this.smallFontPath = smallFontPath;
    }

    public String getLocalUrl() {
        return localUrl == null ? "" : localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in this order and read back in the same order by the Parcel
        // constructor; changing one side alone would swap the two values.
        dest.writeString(this.smallFontPath);
        dest.writeString(this.localUrl);
    }

    public SmallFontsUrl() {
    }

    protected SmallFontsUrl(Parcel in) {
        this.smallFontPath = in.readString();
        this.localUrl = in.readString();
    }

    public static final Parcelable.Creator<SmallFontsUrl> CREATOR = new Parcelable
            .Creator<SmallFontsUrl>() {
        @Override
        public SmallFontsUrl createFromParcel(Parcel source) {
            return new SmallFontsUrl(source);
        }

        @Override
        public SmallFontsUrl[] newArray(int size) {
            return new SmallFontsUrl[size];
        }
    };
}
