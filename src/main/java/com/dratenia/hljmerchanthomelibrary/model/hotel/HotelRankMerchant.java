/*
 * Extends the shared merchant model with what a ranking shows for a hotel: its area, coordinates,
 * comments, achievement poster, halls and minimum price. Gson annotations map the JSON keys onto
 * these fields.
 */
package com.dratenia.hljmerchanthomelibrary.model.hotel;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseMerchant;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.models.merchant.HotelHall;

import java.util.List;

public class HotelRankMerchant extends BaseMerchant{
    String area;
    String businessArea;
    double longitude;
    double latitude;
    /**
     * The JSON key is the singular "comment", even though the field holds a list.
     */
    @SerializedName("comment")
    List<RankComment> comments;
   /**
    * A payload using either "merchant_achievement" or "merchantAchievement" fills this same field.
    */
   @SerializedName(value = "merchant_achievement",alternate = "merchantAchievement")
    Poster merchantAchievement;
    /**
     * Filled from the "hall" key.
     */
    @SerializedName("hall")
    List<HotelHall> hotelHalls;
    double minPrice;



    public String getArea() {
        return area;
    }

    public String getBusinessArea() {
        return businessArea;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public List<RankComment> getComments() {
        return comments;
    }

    public Poster getMerchantAchievement() {
        return merchantAchievement;
    }

    public List<HotelHall> getHotelHalls() {
        return hotelHalls;
    }

    public double getMinPrice() {
        return minPrice;
    }

    /**
     * A single comment attached to a ranked merchant, made of an id and its text.
     */
    public class RankComment {
        long id;
        String content;

        public long getId() {
            return id;
        }

        public String getContent() {
            return content;
        }
    }
}
