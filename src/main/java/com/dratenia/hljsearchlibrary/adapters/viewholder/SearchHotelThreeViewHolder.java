/*
 * Hotel entry in search lists that reuses the three-image hotel layout and adds tracking data.
 * Callers set the list type, tab and keyword through setTrackerData and may pin a position with
 * setIndex; tagName and getCpmSource map the list type to tracker names, and childDataExtra
 * attaches the keyword and tab.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dratenia.hljcommonlibrary.models.merchant.FinderMerchant;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.hotel.HotelChannelThreeImageViewHolder;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.hotel.OnMerchantClickListener;
import com.dratenia.hljsearchlibrary.api.NewSearchApi;

import java.util.HashMap;
import java.util.Map;

public class SearchHotelThreeViewHolder extends HotelChannelThreeImageViewHolder {
    private String keyword;
    private NewSearchApi.ListType listType;
    private String tabName;
    /**
     * -1 means no index was set, so getPosition keeps the parent's position.
     */
    private int index = -1;

    public SearchHotelThreeViewHolder(
            ViewGroup parent,
            OnMerchantClickListener listener) {
        super(parent, listener);
    }

    public void setTrackerData(NewSearchApi.ListType listType, String tabName, String keyword) {
        this.listType = listType;
        this.tabName = tabName;
        this.keyword = keyword;
    }

    public void setIndex(int index){
        this.index = index;
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    public String tagName() {
        // DATA, PARENT_DATA or NATION, LIKE and RECOMMEND each map to a tag name; any other list
        // type, including null, gives null.
        if (listType == NewSearchApi.ListType.DATA) {
            return "search_result_list";
        } else if (listType == NewSearchApi.ListType.PARENT_DATA || listType ==
                NewSearchApi.ListType.NATION) {
            return "search_relate_list";
        } else if (listType == NewSearchApi.ListType.LIKE) {
            return "search_guesslike_list";
        }
        else if(listType == NewSearchApi.ListType.RECOMMEND){
            return "recommend_more_service_merchant";
        }
        return null;
    }

    @Override
    public Map<String, Object> otherDataExtra(
            Context context, FinderMerchant item, int position, int viewType) {
        Map<String, Object> data = new HashMap<>();
        data.put("cpm_source", getCpmSource());
        return data;
    }

    @Override
    public Map<String, Object> childDataExtra(
            Context context, FinderMerchant item, int position, int viewType) {
        Map<String, Object> data = new HashMap<>();
        // Both values come from setTrackerData and are null until it has been called.
        data.put("keyword", keyword);
        data.put("tab", tabName);
        return data;
    }

    /**
     * Uses the same list-type cases as tagName to pick the cpm_source value, returning null when
     * none matches.
     */
    protected String getCpmSource() {
        if (listType == NewSearchApi.ListType.DATA) {
            return "search_result";
        } else if (listType == NewSearchApi.ListType.PARENT_DATA || listType ==
                NewSearchApi.ListType.NATION) {
            return "search_relate";
        } else if (listType == NewSearchApi.ListType.LIKE) {
            return "search_guesslike";
        }else if(listType == NewSearchApi.ListType.RECOMMEND){
            return "recommend_more_merchant";
        }
        return null;
    }

    @Override
    public int getPosition(int position) {
        // With setIndex(0) every report uses position 0; only a negative index defers to the
        // parent's getPosition.
        return index > -1? index : super.getPosition(position);
    }
}
