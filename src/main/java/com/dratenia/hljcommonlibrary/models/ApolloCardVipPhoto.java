/*
 * Holds the cover path and size of one picture from JSON and passes them between screens as a
 * Parcelable. It has no id and no setters, so its values come only from Gson or a Parcel.
 */
package com.dratenia.hljcommonlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * The picture shown for the card membership.
 */
public class ApolloCardVipPhoto implements Parcelable {

    /**
     * The key may be cover_path or coverPath; width and height default to 0 when absent.
     */
    @SerializedName(value = "cover_path", alternate = {"coverPath"})
    private String coverPath;
    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;

    public ApolloCardVipPhoto() {
    }

    public String getCoverPath() {
        return coverPath;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Three values, read back by the Parcel constructor in the same order: path, width,
        // height.
        dest.writeString(this.coverPath);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    protected ApolloCardVipPhoto(Parcel in) {
        this.coverPath = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
    }

    public static final Creator<ApolloCardVipPhoto> CREATOR = new Creator<ApolloCardVipPhoto>() {
        @Override
        public ApolloCardVipPhoto createFromParcel(Parcel source) {
            return new ApolloCardVipPhoto(source);
        }

        @Override
        public ApolloCardVipPhoto[] newArray(int size) {
            return new ApolloCardVipPhoto[size];
        }
    };
}
