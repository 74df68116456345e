/*
 * Gson model of a hotel suggestion that exposes the nested hotel's area and kind through null-safe
 * getters and reports its id as a Merchant in statistics.
 */
package com.dratenia.hljsearchlibrary.model;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseHotel;
import com.dratenia.hljcommonlibrary.base_models.StatisticModelInterface;

import java.util.HashMap;
import java.util.Map;

public class HotelTip implements StatisticModelInterface  {

    private long id;
    private String name;
    @SerializedName(alternate = "logoPath", value = "logo_path")
    private String logoPath;
    @SerializedName(alternate = "isAdv", value = "is_adv")
    private boolean isAdv;
    @SerializedName(alternate = "isPro", value = "is_pro")
    private int isPro;
    BaseHotel hotel;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogoPath() {
        return logoPath;
    }

    /**
     * An entry counts as an ad when is_adv is true or is_pro equals 2 or 4: isAdv false with isPro
     * 2 returns true, while isPro 1 returns false.
     */
    public boolean isAdv() {
        return isAdv || isPro==2||isPro==4;
    }

    /**
     * Returns null instead of throwing when the reply has no hotel object.
     */
    public String getArea() {
        return hotel==null?null:hotel.getArea();
    }

    public String getKind() {
        return hotel==null?null:hotel.getKind();
    }

    @Override
    public Map<String, Object> statisticData() {
        Map<String, Object> map = new HashMap<>();
        map.put("data_id", id);
        map.put("data_type", "Merchant");
        return map;
    }
}
