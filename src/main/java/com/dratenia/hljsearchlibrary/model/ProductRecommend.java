/*
 * Gson model of a recommendation list, with a ranking URL read from ranking_url or rankingUrl.
 */
package com.dratenia.hljsearchlibrary.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductRecommend {

    @SerializedName(alternate = "rankingUrl", value = "ranking_url")
    String rankingUrl;

    List<SearchRecommendInfo> list;

    public String getRankingUrl() {
        return rankingUrl;
    }


    public List<SearchRecommendInfo> getList() {
        return list;
    }
}
