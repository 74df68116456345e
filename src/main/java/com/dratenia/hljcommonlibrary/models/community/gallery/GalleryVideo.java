/*
 * Adds the id of the owning gallery to CommunityVideo, taken from the "gallery_id" JSON key and
 * carried as a trailing long in parcels. BaseGallery holds one of these and restores it from its
 * own parcel through readParcelable.
 */
package com.dratenia.hljcommonlibrary.models.community.gallery;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.models.community.CommunityVideo;

public class GalleryVideo extends CommunityVideo {
    @SerializedName("gallery_id")
    private long         galleryId;

    /**
     * galleryId is read from the Parcel after the fields of CommunityVideo.
     */
    protected GalleryVideo(Parcel in) {
        super(in);
        galleryId = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id is appended after the superclass data, so the constructor finds it in the last
        // slot.
        super.writeToParcel(dest, flags);
        dest.writeLong(galleryId);
    }

    public static final Parcelable.Creator<GalleryVideo> CREATOR = new Parcelable
            .Creator<GalleryVideo>() {
        @Override
        public GalleryVideo createFromParcel(Parcel source) {
            return new GalleryVideo(source);
        }

        @Override
        public GalleryVideo[] newArray(int size) {
            return new GalleryVideo[size];
        }
    };

    public long getGalleryId() {
        return galleryId;
    }
}
