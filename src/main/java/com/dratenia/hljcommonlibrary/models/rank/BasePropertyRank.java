/*
 * Generic base for a ranking section tied to a property. It holds the ranked entries of type T
 * plus names, a subtitle and a hot poll count, all filled by Gson from the serialized names.
 * Subclasses fix T, as MerchantPropertyRank does with RankMerchant.
 */
package com.dratenia.hljcommonlibrary.models.rank;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class BasePropertyRank<T> {

    public long id;
    /**
     * There is no setter in this class, so getList returns null unless deserialization or
     * same-package code fills it.
     */
    List<T> list;
    @SerializedName("hot_poll_num")
    long hotPollNum;
    @SerializedName("property_id")
    long propertyId;
    String name;
    @SerializedName("sub_title")
    String subTitle;
    @SerializedName("property_name")
    String propertyName;
    /**
     * Transient, so Gson neither reads nor writes it. Callers set it through setRankSectionTitle
     * after parsing.
     */
    transient String rankSectionTitle;

    public String getRankSectionTitle() {
        return rankSectionTitle;
    }

    public void setRankSectionTitle(String rankSectionTitle) {
        this.rankSectionTitle = rankSectionTitle;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getPropertyId() {
        return propertyId;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public long getHotPollNum() {
        return hotPollNum;
    }

    public List<T> getList() {
        return list;
    }

    public String getSubTitle() {
        return subTitle;
    }
}
