/*
 * Shows search suggestions as a flat RecyclerView list of typed tip rows, followed by one "find
 * keyword" row whenever a keyword is set. getItemCount and getItemViewType treat that keyword row
 * as the last position, and getItem unwraps each tip's entity object. onBindViewHolder casts that
 * object to the model matching the row's holder. Tracking uses keyword and trackerPageType, and
 * clicks on every row except topic rows go first to the view tracker, then to the
 * OnSearchItemClickListener.
 */
package com.dratenia.hljsearchlibrary.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.EmptyPlaceViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljsearchlibrary.adapters.viewholder.BaseSearchGuessTrackerViewHolder;
import com.dratenia.hljsearchlibrary.adapters.viewholder.SearchCommunityTopicViewHolder;
import com.dratenia.hljsearchlibrary.adapters.viewholder.SearchFindKeywordViewHolder;
import com.dratenia.hljsearchlibrary.adapters.viewholder.SearchHotTipViewHolder;
import com.dratenia.hljsearchlibrary.adapters.viewholder.SearchHotelTipViewHolder;
import com.dratenia.hljsearchlibrary.adapters.viewholder.SearchIntentTipViewHolder;
import com.dratenia.hljsearchlibrary.adapters.viewholder.SearchMerchantTipViewHolder;
import com.dratenia.hljsearchlibrary.adapters.viewholder.SearchNormalTipViewHolder;
import com.dratenia.hljsearchlibrary.adapters.viewholder.SearchSpecialTipViewHolder;
import com.dratenia.hljsearchlibrary.interf.OnSearchItemClickListener;
import com.dratenia.hljsearchlibrary.model.HotTip;
import com.dratenia.hljsearchlibrary.model.HotelTip;
import com.dratenia.hljsearchlibrary.model.IntentTip;
import com.dratenia.hljsearchlibrary.model.MerchantTip;
import com.dratenia.hljsearchlibrary.model.NewSearchTip;
import com.dratenia.hljsearchlibrary.model.RouteTip;
import com.dratenia.hljsearchlibrary.model.SearchCommunity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchTipAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context context;
    private List<NewSearchTip> newSearchTips;
    private String keyword;
    private String trackerPageType;
    private OnSearchItemClickListener onSearchItemClickListener;

    public SearchTipAdapter(Context context) {
        this.context = context;
    }

    /**
     * Changes getItemCount by adding or removing the keyword row, but does not notify. The list
     * shows the change only after the next notifyDataSetChanged, e.g. from setNewSearchTips.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setTrackerPageType(String trackerPageType) {
        this.trackerPageType = trackerPageType;
    }

    public void setOnSearchItemClickListener(OnSearchItemClickListener onSearchItemClickListener) {
        this.onSearchItemClickListener = onSearchItemClickListener;
    }

    public void setNewSearchTips(List<NewSearchTip> newSearchTips) {
        // The list is kept by reference, so clearData later empties this same list object, the
        // caller's list included.
        this.newSearchTips = newSearchTips;
        notifyDataSetChanged();
    }

    public void clearData() {
        // Empties the stored list in place and drops the keyword, which also removes the trailing
        // keyword row, so the count becomes 0.
        if (!CommonUtil.isCollectionEmpty(this.newSearchTips)) {
            this.newSearchTips.clear();
        }
        this.keyword = null;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new SearchMerchantTipViewHolder(parent);
            case 2:
                return new SearchHotelTipViewHolder(parent);
            case 3:
                return new SearchNormalTipViewHolder(parent);
            case 4:
                return new SearchIntentTipViewHolder(parent);
            case 5:
                return new SearchFindKeywordViewHolder(parent);
            case 6:
                return new SearchSpecialTipViewHolder(parent);
            case 7:
                return new SearchHotTipViewHolder(parent);
            case 8:
                SearchCommunityTopicViewHolder vh = new SearchCommunityTopicViewHolder(parent);
                // Topic suggestions are created with their spacing turned off.
                vh.setSpace(false);
                return vh;
        }
        // Unknown types, including the 0 that the default RecyclerView getItemViewType returns,
        // get an empty placeholder.
        return new EmptyPlaceViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Any holder extending BaseSearchGuessTrackerViewHolder receives keyword and page type for
        // tracking before the type-specific binding below.
        if (holder instanceof BaseSearchGuessTrackerViewHolder) {
            ((BaseSearchGuessTrackerViewHolder) holder).setExtTrack(keyword, trackerPageType);
        }
        // Each branch casts getItem to the model that the row's view type implies, which relies on
        // getItemViewType and onCreateViewHolder agreeing on the numbers. Special-word and
        // hot-word rows both bind a HotTip.
        if (holder instanceof SearchNormalTipViewHolder) {
            ((SearchNormalTipViewHolder) holder).setView(
                    context,
                    (RouteTip) getItem(position),
                    position,
                    getItemViewType(position)
            );
        } else if (holder instanceof SearchMerchantTipViewHolder) {
            ((SearchMerchantTipViewHolder) holder).setView(
                    context,
                    (MerchantTip) getItem(position),
                    position,
                    getItemViewType(position)
            );
        } else if (holder instanceof SearchHotelTipViewHolder) {
            ((SearchHotelTipViewHolder) holder).setView(
                    context,
                    (HotelTip) getItem(position),
                    position,
                    getItemViewType(position)
            );
        } else if (holder instanceof SearchIntentTipViewHolder) {
            ((SearchIntentTipViewHolder) holder).setView(
                    context,
                    (IntentTip) getItem(position),
                    position,
                    getItemViewType(position)
            );
        } else if (holder instanceof SearchFindKeywordViewHolder) {
            ((SearchFindKeywordViewHolder) holder).setView(keyword);
        } else if (holder instanceof SearchHotTipViewHolder) {
            ((SearchHotTipViewHolder) holder).setView(
                    context,
                    (HotTip) getItem(position),
                    position,
                    getItemViewType(position)
            );
        } else if (holder instanceof SearchSpecialTipViewHolder) {
            ((SearchSpecialTipViewHolder) holder).setView(
                    context,
                    (HotTip) getItem(position),
                    position,
                    getItemViewType(position)
            );
        } else if (holder instanceof SearchCommunityTopicViewHolder) {
            SearchCommunityTopicViewHolder viewHolder =
                    ((SearchCommunityTopicViewHolder) holder);
            // Topic rows get their own tracker map: page type under "from", the typed keyword, and
            // the topic name under "keyword_guess" with its <em> highlight tags removed. The
            // corner mark goes under "type".
            Map<String, Object> map = new HashMap<>();
            map.put("from", trackerPageType);
            map.put("keyword", keyword);
            if (getItem(position) != null) {
                String keyWord = ((SearchCommunity) getItem(position)).getName();
                String type = ((SearchCommunity) getItem(position)).getCornerMark();
                if (!CommonUtil.isEmpty(keyWord)) {
                    map.put("keyword_guess", keyWord.replace("<em>", "").replace("</em>", ""));
                }
                map.put("type", type);
            }
            viewHolder.setTrackerData(map, "special_item");
            viewHolder.setView(
                    context,
                    (SearchCommunity) getItem(position),
                    position,
                    getItemViewType(position)
            );
            // Returning here skips the shared click listener below, so this adapter sets no click
            // listener on topic rows.
            return;
        }
        // The listener is set on every bind and replaces the one from the row's previous position.
        // It reports the click to HljViewTracker first, then passes the holder's current item to
        // the listener if one is set.
        holder.itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            if (onSearchItemClickListener != null) {
                onSearchItemClickListener.onSearchItemClick(holder.getItem());
            }
        });
    }

    /**
     * Returns the tip's entity object, or null for positions past the tip list, which is the
     * keyword row; e.g. with 3 tips, position 3 gives null.
     */
    public Object getItem(int position) {
        if (position < CommonUtil.getCollectionSize(newSearchTips)) {
            return newSearchTips.get(position)
                    .getEntityObj();
        } else {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the keyword when it is non-null; e.g. 3 tips with a keyword give 4
        // rows.
        return CommonUtil.getCollectionSize(newSearchTips) + (keyword == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // The keyword row is always the last position: with 3 tips and a keyword, position 3 is
        // type 5 and positions 0 to 2 are typed from their entity type. Unmatched entity types
        // fall back to the base adapter's type.
        if (keyword != null && position == (getItemCount() - 1)) {
            return 5;
        } else {
            String type = newSearchTips.get(position)
                    .getEntityType();
            if ("intent".equals(type)) {
                return 4;
            } else if ("merchant".equals(type)) {
                return 1;
            } else if ("hotel".equals(type)) {
                return 2;
            } else if ("specialWord".equals(type)) {
                return 6;
            } else if ("hotWords".equals(type)) {
                return 7;
            } else if ("router".equals(type)) {
                return 3;
            } else if ("topic".equals(type)) {
                return 8;
            } else {
                return super.getItemViewType(position);
            }
        }
    }
}
