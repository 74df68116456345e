/*
 * Describes one image for display, and it can be filled by Gson from JSON, built from a path and
 * size, or copied from a picked Photo. It is passed between screens as a Parcelable. The path may
 * arrive as image_path, imagePath or path, and the original path as origin_path or originPath, so
 * payloads from different endpoints land in the same fields.
 */
package com.dratenia.hljcommonlibrary.base_models;

import android.os.Parcel;
import android.os.Parcelable;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.google.gson.annotations.SerializedName;

/**
 * Image reference: path and size, with the route its click opens.
 */
public class BaseImage implements Parcelable {

    @SerializedName("id")
    private long id;
    /**
     * Gson reads any of the three names but writes only image_path when serializing.
     */
    @SerializedName(value = "image_path", alternate = {"imagePath", "path"})
    private String imagePath;
    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;
    @SerializedName("route")
    private String route;
    @SerializedName(value = "origin_path", alternate = {"originPath"})
    private String originPath;

    public BaseImage() {
    }

    /**
     * Only the path is set; id, size, route and origin path keep their defaults of 0 and null.
     */
    public BaseImage(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Width and height stay 0 when not given, as they do when JSON omits them.
     */
    public BaseImage(String imagePath, int width, int height) {
        this.imagePath = imagePath;
        this.width = width;
        this.height = height;
    }

    /**
     * Takes id, path and size from the photo; route and origin path stay null.
     */
    public BaseImage(Photo photo) {
        this.id = photo.getId();
        this.imagePath = photo.getImagePath();
        this.width = photo.getWidth();
        this.height = photo.getHeight();
    }

    public long getId() {
        return id;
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

    public String getOriginPath() {
        return originPath;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setOriginPath(String originPath) {
        this.originPath = originPath;
    }

    public String getImagePath() {
        return imagePath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as id, path, width, height, route, origin path. A Parcel carries no field names,
        // so the Parcel constructor must read them back in this order.
        dest.writeLong(this.id);
        dest.writeString(this.imagePath);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.route);
        dest.writeString(this.originPath);
    }

    protected BaseImage(Parcel in) {
        this.id = in.readLong();
        this.imagePath = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.route = in.readString();
        this.originPath = in.readString();
    }

    public static final Creator<BaseImage> CREATOR = new Creator<BaseImage>() {
        @Override
        public BaseImage createFromParcel(Parcel source) {
            return new BaseImage(source);
        }

        @Override
        public BaseImage[] newArray(int size) {
            return new BaseImage[size];
        }
    };
}
