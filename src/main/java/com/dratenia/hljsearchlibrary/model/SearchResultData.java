/*
 * Extends the HTTP list wrapper whose payload is a list of SearchResultFeed. Adds the page-level
 * extras of a search response: filters, tabs, area tip, brand ad, merchant ads, coupon view and
 * product recommendations. Filters, area tip, brand and ads have setters, so callers can replace
 * them after parsing. getRecommend turns an empty recommendation into null.
 */
package com.dratenia.hljsearchlibrary.model;

import com.dratenia.hljcommonlibrary.models.coupon.CouponInfo;
import com.dratenia.hljcommonlibrary.models.merchant.FinderMerchant;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljhttplibrary.entities.HljHttpData;

import java.util.List;

public class SearchResultData extends HljHttpData<List<SearchResultFeed>> {

    private SearchResultFilters filters;
    private boolean ruleSearchButton;
    private List<SearchTab> tabs;
    private AreaTip areaTip;
    private SearchAdResult brand;
    private List<FinderMerchant> ad;
    private CouponInfo couponView;
    private ProductRecommend recommend;

    public SearchResultFilters getFilters() {
        return filters;
    }

    public void setFilters(SearchResultFilters filters) {
        this.filters = filters;
    }

    public boolean isRuleSearchButton() {
        return ruleSearchButton;
    }

    public List<SearchTab> getTabs() {
        return tabs;
    }

    public AreaTip getAreaTip() {
        return areaTip;
    }

    public void setAreaTip(AreaTip areaTip) {
        this.areaTip = areaTip;
    }

    public SearchAdResult getBrand() {
        return brand;
    }

    public void setBrand(SearchAdResult brand) {
        this.brand = brand;
    }

    public List<FinderMerchant> getAd() {
        return ad;
    }

    public void setAd(List<FinderMerchant> ad) {
        this.ad = ad;
    }

    public CouponInfo getCouponView() {
        return couponView;
    }

    public ProductRecommend getRecommend() {
        // Drops a recommendation whose list CommonUtil.isCollectionEmpty reports as empty and
        // stores the null. This call and every later one then return null, so callers need only
        // one check.
        if (recommend != null && CommonUtil.isCollectionEmpty(recommend.getList())) {
            recommend = null;
        }
        return recommend;
    }

    /**
     * Pair of city names, local and searched, carried with the result.
     */
    public static class AreaTip {
        private String localCity;
        private String searchCity;

        public String getLocalCity() {
            return localCity;
        }

        public void setLocalCity(String localCity) {
            this.localCity = localCity;
        }

        public String getSearchCity() {
            return searchCity;
        }

        public void setSearchCity(String searchCity) {
            this.searchCity = searchCity;
        }
    }
}
