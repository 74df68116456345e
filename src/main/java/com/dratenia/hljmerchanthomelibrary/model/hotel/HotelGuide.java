/*
 * Guide summary with an id, a title, an entry image from the JSON key enter_img, and a sort value
 * kept as a string.
 */
package com.dratenia.hljmerchanthomelibrary.model.hotel;

import com.google.gson.annotations.SerializedName;

public class HotelGuide {

    long id;
    String title;
    @SerializedName("enter_img")
    String enterImg;
    String sort;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getEnterImg() {
        return enterImg;
    }

    public String getSort() {
        return sort;
    }

}
