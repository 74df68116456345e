/*
 * Describes an example entry with alt text, a title and an image read from the JSON key "image",
 * and passes it between Android components as a Parcel. getImagePath and getRoute forward to the
 * image and return null when there is none, so callers need only check the result.
 */
package com.dratenia.hljmerchanthomelibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;

public class GoodExample implements Parcelable {
    String alt;
    @SerializedName("image")
    BaseImage image;
    String title;

    public String getAlt() {
        return alt;
    }

    public BaseImage getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getImagePath() {
        if (image == null) {
            return null;
        }
        return image.getImagePath();
    }

    public String getRoute() {
        if (image == null) {
            return null;
        }
        return image.getRoute();
    }

    public GoodExample() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the Parcel constructor exactly (alt, image, title); swapping
     * the two strings on one side only would put each value in the other field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.alt);
        dest.writeParcelable(this.image, flags);
        dest.writeString(this.title);
    }

    protected GoodExample(Parcel in) {
        this.alt = in.readString();
        this.image = in.readParcelable(BaseImage.class.getClassLoader());
        this.title = in.readString();
    }

    public static final Creator<GoodExample> CREATOR = new Creator<GoodExample>() {
        @Override
        public GoodExample createFromParcel(Parcel source) {
            return new GoodExample(source);
        }

        @Override
        public GoodExample[] newArray(int size) {
            return new GoodExample[size];
        }
    };
}
