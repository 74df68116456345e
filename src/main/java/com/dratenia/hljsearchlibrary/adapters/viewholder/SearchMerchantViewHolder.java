/*
 * Reuses the shared small merchant row for search lists and adds search tracking to it. The caller
 * sets the list type, tab and keyword through setTrackerData, and may also set a fixed index.
 * tagName and getCpmSource both map the list type to tracking names, and childDataExtra reports
 * the keyword and tab. Promoted merchants, those with a non-empty cpm value, get a label and skip
 * bitmap loading.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.SmallFinderMerchantViewHolder;
import com.dratenia.hljsearchlibrary.api.NewSearchApi;

import java.util.HashMap;
import java.util.Map;

public class SearchMerchantViewHolder extends SmallFinderMerchantViewHolder {
    private NewSearchApi.ListType listType;
    private String                tabName;
    private String                keyword;
    /**
     * -1 means no index was set, so getPosition defers to the parent's position.
     */
    private int                   index = -1;

    public SearchMerchantViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    protected void setViewData(Context mContext, BaseServerMerchant item, int position, int type) {
        super.setViewData(mContext, item, position, type);
        // The parent row's follow state is hidden in every search list.
        llFollowed.setVisibility(View.GONE);
        // A non-empty cpm marks a promoted merchant and shows the label text; otherwise the label
        // is hidden.
        if (!TextUtils.isEmpty(item.getCpm())) {
            tvProperty.setVisibility(View.VISIBLE);
            tvProperty.setText("推广");
        } else {
            tvProperty.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isLoadBitmap(BaseServerMerchant item) {
        // True only for items that are not promoted. A merchant with cpm text returns false.
        return TextUtils.isEmpty(item.getCpm());
    }

    public void setTrackerData(
            NewSearchApi.ListType listType, String tabName, String keyword) {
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
        // PARENT_DATA and NATION share one tag. Any other type, or no type because setTrackerData
        // was never called, yields null.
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
            Context context, BaseServerMerchant baseServerMerchant, int position, int type) {
        Map<String, Object> otherData = new HashMap<>();
        otherData.put("cpm_source", getCpmSource());
        return otherData;
    }

    @Override
    public Map<String, Object> childDataExtra(
            Context context, BaseServerMerchant baseServerMerchant, int position, int type) {
        Map<String, Object> childData = new HashMap<>();
        // Both values stay null until setTrackerData is called.
        childData.put("keyword", keyword);
        childData.put("tab", tabName);
        return childData;
    }

    protected String getCpmSource() {
        // Follows the same branching as tagName but returns source names, with null for any type
        // that is not matched.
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

    @Override
    public int getPosition(int position) {
        // An index of 0 or more overrides the adapter position. For example, setIndex(3) makes
        // every call return 3.
        if (this.index > -1) {
            return index;
        }
        return super.getPosition(position);
    }
}
