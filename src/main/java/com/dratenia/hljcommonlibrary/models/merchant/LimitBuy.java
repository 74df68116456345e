/*
 * Read-only Gson model of a limited-time discount banner: two image paths, a Joda DateTime and an
 * integer starting price. Each of these is read from a snake_case JSON key, except date, which is
 * matched by field name.
 */
package com.dratenia.hljcommonlibrary.models.merchant;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

public class LimitBuy {
    @SerializedName("limit_image_path")
    private String imagePath;
    @SerializedName("discount_image_path")
    private String discountImagePath;
    private DateTime date;
    @SerializedName("price_start")
    private int priceStart;

    public String getImagePath() {
        return imagePath;
    }

    public DateTime getDate() {
        return date;
    }

    public int getPriceStart() {
        return priceStart;
    }

    public String getDiscountImagePath() {
        return discountImagePath;
    }
}
