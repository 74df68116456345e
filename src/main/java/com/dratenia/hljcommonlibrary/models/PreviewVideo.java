/*
 * Extends BaseVideo with three strings: the source, the original path and the transcoding id. The
 * parcel format is BaseVideo's part followed by these three strings, and the Parcel constructor
 * reads them back in that order.
 */
package com.dratenia.hljcommonlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.dratenia.hljcommonlibrary.base_models.BaseVideo;
import com.google.gson.annotations.SerializedName;

/**
 * A video as previewed or uploaded: the video plus its source, original path and transcoding id.
 */
public class PreviewVideo extends BaseVideo {

    @SerializedName("from")
    private String from;
    /**
     * Accepts three key names, including the bare "origin".
     */
    @SerializedName(value = "origin_path", alternate = {"originPath", "origin"})
    private String originPath;
    @SerializedName(value = "persistent_id", alternate = {"persistentId"})
    private String persistentId;

    public PreviewVideo() {
    }

    /**
     * Both copy constructors hand the whole argument to BaseVideo. from, originPath and
     * persistentId stay null until set.
     */
    public PreviewVideo(BaseVideo video) {
        super(video);
    }

    public PreviewVideo(Photo photo) {
        super(photo);
    }

    public String getFrom() {
        return from;
    }

    public String getOriginPath() {
        return originPath;
    }

    public String getPersistentId() {
        return persistentId;
    }

    public void setOriginPath(String originPath) {
        this.originPath = originPath;
    }

    public void setPersistentId(String persistentId) {
        this.persistentId = persistentId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass part must come first, because the Parcel constructor calls super(in)
        // before reading these three strings.
        super.writeToParcel(dest, flags);
        dest.writeString(this.from);
        dest.writeString(this.originPath);
        dest.writeString(this.persistentId);
    }

    protected PreviewVideo(Parcel in) {
        super(in);
        this.from = in.readString();
        this.originPath = in.readString();
        this.persistentId = in.readString();
    }

    public static final Creator<PreviewVideo> CREATOR = new Creator<PreviewVideo>() {
        @Override
        public PreviewVideo createFromParcel(Parcel source) {
            return new PreviewVideo(source);
        }

        @Override
        public PreviewVideo[] newArray(int size) {
            return new PreviewVideo[size];
        }
    };
}
