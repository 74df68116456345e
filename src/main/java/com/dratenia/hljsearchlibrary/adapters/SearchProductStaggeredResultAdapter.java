/*
 * Adapts search result feeds into a staggered-grid product list whose data group can hold one
 * extra "recommend for you" card besides the feed items. setData sizes the data group.
 * getItemViewType decides for each position whether it is the recommend card, a live item or a
 * plain product. getTypeObject uses getChildPos to map grid positions back to feed indices around
 * that card. The data list and the searchProductRecommend field drive sizing, typing and binding
 * together, and header and footer rows span every column.
 */
package com.dratenia.hljsearchlibrary.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.EmptyPlaceViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljsearchlibrary.adapters.viewholder.SearchHeaderViewHolder;
import com.dratenia.hljsearchlibrary.adapters.viewholder.SearchProductLiveStaggerItemViewHolder;
import com.dratenia.hljsearchlibrary.adapters.viewholder.SearchProductRecommendStaggerViewHolder;
import com.dratenia.hljsearchlibrary.adapters.viewholder.SearchProductStaggeredViewHolder;
import com.dratenia.hljsearchlibrary.model.SearchProduct;
import com.dratenia.hljsearchlibrary.model.SearchResultFeed;

import java.util.List;

/**
 * 搜索商品瀑布流 adapter
 */
public class SearchProductStaggeredResultAdapter extends BaseSearchGroupAdapter {

    @Override
    public void setData(List<SearchResultFeed> data) {
        this.data = data;
        // The group gets one row per feed plus one for the recommend card when
        // searchProductRecommend is set; e.g. 5 feeds with a recommendation give 6 rows, and an
        // empty or null list with one gives 1.
        int size = 0;
        if (!CommonUtil.isCollectionEmpty(data)) {
            size = data.size();
        }
        if (searchProductRecommend != null) {
            size += 1;
        }
        setFooterGroup();
        // The data group holds the feed items; the footer group is registered first.
        setGroup(
                GroupIndex.DATA,
                GroupType.DATA,
                size
        );
    }

    /**
     * Translates the grid position into a feed index with getChildPos and returns that feed. It
     * returns null when the index runs past the list, which is the case for the recommend slot
     * placed after 3 or fewer feeds.
     */
    @Override
    public SearchResultFeed getTypeObject(int groupType, int position) {

        List<SearchResultFeed> typeLists = getTypeLists(groupType);
        position = getChildPos(groupType, position);
        if (position < CommonUtil.getCollectionSize(typeLists)) {
            return typeLists.get(position);
        } else {
            return null;
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case ItemViewType.HEADER:// 头部
                SearchHeaderViewHolder headerVh = new SearchHeaderViewHolder(parent);
                // Header and footer get full-span params so they stretch across all columns of the
                // staggered grid instead of filling one cell.
                StaggeredGridLayoutManager.LayoutParams params =
                        new StaggeredGridLayoutManager.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setFullSpan(true);
                headerVh.itemView.setLayoutParams(params);
                return headerVh;
            case ItemViewType.DATA:
                return new SearchProductStaggeredViewHolder(parent);
            case ItemViewType.FOOTER:// 底端
                ExtraBaseViewHolder extraBaseViewHolder = new ExtraBaseViewHolder(footerView);
                StaggeredGridLayoutManager.LayoutParams lp =
                        new StaggeredGridLayoutManager.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setFullSpan(true);
                extraBaseViewHolder.itemView.setLayoutParams(lp);
                return extraBaseViewHolder;
            // Types 1030 (recommend card) and 1041 (live item) come from getItemViewType and
            // getTypeProductLive and get no full-span params here.
            case 1030:// 为你推荐
                return new SearchProductRecommendStaggerViewHolder(parent);
            case 1041: // 直播
                return new SearchProductLiveStaggerItemViewHolder(parent);
            // Any other type, including the 0 returned for unknown groups, gets an empty
            // placeholder.
            default:
                return new EmptyPlaceViewHolder(parent);
        }
    }

    @Override
    public int getItemViewType(int groupType, int groupPosition, int childPosition) {
        switch (groupType) {
            case GroupType.DATA:
                // The recommend card sits at position 3 when there are more than 3 feeds,
                // otherwise right after the last feed; e.g. with 2 feeds it takes position 2. This
                // must match getChildPos, which skips the same slot.
                if (searchProductRecommend != null) {
                    if (CommonUtil.getCollectionSize(data) > 3) {
                        if (groupPosition == 3) {
                            return 1030;
                        }
                    } else {
                        if (groupPosition == CommonUtil.getCollectionSize(data)) {
                            return 1030;
                        }
                    }
                }
                return getTypeProductLive(groupType, groupPosition);
            // LIKE groups have no recommend slot and are typed only by whether the item carries
            // live data.
            case GroupType.LIKE:
                return getTypeProductLive(groupType, groupPosition);
            case GroupType.FOOTER:
                return ItemViewType.FOOTER;
            default:
                return 0;
        }
    }

    /**
     * 判断是商品or直播流
     * @param groupType
     * @param groupPosition
     * @return
     */
    private int getTypeProductLive(int groupType,int groupPosition){
        // Parses the feed at the mapped position as a SearchProduct; a non-null live part makes it
        // a live item (1041), otherwise it is a plain product.
        SearchProduct product=
                getTypeObject(groupType, groupPosition).parseEntityObj(SearchProduct.class);
        if (product!=null&& product.getSearchProductLive()!=null){
            return 1041; // 直播item
        }
        return ItemViewType.DATA;// 商品
    }
    @Override
    public void onBindChildViewHolder(
            BaseViewHolder baseViewHolder,
            int groupType,
            int childPosition,
            int groupIndex
    ) {

        // Product and live rows bind the same way: position index, tracker data from the group's
        // list type, tab name and keyword, and the feed parsed as a SearchProduct. The recommend
        // card instead binds the adapter-wide searchProductRecommend, not a feed item.
        if (baseViewHolder instanceof SearchProductStaggeredViewHolder) {
            SearchProductStaggeredViewHolder viewHolder =
                    ((SearchProductStaggeredViewHolder) baseViewHolder);
            viewHolder.setIndex(childPosition);
            viewHolder.setTrackerData(getItemListType(groupType), tabName, keyword);
            viewHolder.setView(
                    getTypeObject(groupType, childPosition).parseEntityObj(SearchProduct.class),
                    childPosition
            );
        }else if (baseViewHolder instanceof SearchProductRecommendStaggerViewHolder) {
            // 为你推荐
            SearchProductRecommendStaggerViewHolder viewHolder =
                    ((SearchProductRecommendStaggerViewHolder) baseViewHolder);
            viewHolder.setView(searchProductRecommend);
        }else if (baseViewHolder instanceof SearchProductLiveStaggerItemViewHolder){// 直播
            SearchProductLiveStaggerItemViewHolder viewHolder =
                    ((SearchProductLiveStaggerItemViewHolder) baseViewHolder);
            viewHolder.setIndex(childPosition);
            viewHolder.setTrackerData(getItemListType(groupType), tabName, keyword);
            viewHolder.setView(
                    getTypeObject(groupType, childPosition).parseEntityObj(SearchProduct.class),
                    childPosition
            );
        }
    }

    @Override
    public void onBindGroupHeaderViewHolder(
            BaseViewHolder baseViewHolder,
            int groupType,
            int groupPosition
    ) {
        // Header rows show the fixed recommend-for-you title whatever group they belong to.
        if (baseViewHolder instanceof SearchHeaderViewHolder) {
            ((SearchHeaderViewHolder) baseViewHolder).setView("为你推荐");
        }
    }
    /**
     * Undoes the one-row shift that the recommend slot causes in the data group: positions after
     * the slot move back by one. E.g. with 5 feeds the slot is at 3, so position 4 reads feed 3
     * and position 5 reads feed 4. With 2 feeds the slot is at 2 and no later position exists.
     * Other groups, or no recommendation, pass through unchanged.
     */
    private int getChildPos(int groupType,int position) {
        if (groupType == GroupType.DATA
                &&searchProductRecommend!=null) {
            if (CommonUtil.getCollectionSize(data) > 3) {
                if (position > 3) {
                    position = position - 1;
                }
            }else if (position>CommonUtil.getCollectionSize(data)){
                position = position - 1;
            }
        }
        return position;
    }
}
