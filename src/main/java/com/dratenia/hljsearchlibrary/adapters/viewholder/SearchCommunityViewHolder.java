/*
 * Reuses the parent community-thread row for search results and adds search-specific tracking.
 * After the parent binds a thread, the photo count badge is hidden. Tracker calls report a fixed
 * cpm source and list tag, plus the keyword and tab stored by setTrackerData. Those two values are
 * null until setTrackerData is called.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dratenia.hljcommonlibrary.base_models.thread.BaseCommunityThread;

import java.util.HashMap;
import java.util.Map;

public class SearchCommunityViewHolder extends CommunitySearchCommunityThreadViewHolder {

    /**
     * Reported by childDataExtra; both stay null until setTrackerData runs.
     */
    private String keyword;
    private String tabName;

    public void setTrackerData(String keyword, String tabName) {
        this.keyword = keyword;
        this.tabName = tabName;
    }

    public SearchCommunityViewHolder(ViewGroup parent) {
        super(parent);

    }

    @Override
    protected void setViewData(
            Context context, BaseCommunityThread data, int position, int viewType) {
        // The parent binds first and the badge is hidden afterward; reversing the order could let
        // the parent's binding show it again.
        super.setViewData(context, data, position, viewType);
        tvPhotosCount.setVisibility(View.GONE);
    }

    @Override
    public Map<String, Object> otherDataExtra(
            Context context,
            BaseCommunityThread communityThread,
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
            BaseCommunityThread communityThread,
            int position,
            int subPosition) {
        // Reports the stored keyword and tab, which may be null if setTrackerData was not called.
        Map<String, Object> otherMap = new HashMap<>();
        otherMap.put("keyword", keyword);
        otherMap.put("tab", tabName);
        return otherMap;
    }

    /**
     * Always true for this holder.
     */
    @Override
    public boolean isLoadBitmap() {
        return true;
    }

    @Override
    public String tagName() {
        return "search_result_list";
    }
}
