/*
 * Adapts the CPM merchant header holder to the hot search landing page by reporting the current
 * keyword and fixed source and tag strings to the base class's hooks. setKeyWord has to be called
 * before the base class asks for child data, because childDataExtra reads the keyword at that
 * moment.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class HotSearchHeaderCpmMerchantViewHolder extends SearchHeaderCpmMerchantViewHolder {

    private String keyWord;

    public HotSearchHeaderCpmMerchantViewHolder(ViewGroup parent) {
        super(parent);
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    @Override
    public Map<String, Object> otherDataExtra(
            Context context,
            SearchHeaderCpmMerchantViewHolder.ViewDataProvider provider,
            int position,
            int status) {
        // This passes straight through unchanged, so the keyword is added only to the child data.
        return super.otherDataExtra(context, provider, position, status);
    }

    @Override
    public Map<String, Object> childDataExtra(
            Context context,
            SearchHeaderCpmMerchantViewHolder.ViewDataProvider provider,
            int position,
            int status) {
        // A new map is built on each call. If setKeyWord was never called, the "keyword" entry
        // holds null, which HashMap accepts.
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", keyWord);
        return map;
    }

    @Override
    public String cpmSource() {
        return "search_hot_landing";
    }

    @Override
    public String tagName() {
        return "merchant_item";
    }
}
