/*
 * Merchant item in a search-word merchant list that adds a property name and a hot-answer count,
 * both read from snake_case keys, to the base merchant fields.
 */
package com.dratenia.hljsearchlibrary.model;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;

/**
 * <pre>
 *      DESC    : merchant
 * </pre>
 */
public class SearchWordMerchant extends BaseServerMerchant {

    @SerializedName(value = "property_name")
    String propertyName;
    @SerializedName(value = "hot_answer_count")
    int hotAnswerCount;

    public int getHotAnswerCount() {
        return hotAnswerCount;
    }

    public String getPropertyName() {
        return propertyName;
    }
}
