/*
 * Describes one logo font entry with a name, a remote url and a local_url. Gson maps local_url
 * from "local_url", and every getter gives "" for null. A Parcel carries the three strings in the
 * order fontname, url, local_url.
 */
package com.dratenia.hljcommonlibrary.models.logo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * logo字体内容
 */

public class WeddingLogoFont implements Parcelable {

    private String fontname;
    private String url;

    /**
     * The annotation pins the JSON key, so renaming the field would not change what Gson reads or
     * writes.
     */
    @SerializedName("local_url")
    private String local_url;

    /**
     * The getter and setter are named in different styles, but both use the local_url field.
     */
    public String getLocalUrl() {
        return local_url == null ? "" : local_url;
    }

    public void setLocal_url(String local_url) {
        this.local_url = local_url;
    }

    public String getName() {
        return fontname == null ? "" : fontname;
    }

    public void setName(String fontname) {
        this.fontname = fontname;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public WeddingLogoFont() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fontname);
        dest.writeString(this.url);
        dest.writeString(this.local_url);
    }

    /**
     * Reads must follow the write order fontname, url, local_url. Swapping two of them would
     * silently exchange those values.
     */
    protected WeddingLogoFont(Parcel in) {
        this.fontname = in.readString();
        this.url = in.readString();
        this.local_url = in.readString();
    }

    public static final Parcelable.Creator<WeddingLogoFont> CREATOR = new Parcelable.Creator<WeddingLogoFont>() {
        @Override
        public WeddingLogoFont createFromParcel(Parcel source) {
            return new WeddingLogoFont(source);
        }

        @Override
        public WeddingLogoFont[] newArray(int size) {
            return new WeddingLogoFont[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
