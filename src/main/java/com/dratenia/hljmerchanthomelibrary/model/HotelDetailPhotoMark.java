/*
 * Adds a JSON "count" value to the shared mark type and groups int id constants in Id, a
 * source-only annotation with no runtime effect.
 */
package com.dratenia.hljmerchanthomelibrary.model;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseMark;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class HotelDetailPhotoMark extends BaseMark {

    @SerializedName("count")
    private int count;

    public int getCount() {
        return count;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Id {
        int PANORAMA = 8;
        int HOTEL_HALL = 101;
        int HOTEL_MENU = 102;
    }
}
