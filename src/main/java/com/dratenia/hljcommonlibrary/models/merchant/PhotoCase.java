/*
 * Read-only Gson model of one merchant case preview (id, cover path and meal type) that also
 * reports itself for tracking. statisticData returns a new map on each call, holding the id and
 * the fixed type "Example".
 */
package com.dratenia.hljcommonlibrary.models.merchant;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.StatisticModelInterface;

import java.util.HashMap;
import java.util.Map;

public class PhotoCase implements StatisticModelInterface{
    private long id;
    @SerializedName(value="cover_path")
    private String coverPath;
    @SerializedName(value = "meal_type")
    private int mealType;

    public long getId() {
        return id;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public int getMealType() {
        return mealType;
    }

    @Override
    public Map<String, Object> statisticData() {
        Map<String, Object> maps=new HashMap<>();
        maps.put("data_id", id);
        maps.put("data_type", "Example");
        return maps;
    }
}
