/*
 * Gson model of a keyword suggestion whose title may arrive under title or targetWord, with an int
 * type, reported to statistics only as a Keyword with no id.
 */
package com.dratenia.hljsearchlibrary.model;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.StatisticModelInterface;

import java.util.HashMap;
import java.util.Map;

public class HotTip implements StatisticModelInterface {
    @SerializedName(alternate = "targetWord", value = "title")
    String title;
    int type;

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    @Override
    public Map<String, Object> statisticData() {
        Map<String, Object> map = new HashMap<>();
        map.put("data_type", "Keyword");
        return map;
    }
}
