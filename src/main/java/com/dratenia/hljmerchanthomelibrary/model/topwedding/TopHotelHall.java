/*
 * Hotel hall entry that Gson fills from JSON, mostly with snake_case or camelCase key alternates.
 * It also supplies analytics data through statisticData. TopStarCase parses it from an entity
 * whose type is "hall".
 */
package com.dratenia.hljmerchanthomelibrary.model.topwedding;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseMark;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.base_models.StatisticModelInterface;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopHotelHall implements StatisticModelInterface {
    @SerializedName(value = "id")
    private long             id;
    @SerializedName(value = "name")
    private String           name;
    @SerializedName(value = "cover_url", alternate = {"coverUrl"})
    private String           coverUrl;
    /**
     * Width and height arrive as strings, so any caller that needs numbers must parse them and
     * handle null.
     */
    @SerializedName(value = "cover_width", alternate = {"coverWidth"})
    private String           coverWidth;
    @SerializedName(value = "cover_height", alternate = {"coverHeight"})
    private String           coverHeight;
    @SerializedName(value = "merchant_id", alternate = {"merchantId"})
    private long             merchantId;
    /**
     * Read from the topLabel key, not from a key named marks.
     */
    @SerializedName(value = "topLabel")
    private List<BaseMark>   marks;
    /**
     * Has no annotation, so it is filled only if the JSON carries a key matching the field name
     * under the Gson naming in use.
     */
    private BaseServerMerchant  merchant;

    public long getMerchantId() {
        return merchantId;
    }

    public BaseServerMerchant getMerchant() {
        return merchant;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCoverWidth() {
        return coverWidth;
    }

    public String getCoverHeight() {
        return coverHeight;
    }

    public List<BaseMark> getMarks() {
        return marks;
    }

    @Override
    public Map<String, Object> statisticData() {
        // A fresh map is built on each call, with the long id autoboxed. For example, id 15 gives
        // {data_id=15, data_type=Banquet}.
        Map<String, Object> data = new HashMap<>();
        data.put("data_id", id);
        data.put("data_type", "Banquet");
        return data;
    }

}
