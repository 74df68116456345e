/*
 * Gson model built from the entity of a suggestion whose entity_type is intent; it carries a
 * title, a type string and a logo read from logo_path or logoPath, and reports only a Keyword type
 * with no id.
 */
package com.dratenia.hljsearchlibrary.model;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.StatisticModelInterface;

import java.util.HashMap;
import java.util.Map;

public class IntentTip implements StatisticModelInterface{

    private String title;
    private String type;
    @SerializedName(alternate = "logoPath", value = "logo_path")
    private String logoPath;

    public String getType() {
        return type;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public Map<String, Object> statisticData() {
        Map<String, Object> map = new HashMap<>();
        map.put("data_type", "Keyword");
        return map;
    }
}
