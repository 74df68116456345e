package com.dratenia.hljcommonlibrary.models.community.gallery;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.models.community.CommunityVideo;

/**
 * Community video with the id of its gallery.
 */
public class GalleryVideo extends CommunityVideo {
    @SerializedName("gallery_id")
    private long         galleryId;

    /**
     * galleryId is not read from the Parcel, so it is 0 after unparceling.
     */
    protected GalleryVideo(Parcel in) {
        super(in);
    }

    public long getGalleryId() {
        return galleryId;
    }
}
