/*
 * A BaseWork extended with coupon info, hot and new tags, a sale way, a series and a collector
 * count. Gson reads each field from a snake_case key or its camelCase alternate.
 */
package com.dratenia.hljquestionanswer.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseWork;

import java.util.Arrays;
import java.util.List;

public class AnswerWork extends BaseWork {

    /**
     * alternate lets either key fill the field: both coupon_info and couponInfo land here.
     */
    @SerializedName(value = "coupon_info", alternate = "couponInfo")
    private String couponInfo; //优惠券信息
    @SerializedName(value = "hot_tag", alternate = "hotTag")
    private int hotTag;
    @SerializedName(value = "new_tag", alternate = "newTag")
    private String newTag; //new_tag为空是非新品
    @SerializedName(value = "sale_way", alternate = "saleWay")
    private String saleWay;
    private @SerializedName(value = "series") AnswerWorkSeries answerWorkSeries;
    @SerializedName(value = "collectors_count", alternate = "collectorsCount")
    private int collectorsCount;

    public String getCouponInfo() {
        return couponInfo;
    }

    public int getHotTag() {
        return hotTag;
    }

    /**
     * 按逗号拆分新品标签
     */
    public List<String> getNewTags() {
        // An empty or absent tag string gives null, not an empty list, so callers must check for
        // null.
        if (TextUtils.isEmpty(newTag)) {
            return null;
        }
        // For example, "a,b" gives [a, b], and "a," gives [a] because split drops trailing empty
        // strings. Arrays.asList returns a fixed-size list, so add and remove throw.
        return Arrays.asList(newTag.split(","));
    }

    public String getSaleWay() {
        return saleWay;
    }

    public AnswerWorkSeries getAnswerWorkSeries() {
        return answerWorkSeries;
    }

    public int getCollectorsCount() {
        return collectorsCount;
    }
}
