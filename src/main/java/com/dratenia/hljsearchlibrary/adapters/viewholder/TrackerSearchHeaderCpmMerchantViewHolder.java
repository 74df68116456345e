/*
 * Supplies view-tracking data for the search header's ad merchant holders. Every event uses the
 * same tag name. Its per-item extras hold the data provider's property id and a cpm source, and
 * its child extras hold the keyword and tab last set through setTrackerData. Until setTrackerData
 * is called, both child values are null.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.content.Context;
import android.view.View;

import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;

import java.util.HashMap;
import java.util.Map;

public abstract class TrackerSearchHeaderCpmMerchantViewHolder extends BaseTrackerViewHolder<SearchHeaderCpmMerchantViewHolder.ViewDataProvider> {

    private String keyword;
    private String tabName;

    @Override
    public String tagName() {
        return "search_head_adv_pos";
    }

    public void setTrackerData(String keyword, String tabName) {
        this.keyword = keyword;
        this.tabName = tabName;
    }

    /**
     * Returns null here, so cpm_source is recorded as null unless a subclass overrides this.
     */
    public String cpmSource() {
        return null;
    }

    public TrackerSearchHeaderCpmMerchantViewHolder(View view) {
        super(view);
    }

    @Override
    public Map<String, Object> otherDataExtra(Context mContext,
                                              SearchHeaderCpmMerchantViewHolder.ViewDataProvider t,
                                              int position,
                                              int viewType) {
        Map<String, Object> params = new HashMap<>();
        // HashMap accepts null values, so a missing property id or source is still stored under
        // its key.
        params.put("property_id", getPropertyId(t));
        params.put("cpm_source", cpmSource());
        return params;
    }

    @Override
    public Map<String, Object> childDataExtra(Context mContext,
                                              SearchHeaderCpmMerchantViewHolder.ViewDataProvider t,
                                              int position,
                                              int viewType) {
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("tab", tabName);
        return params;
    }

    /**
     * Returns the property id boxed only when it is positive. Zero or a negative id gives null,
     * and so does any exception from the provider, including a null t.
     */
    private Long getPropertyId(SearchHeaderCpmMerchantViewHolder.ViewDataProvider t) {
        try {
            long propertyId = t.getPropertyId();
            if (propertyId > 0) {
                return propertyId;
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
