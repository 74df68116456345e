/*
 * Holds at most one panorama, one video and one photo for a hotel's header and turns them into
 * display items. getTopMedias, getTitles and getCurrentMedia all test the fields in the same
 * order: panorama, then video, then photo. So the title at index i labels the media at index i,
 * and the current media matches the first item of that list. Parcelling writes and reads the
 * fields in a separate order: photo, video, panorama.
 */
package com.dratenia.hljmerchanthomelibrary.model.hotel;

import android.os.Parcel;
import android.os.Parcelable;

import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.base_models.BasePanorama;
import com.dratenia.hljcommonlibrary.base_models.BaseVideo;

import java.util.ArrayList;
import java.util.List;

public class HotelTopMedia implements Parcelable {

    BaseImage photo;
    BaseVideo video;
    BasePanorama vr;

    /**
     * Builds fresh BaseMedia wrappers on every call, tagging the panorama with type 4, the video
     * with 2 and the image with 1. Absent fields are skipped. For example, with only video and
     * photo set, the result is [video(2), photo(1)]; with none set, it is an empty list rather
     * than null. Because the wrappers are new each time, changes to them are not kept here.
     */
    public List<BaseMedia> getTopMedias() {
        List<BaseMedia> medias = new ArrayList<>();
        if (vr != null) {
            BaseMedia baseMedia = new BaseMedia();
            baseMedia.setPanorama(vr);
            baseMedia.setType(4);
            medias.add(baseMedia);
        }
        if (video != null) {
            BaseMedia baseMedia = new BaseMedia();
            baseMedia.setVideo(video);
            baseMedia.setType(2);
            medias.add(baseMedia);
        }
        if (photo != null) {
            BaseMedia baseMedia = new BaseMedia();
            baseMedia.setImage(photo);
            baseMedia.setType(1);
            medias.add(baseMedia);
        }
        return medias;
    }

    /**
     * Returns a new wrapper for the first field present, using the same priority as getTopMedias.
     * It returns null when all three fields are absent.
     */
    public BaseMedia getCurrentMedia() {
        BaseMedia baseMedia;
        if (vr != null) {
            baseMedia = new BaseMedia();
            baseMedia.setPanorama(vr);
            baseMedia.setType(4);
            return baseMedia;
        }
        if (video != null) {
            baseMedia = new BaseMedia();
            baseMedia.setVideo(video);
            baseMedia.setType(2);
            return baseMedia;
        }
        if (photo != null) {
            baseMedia = new BaseMedia();
            baseMedia.setImage(photo);
            baseMedia.setType(1);
            return baseMedia;
        }
        return null;
    }

    /**
     * Uses the same checks in the same order as getTopMedias, so each label lines up with its
     * media. With only video and photo set, the titles are ["视频", "图片"].
     */
    public List<String> getTitles() {
        List<String> titles = new ArrayList<>();
        if (vr != null) {
            titles.add("VR");
        }
        if (video != null) {
            titles.add("视频");
        }
        if (photo != null) {
            titles.add("图片");
        }
        return titles;
    }

    public HotelTopMedia() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is photo, video, panorama, and it must match the reading constructor
        // below.
        dest.writeParcelable(this.photo, flags);
        dest.writeParcelable(this.video, flags);
        dest.writeParcelable(this.vr, flags);
    }

    protected HotelTopMedia(Parcel in) {
        this.photo = in.readParcelable(BaseImage.class.getClassLoader());
        this.video = in.readParcelable(BaseVideo.class.getClassLoader());
        this.vr = in.readParcelable(BasePanorama.class.getClassLoader());
    }

    public static final Creator<HotelTopMedia> CREATOR = new Creator<HotelTopMedia>() {
        @Override
        public HotelTopMedia createFromParcel(Parcel source) {
            return new HotelTopMedia(source);
        }

        @Override
        public HotelTopMedia[] newArray(int size) {
            return new HotelTopMedia[size];
        }
    };
}
