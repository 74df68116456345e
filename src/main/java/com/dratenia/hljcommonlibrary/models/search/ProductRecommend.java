/*
 * Holds a ranking link and a list of recommendation entries, each with a cover image and a user
 * comment, as read by Gson.
 */
package com.dratenia.hljcommonlibrary.models.search;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductRecommend {


    @SerializedName("ranking_url")
    String rankingUrl;
    List<SearchRecommendInfo> list;

    public String getRankingUrl() {
        return rankingUrl;
    }

    public List<SearchRecommendInfo> getList() {
        return list;
    }
}
