/*
 * Parcelable model holding a static path and an image photo, parsed from the JSON keys static_path
 * and image.
 */
package com.dratenia.hljmerchanthomelibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.models.Photo;

public class ServicePromise implements Parcelable{

    @SerializedName("static_path")
    private String staticPath;
    @SerializedName("image")
    private Photo image;

    public String getStaticPath() {
        return staticPath;
    }

    /**
     * Returns a stored empty Photo when image is absent, so callers never receive null;
     * getStaticPath has no such default and may return null.
     */
    public Photo getImage() {
        if (image == null) {
            image = new Photo();
        }
        return image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here, path then image, must match the Parcel constructor below, or each value
        // would be read into the wrong field.
        dest.writeString(this.staticPath);
        dest.writeParcelable(this.image, flags);
    }

    public ServicePromise() {
    }

    protected ServicePromise(Parcel in) {
        this.staticPath = in.readString();
        this.image = in.readParcelable(Photo.class.getClassLoader());
    }

    public static final Creator<ServicePromise> CREATOR = new Creator<ServicePromise>() {
        @Override
        public ServicePromise createFromParcel(Parcel source) {
            return new ServicePromise(source);
        }

        @Override
        public ServicePromise[] newArray(int size) {
            return new ServicePromise[size];
        }
    };
}
