/*
 * Generic base for search-result list holders. The ListType given to setTrackerData picks both the
 * tracking tag and the cpm source. DATA, PARENT_DATA/NATION and LIKE each have a pair, and any
 * other or unset type yields null for both. Keyword and tab go into child data, and setIndex can
 * replace the reported position.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.content.Context;
import android.view.View;

import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljsearchlibrary.api.NewSearchApi.ListType;

import java.util.HashMap;
import java.util.Map;

public abstract class SearchTrackerViewHolder<T> extends BaseTrackerViewHolder<T> {

    private String keyword;
    private String tabName;
    private ListType listType;
    // explicit tracking position; -1 falls back to the default position
    private int index = -1;

    public SearchTrackerViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Call this before tracking reads the holder; until then listType is null, and tagName and
     * cpmSource both return null.
     */
    public void setTrackerData(ListType listType, String tabName, String keyword) {
        this.listType = listType;
        this.tabName = tabName;
        this.keyword = keyword;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    public String tagName() {
        if (listType == ListType.DATA) {
            return "search_result_list";
        } else if (listType == ListType.PARENT_DATA || listType == ListType.NATION) {
            return "search_relate_list";
        } else if (listType == ListType.LIKE) {
            return "search_guesslike_list";
        }
        return null;
    }

    @Override
    public Map<String, Object> otherDataExtra(Context context, T item, int position,
                                              int viewType) {
        String cpmSource = cpmSource();
        // No source means no extras at all, rather than a map holding a null value.
        if (CommonUtil.isEmpty(cpmSource)) {
            return null;
        }
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("cpm_source", cpmSource);
        return hashMap;
    }

    @Override
    public Map<String, Object> childDataExtra(Context context, T item, int position,
                                              int viewType) {
        // Returns null only when both are empty; if just one is set, the map still includes the
        // other, which may be empty or null.
        if (CommonUtil.isEmpty(keyword) && CommonUtil.isEmpty(tabName)) {
            return null;
        }
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("keyword", keyword);
        hashMap.put("tab", tabName);
        return hashMap;
    }

    /**
     * Protected so subclasses can supply their own source. otherDataExtra reads it through this
     * method.
     */
    protected String cpmSource() {
        if (listType == ListType.DATA) {
            return "search_result";
        } else if (listType == ListType.PARENT_DATA || listType == ListType.NATION) {
            return "search_relate";
        } else if (listType == ListType.LIKE) {
            return "search_guesslike";
        }
        return null;
    }

    @Override
    public int getPosition(int position) {
        // Any index of 0 or more wins over the adapter position; for example, after setIndex(4)
        // the holder reports 4 at every position.
        if (index > -1) {
            return index;
        }
        return super.getPosition(position);
    }
}
