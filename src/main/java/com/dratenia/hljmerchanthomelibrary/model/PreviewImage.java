/*
 * Adds a review status to BaseImage, copies that status from a Photo, and maps it to a short label
 * for display.
 */
package com.dratenia.hljmerchanthomelibrary.model;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.models.Photo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PreviewImage extends BaseImage {

    /**
     * With SOURCE retention the annotation is dropped at compile time; it only groups the status
     * codes, and nothing here enforces them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
        int REVIEWING = 0;
        int PASS = 1;
        int FAILURE = 2;
    }

    @SerializedName("status")
    private int status = -1;

    /**
     * photo must not be null, because its status is read directly after the superclass copy.
     */
    public PreviewImage(Photo photo) {
        super(photo);
        status = photo.getStatus();
    }

    public int getStatus() {
        return status;
    }

    /**
     * Only REVIEWING (0) and FAILURE (2) return a label. PASS, -1 and any other value return null,
     * so callers can show nothing for them.
     */
    public String getStatusStr() {
        switch (status) {
            case Status.REVIEWING:
                return "待审核";

            case Status.PASS:
                return null;

            case Status.FAILURE:
                return "不通过";

            default:
                return null;
        }
    }
}
