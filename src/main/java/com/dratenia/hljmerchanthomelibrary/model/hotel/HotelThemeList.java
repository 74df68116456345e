/*
 * Response model that carries the hotel themes and the themed hotel merchants. It implements the
 * shared empty-data check using the theme list alone.
 */
package com.dratenia.hljmerchanthomelibrary.model.hotel;

import com.dratenia.hljcommonlibrary.interfaces.HljRZData;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import java.util.List;

public class HotelThemeList implements HljRZData {
    private List<HotelTheme> themeList;
    private List<HotelThemeMerchant> hotelList;

    public List<HotelTheme> getThemeList() {
        return themeList;
    }

    public void setThemeList(List<HotelTheme> themeList) {
        this.themeList = themeList;
    }

    public List<HotelThemeMerchant> getHotelList() {
        return hotelList;
    }

    public void setHotelList(List<HotelThemeMerchant> hotelList) {
        this.hotelList = hotelList;
    }

    /**
     * Emptiness depends only on themeList. A response that has hotels but no themes therefore
     * still counts as empty.
     */
    @Override
    public boolean isEmpty() {
        return themeList == null || CommonUtil.isCollectionEmpty(themeList);
    }
}
