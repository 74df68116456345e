/*
 * Base for search top-ad holders, supplying fixed tracking values. The tracked view is the whole
 * row under the tag "search_top_adv_pos", with a cpm source of "search_top_adv". Child data
 * carries the keyword and the merchant search tab. The keyword is null until setKeyword is called.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.content.Context;
import android.view.View;

import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.models.search.SearchType;
import com.dratenia.hljsearchlibrary.model.SearchAdResult;

import java.util.HashMap;
import java.util.Map;

public abstract class SearchTrackerAdViewHolder extends BaseTrackerViewHolder<SearchAdResult> {

    private String keyword;

    public SearchTrackerAdViewHolder(View itemView) {
        super(itemView);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public Map<String, Object> otherDataExtra(
            Context context, SearchAdResult item, int position, int viewType) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("cpm_source", cpmSource());
        return hashMap;
    }

    @Override
    public Map<String, Object> childDataExtra(
            Context context, SearchAdResult item, int position, int viewType) {
        // Unlike the list-holder base, this never returns null; keyword may be null here.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("keyword", keyword);
        // The tab is always the merchant search type, whatever search produced the ad.
        hashMap.put("tab", SearchType.SEARCH_TYPE_MERCHANT.getName());
        return hashMap;
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    private Object cpmSource() {
        return "search_top_adv";
    }

    @Override
    public String tagName() {
        return "search_top_adv_pos";
    }
}
