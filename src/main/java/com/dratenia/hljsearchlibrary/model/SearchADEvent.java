/*
 * Gson model of an activity event with its merchant id, cover, title and subtitle, short URL, a
 * concerns count, and start and end times held as Joda DateTime. Each JSON key is accepted in
 * snake or camel case, and statistics report the id under the Diy_Activity type.
 */
package com.dratenia.hljsearchlibrary.model;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.StatisticModelInterface;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

public class SearchADEvent implements StatisticModelInterface{
    long id;
    @SerializedName(alternate = "merchantId", value = "merchant_id")
    long merchantId;
    @SerializedName(alternate = "coverPath", value = "cover_path")
    String coverPath;
    String title;
    @SerializedName(alternate = "subTitle", value = "sub_title")
    String subTitle;
    @SerializedName(alternate = "shortUrl", value = "short_url")
    String shortUrl;
    @SerializedName(alternate = "concernsCount", value = "concerns_count")
    int concernsCount;
    /**
     * Parsing these Joda DateTime fields depends on a DateTime type adapter in the Gson instance
     * that reads the reply, because Gson has none built in.
     */
    @SerializedName(alternate = "startDate", value = "start_date")
    DateTime startDate;
    @SerializedName(alternate = "endDate", value = "end_date")
    DateTime endDate;

    public long getId() {
        return id;
    }

    public long getMerchantId() {
        return merchantId;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public String getTitle() {
        return title;
    }

    public String getShortUrl() {
        return shortUrl;
    }

    public int getConcernsCount() {
        return concernsCount;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public DateTime getStartDate() {
        return startDate;
    }

    public DateTime getEndDate() {
        return endDate;
    }

    @Override
    public Map<String, Object> statisticData() {
        // Only id and type are reported; merchantId is left out of the statistics map.
        Map<String, Object> map=new HashMap<>();
        map.put("data_id",id);
        map.put("data_type","Diy_Activity");
        return map;
    }
}
