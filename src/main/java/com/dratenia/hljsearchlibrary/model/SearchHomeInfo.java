/*
 * Holds the search home page data: hot list info left as raw JSON for the caller to interpret,
 * plus lists of hot trends and hot topics, any of which may be null.
 */
package com.dratenia.hljsearchlibrary.model;

import com.google.gson.JsonElement;

import java.util.List;

public class SearchHomeInfo {

    JsonElement hotListInfo;

    List<SearchHotTrend> hotTrends;

    List<SearchTopic> hotTopic;

    public JsonElement getHotListInfo() {
        return hotListInfo;
    }

    public List<SearchHotTrend> getHotTrends() {
        return hotTrends;
    }

    public List<SearchTopic> getHotTopic() {
        return hotTopic;
    }
}
