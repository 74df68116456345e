/*
 * Holds one named style option with an image plus a local selection flag. Gson fills the object
 * from JSON, and it is passed between Android components as a Parcelable. Only name and image go
 * through the parcel, so a restored copy has isSelect false.
 */
package com.dratenia.hljcommonlibrary.models.offer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.models.Photo;

public class PhotoStyle implements Parcelable {
    @SerializedName(value = "name")
    private String name;
    @SerializedName(value = "image")
    private Photo image;
    private boolean isSelect;

    /**
     * Creates an empty Photo on first access so callers never get null; that Photo then stays on
     * the object and is written to the parcel.
     */
    public Photo getImage() {
        if (image == null) {
            image = new Photo();
        }
        return image;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setImage(Photo image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public PhotoStyle() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeParcelable(this.image, flags);
    }

    /**
     * Must read in the same order writeToParcel writes: name, then image.
     */
    protected PhotoStyle(Parcel in) {
        this.name = in.readString();
        this.image = in.readParcelable(Photo.class.getClassLoader());
    }

    public static final Parcelable.Creator<PhotoStyle> CREATOR = new Parcelable
            .Creator<PhotoStyle>() {
        @Override
        public PhotoStyle createFromParcel(Parcel source) {
            return new PhotoStyle(source);
        }

        @Override
        public PhotoStyle[] newArray(int size) {
            return new PhotoStyle[size];
        }
    };
}
