/*
 * Adapts the question holder to search results by supplying tracking extras and a fixed tag name.
 * setTrackerData must run before binding for the child extras to carry the keyword and tab.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import com.dratenia.hljcommonlibrary.base_models.question.BaseQuestion;

import java.util.HashMap;
import java.util.Map;

public class SearchQAViewHolder extends HotSearchDetailQuestionViewHolder {

    private String keyword;
    private String tabName;

    public SearchQAViewHolder(ViewGroup parent) {
        super(parent);
    }

    public void setTrackerData(String search, String tabName) {
        keyword = search;
        this.tabName = tabName;
    }

    @Override
    public Map<String, Object> otherDataExtra(Context mContext, BaseQuestion q, int position, int viewType) {
        // Every question gets the same source marker, regardless of position or view type.
        Map<String, Object> extra = new HashMap<>();
        extra.put("cpm_source", "search_result");
        return extra;
    }

    @Override
    public Map<String, Object> childDataExtra(Context mContext,
                                              com.dratenia.hljcommonlibrary.base_models.question.BaseQuestion q,
                                              int position,
                                              int viewType) {

        Map<String, Object> extra = new HashMap<>();
        // Both values are null if setTrackerData was not called.
        extra.put("keyword", keyword);
        extra.put("tab", tabName);
        return extra;
    }

    @Override
    public boolean isLoadBitmap() {
        return true;
    }

    @Override
    public String tagName() {
        return "search_result_list";
    }
}
