/*
 * Holds one poster as Gson reads it from server JSON; multi-word keys also accept a camelCase
 * alternate. Parcelable support lets a Poster pass between Android components: writeToParcel
 * writes all fourteen fields in a fixed order, the Parcel constructor reads them back in that same
 * order, and CREATOR calls that constructor.
 */
package com.dratenia.hljcommonlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * A banner or award picture: the image, its titles and the target that a tap opens.
 */
public class Poster implements Parcelable {

    @SerializedName("id")
    private long id;
    @SerializedName("title")
    private String title;
    @SerializedName(value = "sub_title", alternate = {"subTitle"})
    private String subTitle;
    @SerializedName("path")
    private String path;
    @SerializedName("url")
    private String url;
    @SerializedName(value = "label_img", alternate = {"labelImg"})
    private String labelImg;
    /**
     * Width and height stay 0 when the JSON has no such key, because Gson builds the object
     * through the empty constructor and leaves missing primitive fields at their defaults.
     */
    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;
    @SerializedName(value = "target_type", alternate = {"targetType"})
    private int targetType;
    @SerializedName(value = "target_id", alternate = {"targetId"})
    private long targetId;
    @SerializedName("route")
    private String route;
    @SerializedName("site")
    private String site;
    @SerializedName("cpm")
    private String cpm;
    @SerializedName(value = "cpm_type", alternate = {"cpmType"})
    private String cpmType;

    public Poster() {
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public String getLabelImg() {
        return labelImg;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getRoute() {
        return route;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setCpm(String cpm) {
        this.cpm = cpm;
    }

    public void setCpmType(String cpmType) {
        this.cpmType = cpmType;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, which is the only case that needs a
        // flag here.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel format. The Parcel constructor must read the
        // same types in the same sequence, so adding, removing or moving a field means changing
        // both methods together. Otherwise every later field is read from the wrong bytes.
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.subTitle);
        dest.writeString(this.path);
        dest.writeString(this.url);
        dest.writeString(this.labelImg);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.targetType);
        dest.writeLong(this.targetId);
        dest.writeString(this.route);
        dest.writeString(this.site);
        dest.writeString(this.cpm);
        dest.writeString(this.cpmType);
    }

    /**
     * Reads in exactly the order writeToParcel wrote: long, five strings, three ints, long, four
     * strings. A string written as null comes back as null.
     */
    protected Poster(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.subTitle = in.readString();
        this.path = in.readString();
        this.url = in.readString();
        this.labelImg = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.targetType = in.readInt();
        this.targetId = in.readLong();
        this.route = in.readString();
        this.site = in.readString();
        this.cpm = in.readString();
        this.cpmType = in.readString();
    }

    /**
     * Android finds this static field by name when rebuilding a Poster from a Parcel. newArray
     * only allocates an array of the given size filled with nulls.
     */
    public static final Creator<Poster> CREATOR = new Creator<Poster>() {
        @Override
        public Poster createFromParcel(Parcel source) {
            return new Poster(source);
        }

        @Override
        public Poster[] newArray(int size) {
            return new Poster[size];
        }
    };
}
