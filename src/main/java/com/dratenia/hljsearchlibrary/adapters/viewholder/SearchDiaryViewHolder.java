/*
 * Reuses the hot-search diary row for search results, with its own tap handling and search
 * tracking. The constructor installs a listener that opens the diary detail for the item bound at
 * tap time. Tracker calls report a fixed cpm source and list tag, plus the keyword and tab set by
 * setTrackerData. Those two values are null until setTrackerData is called.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.base_models.diary.BaseDiary;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;

import java.util.HashMap;
import java.util.Map;

public class SearchDiaryViewHolder extends HotSearchDiaryViewHolder {

    private String keyword;
    private String tabName;

    /**
     * Must be called before tracking data is read for the keyword and tab to be reported.
     */
    public void setTrackerData(String keyword, String tabName) {
        this.keyword = keyword;
        this.tabName = tabName;
    }

    public SearchDiaryViewHolder(ViewGroup parent) {
        super(parent);
        // A view holds one click listener, so this replaces any listener the parent put on
        // itemView; with no bound item, only the tracker event fires.
        itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            BaseDiary result = getItem();
            if (result != null) {
                ARouter.getInstance()
                        .build("/diary_lib/diary_detail_activity_kt")
                        .withLong("id", result.getId())
                        .navigation(v.getContext());
            }
        });
    }

    @Override
    public Map<String, Object> otherDataExtra(
            Context context,
            BaseDiary item,
            int position,
            int subPosition) {
        // A new map each call, with the cpm source fixed to "search_result".
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("cpm_source", "search_result");
        return dataMap;
    }

    @Override
    public Map<String, Object> childDataExtra(
            Context context,
            BaseDiary diary,
            int position,
            int subPosition) {
        // Reports the stored keyword and tab, or null for either if setTrackerData was never
        // called.
        Map<String, Object> otherMap = new HashMap<>();
        otherMap.put("keyword", keyword);
        otherMap.put("tab", tabName);
        return otherMap;
    }

    @Override
    public boolean isLoadBitmap() {
        return true;
    }

    /**
     * The same list tag for every diary row, whatever the tab.
     */
    @Override
    public String tagName() {
        return "search_result_list";
    }
}
