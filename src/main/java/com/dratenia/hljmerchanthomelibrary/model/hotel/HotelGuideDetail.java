/*
 * Guide detail holding hotels, other guides and a header. Title, route and header images are read
 * through the header and come back null when it is absent.
 */
package com.dratenia.hljmerchanthomelibrary.model.hotel;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.models.Photo;

import java.util.List;

public class HotelGuideDetail {

    List<HotelThemeMerchant> hotelList;
    List<HotelGuide> otherStrategy;
    GuideHeader strategy;

    public String getTitle() {
        return strategy != null ? strategy.title : null;
    }

    public String getRoute() {
        return strategy != null ? strategy.route : null;
    }

    public List<GuidePhoto> getHeadImgs() {
        return strategy != null ? strategy.detailsImg : null;
    }

    public List<HotelThemeMerchant> getHotelList() {
        return hotelList;
    }

    public List<HotelGuide> getOtherStrategy() {
        return otherStrategy;
    }

    public class GuideHeader {

        String route;
        String title;
        @SerializedName("details_img")
        List<GuidePhoto> detailsImg;
    }

    /**
     * Photo subclass whose check flag comes from the JSON key check; it overrides isCheck to
     * return that flag instead of the base value.
     */
    public class GuidePhoto extends Photo {

        @SerializedName("check")
        boolean check;

        @Override
        public boolean isCheck() {
            return check;
        }
    }

}
