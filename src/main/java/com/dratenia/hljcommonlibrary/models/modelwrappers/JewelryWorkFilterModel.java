/*
 * Holds a set of filter choices as plain mutable fields, each with a matching getter and setter: a
 * type id, a sort string, a price range and groups of tag ids. No setter checks that priceMin
 * stays at or below priceMax, and none rejects a null rankTags.
 */
package com.dratenia.hljcommonlibrary.models.modelwrappers;

import java.util.List;

public class JewelryWorkFilterModel {
    private long jewelryType;
    private String sort;
    private double priceMin;
    private double priceMax;
    /**
     * Each inner list is a separate group of ids; for example, [[1, 2], [5]] holds two groups.
     */
    private List<List<Long>> rankTags;

    public long getJewelryType() {
        return jewelryType;
    }

    public void setJewelryType(long jewelryType) {
        this.jewelryType = jewelryType;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public double getPriceMin() {
        return priceMin;
    }

    public void setPriceMin(double priceMin) {
        this.priceMin = priceMin;
    }

    public double getPriceMax() {
        return priceMax;
    }

    public void setPriceMax(double priceMax) {
        this.priceMax = priceMax;
    }

    public List<List<Long>> getRankTags() {
        return rankTags;
    }

    public void setRankTags(List<List<Long>> rankTags) {
        this.rankTags = rankTags;
    }
}
