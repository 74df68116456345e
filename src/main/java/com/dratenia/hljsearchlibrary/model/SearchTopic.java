/*
 * Hot topic entry that maps the topicName, number and photo keys onto title, watchCount and
 * logoPath. It reports itself to statistics as a topic tag.
 */
package com.dratenia.hljsearchlibrary.model;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.StatisticModelInterface;

import java.util.HashMap;
import java.util.Map;

public class SearchTopic implements StatisticModelInterface {
    long id;
    @SerializedName("topicName")
    String title;
    long jumpId;
    @SerializedName("number")
    long watchCount;
    @SerializedName("photo")
    String logoPath;
    long propertyId;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public long getJumpId() {
        return jumpId;
    }

    public long getWatchCount() {
        return watchCount;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public long getPropertyId() {
        return propertyId;
    }

    /**
     * Reports jumpId, not id, as data_id, with data_type fixed to Topic_Tag; a topic without
     * jumpId reports 0.
     */
    @Override
    public Map<String, Object> statisticData() {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("data_id", jumpId);
        objectMap.put("data_type", "Topic_Tag");
        return objectMap;
    }
}
