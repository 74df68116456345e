/*
 * Holds one hotel suggestion read by Gson from a search tip payload. It gives the id, name and
 * logo, and takes area and kind from the nested hotel when there is one. For statistics it reports
 * itself as a Merchant record keyed by its own id.
 */
package com.dratenia.hljcommonlibrary.models.search;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseHotel;
import com.dratenia.hljcommonlibrary.base_models.StatisticModelInterface;

import java.util.HashMap;
import java.util.Map;

public class HotelTip implements StatisticModelInterface {

    private long id;
    private String name;
    @SerializedName("logo_path")
    private String logoPath;
    @SerializedName("is_adv")
    private boolean isAdv;
    @SerializedName("is_pro")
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
     * True when the payload flag is set or when the pro value equals 2; any other pro value falls
     * back to the flag alone.
     */
    public boolean isAdv() {
        return isAdv || isPro == 2;
    }

    public String getArea() {
        return hotel == null ? null : hotel.getArea();
    }

    public String getKind() {
        return hotel == null ? null : hotel.getKind();
    }

    @Override
    public Map<String, Object> statisticData() {
        Map<String, Object> statisticData = new HashMap<>();
        statisticData.put("data_id", id);
        statisticData.put("data_type", "Merchant");
        return statisticData;
    }
}
