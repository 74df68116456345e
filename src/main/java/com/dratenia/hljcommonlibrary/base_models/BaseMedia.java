/*
 * Wraps one media item of a list, whose type says which of the image, video or panorama parts to
 * use. The constructors set type and part together, while Gson or the Parcel constructor fill them
 * from data. The getters for id, cover, width and height look at the parts in a fixed order, so
 * callers get a value from whichever part is present, or 0 or null when none is. A Parcel carries
 * the three parts as nested Parcelables, any of which may be null.
 */
package com.dratenia.hljcommonlibrary.base_models;

import android.os.Parcel;
import android.os.Parcelable;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.google.gson.annotations.SerializedName;

/**
 * One item of a media list: an image (type 1), a video (type 2) or a panorama (type 4).
 */
public class BaseMedia implements Parcelable {

    @SerializedName("type")
    private int type;
    @SerializedName(value = "image", alternate = {"photo"})
    private BaseImage image;
    @SerializedName("video")
    private BaseVideo video;
    @SerializedName(value = "panorama", alternate = {"vr"})
    private BasePanorama panorama;
    @SerializedName("status")
    private int status;

    public BaseMedia() {
    }

    public BaseMedia(BaseImage image) {
        this.type = TYPE_IMAGE;
        this.image = image;
    }

    public BaseMedia(BaseVideo video) {
        this.type = TYPE_VIDEO;
        this.video = video;
    }

    /**
     * A picked video becomes a video item, any other pick an image item.
     */
    public BaseMedia(Photo photo) {
        if (photo.isVideo()) {
            this.type = TYPE_VIDEO;
            this.video = new BaseVideo(photo);
        } else {
            this.type = TYPE_IMAGE;
            this.image = new BaseImage(photo);
        }
    }

    /**
     * Copies the references only: the copy and the source share the same image, video and panorama
     * objects, so a change made through one of those objects shows in both.
     */
    public BaseMedia(BaseMedia media) {
        this.type = media.type;
        this.image = media.image;
        this.video = media.video;
        this.panorama = media.panorama;
        this.status = media.status;
    }

    public int getType() {
        return type;
    }

    public BaseImage getImage() {
        return image;
    }

    public BaseVideo getVideo() {
        return video;
    }

    public BasePanorama getPanorama() {
        return panorama;
    }

    public int getStatus() {
        return status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setImage(BaseImage image) {
        this.image = image;
    }

    public void setVideo(BaseVideo video) {
        this.video = video;
    }

    public void setPanorama(BasePanorama panorama) {
        this.panorama = panorama;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * These are static, so neither Gson nor the Parcel code stores them; only the int type field
     * is saved.
     */
    public static final transient int TYPE_IMAGE = 1;
    public static final transient int TYPE_VIDEO = 2;
    public static final transient int TYPE_PANORAMA = 4;

    public boolean isImage() {
        return type == TYPE_IMAGE;
    }

    public boolean isVideo() {
        return type == TYPE_VIDEO;
    }

    /**
     * The id of the video, else of the image, else of the panorama.
     */
    public long getId() {
        // Checks the video before the image whatever the type says, so an item carrying both
        // returns the video's id; with no part set the result is 0.
        if (video != null) {
            return video.getId();
        }
        if (image != null) {
            return image.getId();
        }
        return panorama != null ? panorama.getId() : 0;
    }

    /**
     * The picture to show for this item: the video's cover, the panorama's cover or the image.
     */
    public String getCoverPath() {
        // Example: a type 4 item that has both an image and a panorama returns the image path,
        // since the image check comes before the panorama. An image item that only has a video
        // still falls through to the video's cover.
        if (isVideo() && video != null) {
            return video.getCoverPath();
        }
        if (image != null) {
            return image.getImagePath();
        }
        if (video != null) {
            return video.getCoverPath();
        }
        return panorama != null ? panorama.getCoverPath() : null;
    }

    public String getVideoPath() {
        return video != null ? video.getVideoPath() : null;
    }

    public int getWidth() {
        // Uses the same order as getCoverPath minus the second video check, so an item of type
        // image that holds only a video gets 0 here.
        if (isVideo() && video != null) {
            return video.getWidth();
        }
        if (image != null) {
            return image.getWidth();
        }
        return panorama != null ? panorama.getWidth() : 0;
    }

    public int getHeight() {
        if (isVideo() && video != null) {
            return video.getHeight();
        }
        if (image != null) {
            return image.getHeight();
        }
        return panorama != null ? panorama.getHeight() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        // writeParcelable records null for a missing part and readParcelable then gives null, so
        // any part may be absent after the trip.
        dest.writeParcelable(this.image, flags);
        dest.writeParcelable(this.video, flags);
        dest.writeParcelable(this.panorama, flags);
        dest.writeInt(this.status);
    }

    protected BaseMedia(Parcel in) {
        this.type = in.readInt();
        this.image = in.readParcelable(BaseImage.class.getClassLoader());
        this.video = in.readParcelable(BaseVideo.class.getClassLoader());
        this.panorama = in.readParcelable(BasePanorama.class.getClassLoader());
        this.status = in.readInt();
    }

    public static final Creator<BaseMedia> CREATOR = new Creator<BaseMedia>() {
        @Override
        public BaseMedia createFromParcel(Parcel source) {
            return new BaseMedia(source);
        }

        @Override
        public BaseMedia[] newArray(int size) {
            return new BaseMedia[size];
        }
    };
}
