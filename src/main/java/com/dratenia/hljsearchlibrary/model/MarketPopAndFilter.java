/*
 * Body of the market popup and filter request, holding the popup and the filter labels, each null
 * when absent from the reply.
 */
package com.dratenia.hljsearchlibrary.model;

import com.dratenia.hljcommonlibrary.models.Label;

import java.util.List;

public class MarketPopAndFilter {

    private SearchMarketPop marketPop;

    /**
     * Labels are parsed from the "filters" key.
     */
    private List<Label>filters;

    public SearchMarketPop getMarketPop() {
        return marketPop;
    }

    public List<Label> getFilters() {
        return filters;
    }
}
