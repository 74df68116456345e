/*
 * Cover media holder for a photo, a video body and a panorama. Photo and video are created empty
 * and kept on first access, so setters such as setImagePath and setOrigin write straight into
 * them. clearVideoInfo drops the video, and the next access starts from a fresh empty body. The vr
 * panorama has no such default.
 */
package com.dratenia.hljmerchanthomelibrary.model.hotel;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.base_models.BasePanorama;

public class HotelCoverInfo {

    BaseImage photo;
    CoverVideoBody video;
    BasePanorama vr;

    public BasePanorama getVr() {
        return vr;
    }

    public BaseImage getPhoto() {
        if (photo == null) {
            photo = new BaseImage();
        }
        return photo;
    }


    public CoverVideoBody getVideo() {
        if (video == null) {
            video = new CoverVideoBody();
        }
        return video;
    }


    public String getImagePath() {
        return getPhoto().getImagePath();
    }

    public void setImagePath(String imagePath) {
        getPhoto().setImagePath(imagePath);
    }

    public void setVideoCoverPath(String coverPath) {
        // Same effect as getVideo(): creates the body when absent before writing the cover path.
        if (video == null) {
            video = new CoverVideoBody();
        }
        video.coverPath = coverPath;
    }

    public String getVideoCoverPath() {
        return getVideo().coverPath;
    }

    /**
     * Null-safe and never creates a body: returns iphone when it is non-empty, else origin, and
     * null when no video exists. For example, an empty iphone with origin set gives origin.
     */
    public String getVideoPath() {
        return video != null ? !TextUtils.isEmpty(video.iphone) ? video.iphone : video.origin : null;
    }

    public void setVideoPath(String iphone) {
        getVideo().iphone = iphone;
    }

    public void setPersistentId(String persistentId) {
        getVideo().persistentId = persistentId;
    }

    public void setOrigin(String origin) {
        getVideo().origin = origin;
    }

    public void clearVideoInfo() {
        this.video = null;
    }

    public class CoverVideoBody {
        /**
         * Accepts both snake_case and camelCase keys for cover path and persistent id, so either
         * JSON form fills these fields.
         */
        @SerializedName(value = "cover_path", alternate = {"coverPath"})
        String coverPath;
        @SerializedName(value = "persistent_id", alternate = {"persistentId"})
        String persistentId;
        String iphone;
        String m3u8_640_480;
        String origin;
        String vframe;
        int status;

        public String getCoverPath() {
            return coverPath;
        }

        public String getPersistentId() {
            return persistentId;
        }

        public String getIphone() {
            return iphone;
        }

        public String getOrigin() {
            return origin;
        }

        public int getStatus() {
            return status;
        }

        public String getVframe() {
            return vframe;
        }

        public String getM3u8_640_480() {
            return m3u8_640_480;
        }
    }
}
