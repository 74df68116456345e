/*
 * Live stream info attached to a search product: id, status, video and cover image paths, watch
 * count and the merchant returned by getAnchor, all read-only after parsing.
 */
package com.dratenia.hljsearchlibrary.model;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseMerchant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SearchProductLive {

    /**
     * Source-retention annotation that holds the known status codes, LIVE 1 and HEAT 2; it marks
     * no field in this class.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
        int LIVE = 1;
        int HEAT = 2;
    }

    long id;
    int status;

    @SerializedName(value = "video_path", alternate = {"videoPath"})
    String videoPath;
    /**
     * Accepts image_path, horizontalImagePath or imagePath, so any of these keys for the
     * horizontal cover lands here.
     */
    @SerializedName(value = "image_path", alternate = {"horizontalImagePath", "imagePath"})
    String horizontalImagePath;
    @SerializedName(value = "vertical_image_path", alternate = {"verticalImagePath"})
    String verticalImagePath;

    @SerializedName(value = "watch_count", alternate = {"watchCount"})
    int watchCount;

    BaseMerchant merchant;

    public int getWatchCount() {
        return watchCount;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getVerticalImagePath() {
        return verticalImagePath;
    }

    public String getHorizontalImagePath() {
        return horizontalImagePath;
    }

    /**
     * Lazily creates and keeps an empty merchant, so callers never get null.
     */
    public BaseMerchant getAnchor() {
        if (merchant == null) {
            merchant = new BaseMerchant();
        }
        return merchant;
    }

    public long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }
}
