/*
 * Describes one hotel activity or award entry by id, type, name, path and target URL, filled by
 * Gson and editable through setters. Parcelling writes the five fields in declaration order (a
 * long, an int and three strings). The Parcel constructor reads them back in the same order, so
 * both lists must change together.
 */
package com.dratenia.hljcommonlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * An activity or award of a hotel; its page opens at targetUrl.
 */
public class HotelActivity implements Parcelable {

    /**
     * id keeps its default of 0 when the JSON has no id key, because Gson leaves an absent
     * primitive untouched.
     */
    @SerializedName("id")
    private long id;
    /**
     * type is a plain int whose values are not defined in this class; it is stored and parcelled
     * as given.
     */
    @SerializedName("type")
    private int type;
    @SerializedName("name")
    private String name;
    /**
     * path and targetUrl are separate strings, and either can be null; writeString and readString
     * carry a null through as null.
     */
    @SerializedName("path")
    private String path;
    @SerializedName(value = "target_url", alternate = {"targetUrl"})
    private String targetUrl;

    public HotelActivity() {
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeInt(this.type);
        dest.writeString(this.name);
        dest.writeString(this.path);
        dest.writeString(this.targetUrl);
    }

    protected HotelActivity(Parcel in) {
        this.id = in.readLong();
        this.type = in.readInt();
        this.name = in.readString();
        this.path = in.readString();
        this.targetUrl = in.readString();
    }

    public static final Creator<HotelActivity> CREATOR = new Creator<HotelActivity>() {
        @Override
        public HotelActivity createFromParcel(Parcel source) {
            return new HotelActivity(source);
        }

        @Override
        public HotelActivity[] newArray(int size) {
            return new HotelActivity[size];
        }
    };
}
