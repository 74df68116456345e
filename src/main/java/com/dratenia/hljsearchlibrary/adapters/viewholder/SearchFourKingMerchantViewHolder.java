/*
 * Adds search tracking to the shared merchant row. setTrackData stores the list type, tab and
 * keyword. tagName and getCpmSource turn the list type into a list tag and a cpm source.
 * childDataExtra reports the keyword and tab. Until setTrackData is called, or for a list type not
 * handled, both the tag and the cpm source are null.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import com.dratenia.hljcommonlibrary.models.merchant.FinderMerchant;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.FourKingMerchantViewHolder;
import com.dratenia.hljsearchlibrary.api.NewSearchApi;

import java.util.HashMap;
import java.util.Map;

public class SearchFourKingMerchantViewHolder extends FourKingMerchantViewHolder {
    private String keyword;
    private NewSearchApi.ListType listType;
    private String tabName;

    /**
     * The argument order, list type then tab then keyword, differs from the field order.
     */
    public void setTrackData(NewSearchApi.ListType listType, String tabName, String keyword) {
        this.listType = listType;
        this.tabName = tabName;
        this.keyword = keyword;
    }

    public SearchFourKingMerchantViewHolder(ViewGroup parent) {
        super(parent);
    }

    /**
     * DATA gives "search_result_list", PARENT_DATA and NATION give "search_relate_list", LIKE
     * gives "search_guesslike_list", RECOMMEND gives "recommend_more_service_merchant", and
     * anything else gives null.
     */
    @Override
    public String tagName() {
        if (listType == NewSearchApi.ListType.DATA) {
            return "search_result_list";
        } else if (listType == NewSearchApi.ListType.PARENT_DATA || listType == NewSearchApi
                .ListType.NATION) {
            return "search_relate_list";
        } else if (listType == NewSearchApi.ListType.LIKE) {
            return "search_guesslike_list";
        } else if (listType == NewSearchApi.ListType.RECOMMEND) {
            return "recommend_more_service_merchant";
        }
        return null;
    }

    @Override
    public Map<String, Object> otherDataExtra(
            Context context,
            FinderMerchant item,
            int position,
            int subPosition) {
        // A new map each call holding the cpm source derived from the current list type.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("cpm_source", getCpmSource());
        return dataMap;
    }

    @Override
    public Map<String, Object> childDataExtra(
            Context context,
            FinderMerchant item,
            int position,
            int subPosition) {
        // Reports the stored keyword and tab, which are null before setTrackData.
        Map<String, Object> otherMap = new HashMap<>();
        otherMap.put("keyword", keyword);
        otherMap.put("tab", tabName);
        return otherMap;
    }

    /**
     * Follows the same branches as tagName, so the two must change together; for example, NATION
     * gives "search_relate" here and "search_relate_list" from tagName, and RECOMMEND gives
     * "recommend_more_merchant".
     */
    private String getCpmSource() {
        if (listType == NewSearchApi.ListType.DATA) {
            return "search_result";
        } else if (listType == NewSearchApi.ListType.PARENT_DATA || listType == NewSearchApi
                .ListType.NATION) {
            return "search_relate";
        } else if (listType == NewSearchApi.ListType.LIKE) {
            return "search_guesslike";
        } else if (listType == NewSearchApi.ListType.RECOMMEND) {
            return "recommend_more_merchant";
        }
        return null;
    }
}
