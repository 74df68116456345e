/*
 * Stores one user's hotel quote settings (city code, area id, price range and table-count range)
 * through SPUtils, adding the user id to the end of each key so values saved for different users
 * stay apart. getInstance builds a new object on every call, and the city argument is not kept.
 * The save methods return the same object so calls can be chained. The getters return 0 for any
 * value that was never saved.
 */
package com.dratenia.hljcommonlibrary.utils;

import android.content.Context;

/**
 * 报价辅助类
 */

public class HljHotelQuote {
    private Context context;
    private long userId;

    private HljHotelQuote(Context context, long city, long userId) {
        this.context = context;
        this.userId = userId;
    }

    public static HljHotelQuote getInstance(Context context, long city, long userId) {
        return new HljHotelQuote(context, city, userId);
    }

    /**
     * All keys are the fixed prefix followed by the user id, so a userId of 42 reads and writes
     * "hotel_offer_city_code42". A different userId never sees this value.
     */
    public String getCityCodeKey() {
        return "hotel_offer_city_code" + userId;
    }

    public String getAreaIdKey() {
        return "hotel_offer_area_id" + userId;
    }

    public String getMinPriceKey() {
        return "hotel_offer_min_price" + userId;
    }

    public String getMaxPriceKey() {
        return "hotel_offer_max_price" + userId;
    }

    public String getMaxTabKey() {
        return "hotel_table_max_num" + userId;
    }

    public String getMinTabKey() {
        return "hotel_table_min_num" + userId;
    }

    public HljHotelQuote saveCityCode(long cityCode) {
        SPUtils.put(context, getCityCodeKey(), cityCode);
        return this;
    }

    public HljHotelQuote saveAreaId(long area) {
        SPUtils.put(context, getAreaIdKey(), area);
        return this;
    }

    /**
     * Prices and table counts are saved as int and read with getInt, while city code and area id
     * are saved as long and read with getLong. Each value must be read with the same type it was
     * saved with.
     */
    public HljHotelQuote saveMinPrice(int minPrice) {
        SPUtils.put(context, getMinPriceKey(), minPrice);
        return this;
    }

    public HljHotelQuote saveMaxPrice(int maxPrice) {
        SPUtils.put(context, getMaxPriceKey(), maxPrice);
        return this;
    }

    public HljHotelQuote saveMinTable(int minTable) {
        SPUtils.put(context, getMinTabKey(), minTable);
        return this;
    }

    public HljHotelQuote saveMaxTable(int maxTable) {
        SPUtils.put(context, getMaxTabKey(), maxTable);
        return this;
    }

    public long getCityCode() {
        return SPUtils.getLong(context, getCityCodeKey(), 0);
    }

    public long getAreaId() {
        return SPUtils.getLong(context, getAreaIdKey(), 0);
    }

    public int getMinPrice() {
        return SPUtils.getInt(context, getMinPriceKey(), 0);
    }

    public int getMaxPrice() {
        return SPUtils.getInt(context, getMaxPriceKey(), 0);
    }

    public int getMinTab() {
        return SPUtils.getInt(context, getMinTabKey(), 0);
    }

    public int getMaxTab() {
        return SPUtils.getInt(context, getMaxTabKey(), 0);
    }

    /**
     * This is true only when at least one price bound is above 0. If nothing was saved, or both
     * bounds were saved as 0, it is false.
     */
    public boolean haveQuoted() {
        return getMaxPrice() > 0 || getMinPrice() > 0;
    }
}
