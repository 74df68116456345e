/*
 * Abstract grouped RecyclerView adapter for search results. It keeps four feed lists (data,
 * parentData, likeData, recommendData), and each list lives in its own group at a fixed GroupIndex
 * with a matching GroupType. The set* methods store a list and rebuild its group, while the add*
 * methods append to a list and grow its group, first rebinding the old last row. Whenever any of
 * the four lists has items, a one-child footer group is also set. The like, parent and recommend
 * groups get a titled header, and all four feed groups share one row view type, so callers tell
 * them apart by group type through getItemListType, getTypeLists and getTypeObject.
 */
package com.dratenia.hljsearchlibrary.adapters;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.EmptyPlaceViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.models.Label;
import com.dratenia.hljcommonlibrary.models.merchant.FinderMerchant;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.adapters.GroupRecyclerAdapter;
import com.dratenia.hljsearchlibrary.R;
import com.dratenia.hljsearchlibrary.adapters.viewholder.SearchHeaderCpmMerchantViewHolder;
import com.dratenia.hljsearchlibrary.adapters.viewholder.SearchHeaderViewHolder;
import com.dratenia.hljsearchlibrary.api.NewSearchApi;
import com.dratenia.hljsearchlibrary.model.ProductRecommend;
import com.dratenia.hljsearchlibrary.model.SearchResultFeed;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSearchGroupAdapter extends GroupRecyclerAdapter<BaseViewHolder> {

    public String keyword;
    public String tabName;
    public FinderMerchant merchant;
    /**
     * setData stores the caller's list itself, so later addData and clearAll calls change that
     * same list object.
     */
    public List<SearchResultFeed> data;
    public List<SearchResultFeed> parentData;
    public List<SearchResultFeed> likeData;
    public List<SearchResultFeed> recommendData;
    public List<Label> searchMarkets;
    public ProductRecommend searchProductRecommend;
    /**
     * Read only by setRecommendData, where true shows every recommended item instead of at most 5,
     * and reset to false by clearAll.
     */
    public boolean isExpand;
    /**
     * Each FOOTER holder is built around this one view, so it must be set before the footer row is
     * created.
     */
    public View footerView;

    /**
     * The lists are emptied in place rather than set to null, so anyone holding the same list sees
     * it emptied. keyword, tabName, searchMarkets and searchProductRecommend are kept.
     */
    public void clearAll() {
        this.merchant = null;
        this.isExpand = false;
        if (!CommonUtil.isCollectionEmpty(data)) {
            data.clear();
        }
        if (!CommonUtil.isCollectionEmpty(parentData)) {
            parentData.clear();
        }
        if (!CommonUtil.isCollectionEmpty(likeData)) {
            likeData.clear();
        }
        if (!CommonUtil.isCollectionEmpty(recommendData)) {
            recommendData.clear();
        }
        resetGroup();
    }

    /**
     * True when a merchant is set or any of the four feed lists has items. searchMarkets and
     * searchProductRecommend do not count.
     */
    public boolean isNotEmpty() {
        return merchant != null || (!CommonUtil.isCollectionEmpty(data)) || (!CommonUtil.isCollectionEmpty(
                parentData)) || (!CommonUtil.isCollectionEmpty(recommendData)) || (!CommonUtil
                .isCollectionEmpty(likeData));
    }

    public void setFilterEmpty() {
        addGroupChild(GroupIndex.FILTER_EMPTY, GroupType.FILTER_EMPTY, 1);
    }

    /**
     * A null or empty list does nothing. Otherwise the items are appended, the list being created
     * on first use, and the DATA group grows by the number added.
     */
    public void addData(List<SearchResultFeed> data) {
        if (CommonUtil.isCollectionEmpty(data)) {
            return;
        }
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        this.data.addAll(data);
        // This must run before addGroupChild, because it reads the group's current count to find
        // the old last row. Once the count has grown, it would point at a new child instead.
        notifyLastIndex(GroupIndex.DATA, GroupType.DATA);
        addGroupChild(GroupIndex.DATA, GroupType.DATA, data.size());
    }

    // Refreshes the current last item of the group before new children are appended
    private void notifyLastIndex(int groupIndex, int groupType) {
        SparseArray<GroupStructure> groups = getGroups();
        // With no group map, an empty one is used, so get returns null below and nothing is
        // notified.
        if (groups == null) {
            groups = new SparseArray<>();
        }
        GroupStructure group = groups.get(groupIndex);
        // Nothing is notified when the index is empty or holds a group of another type.
        if (group != null && group.getGroupType() == groupType) {
            int groupOffset = getGroupOffset(groupIndex);
            // Example: a group at offset 10 with 5 children and no footer gives 15, so position
            // 14, its last child, is refreshed. A group footer is counted in getCount, so it is
            // subtracted first.
            int index = groupOffset + group.getCount() - (group.isHasFooter() ? 1 : 0);
            // Keeps position -1 from being notified when the computed index is 0.
            if (index > 0) {
                notifyItemChanged(index - 1);
            }
        }
    }

    /**
     * Same steps as addData, applied to parentData and the PARENT_DATA group.
     */
    public void addParentData(List<SearchResultFeed> data) {
        if (CommonUtil.isCollectionEmpty(data)) {
            return;
        }
        if (this.parentData == null) {
            this.parentData = new ArrayList<>();
        }
        this.parentData.addAll(data);
        notifyLastIndex(GroupIndex.PARENT_DATA, GroupType.PARENT_DATA);
        addGroupChild(GroupIndex.PARENT_DATA, GroupType.PARENT_DATA, data.size());
    }

    public void setSearchMarkets(List<Label> markets) {
        this.searchMarkets = markets;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public List<SearchResultFeed> getData() {
        return data;
    }

    public List<SearchResultFeed> getParentData() {
        return parentData;
    }

    public List<SearchResultFeed> getLikeData() {
        return likeData;
    }

    public List<SearchResultFeed> getRecommendData() {
        return recommendData;
    }

    public void setRecommendData(List<SearchResultFeed> recommendData) {
        this.recommendData = recommendData;
        // The footer check runs after the field is stored, so a first non-empty list here is
        // enough to add the footer.
        setFooterGroup();
        if (!CommonUtil.isCollectionEmpty(recommendData)) {
            // The group shows every item when expanded or when there are at most 5. Otherwise it
            // is capped at 5. Example: 8 items give 5 rows unexpanded and 8 rows expanded, while 3
            // items give 3 rows either way.
            setGroup(GroupIndex.RECOMMEND, GroupType.RECOMMEND, isExpand || recommendData.size() <= 5
                    ? recommendData.size()
                    : 5);
        }
    }

    public void setParentData(List<SearchResultFeed> parentData) {
        this.parentData = parentData;
        setFooterGroup();
        // For a null or empty list the field is still stored, but setGroup is not called.
        if (!CommonUtil.isCollectionEmpty(parentData)) {
            setGroup(GroupIndex.PARENT_DATA, GroupType.PARENT_DATA, parentData.size());
        }
    }

    public void setData(List<SearchResultFeed> data) {
        this.data = data;
        setFooterGroup();
        if (!CommonUtil.isCollectionEmpty(data)) {
            setGroup(GroupIndex.DATA, GroupType.DATA, data.size());
        }
    }

    /**
     * Only ever sets the footer group, as one child at GroupIndex.FOOTER. Nothing here removes it
     * once all lists are empty.
     */
    public void setFooterGroup() {
        if (!CommonUtil.isCollectionEmpty(data) || !CommonUtil.isCollectionEmpty(
                recommendData) || !CommonUtil.isCollectionEmpty(
                parentData) || !CommonUtil.isCollectionEmpty(likeData)) {
            setGroup(GroupIndex.FOOTER, GroupType.FOOTER, 1);
        }
    }

    public void setSearchProductRecommend(ProductRecommend searchProductRecommend) {
        this.searchProductRecommend = searchProductRecommend;
    }

    /**
     * Same pattern as setData, for likeData and the LIKE group.
     */
    public void setLikeData(List<SearchResultFeed> likeData) {
        this.likeData = likeData;
        setFooterGroup();
        if (!CommonUtil.isCollectionEmpty(likeData)) {
            setGroup(GroupIndex.LIKE, GroupType.LIKE, likeData.size());
        }
    }

    /**
     * Same steps as addData, applied to likeData and the LIKE group.
     */
    public void addLikeData(List<SearchResultFeed> likeData) {
        if (CommonUtil.isCollectionEmpty(likeData)) {
            return;
        }
        if (this.likeData == null) {
            this.likeData = new ArrayList<>();
        }
        this.likeData.addAll(likeData);
        notifyLastIndex(GroupIndex.LIKE, GroupType.LIKE);
        addGroupChild(GroupIndex.LIKE, GroupType.LIKE, likeData.size());
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    public FinderMerchant getMerchant() {
        return merchant;
    }

    /**
     * Only the LIKE, PARENT_DATA and RECOMMEND groups get a header, and only while their list has
     * items. The DATA group never gets one.
     */
    @Override
    public boolean hasGroupHeader(int groupType, int groupPosition) {
        switch (groupType) {
            case GroupType.LIKE:
                return !CommonUtil.isCollectionEmpty(likeData);
            case GroupType.PARENT_DATA:
                return !CommonUtil.isCollectionEmpty(parentData);
            case GroupType.RECOMMEND:
                return !CommonUtil.isCollectionEmpty(recommendData);
            default:
                return false;
        }
    }

    @Override
    public boolean hasGroupFooter(int groupType, int groupPosition) {
        return false;
    }

    /**
     * Gives null for any group type other than the four feed groups.
     */
    public NewSearchApi.ListType getItemListType(int type) {
        switch (type) {
            case GroupType.PARENT_DATA:
                return NewSearchApi.ListType.PARENT_DATA;
            case GroupType.LIKE:
                return NewSearchApi.ListType.LIKE;
            case GroupType.RECOMMEND:
                return NewSearchApi.ListType.RECOMMEND;
            case GroupType.DATA:
                return NewSearchApi.ListType.DATA;
            default:
                return null;
        }
    }

    /**
     * For the four feed types it returns the field itself, which may be null. For any other type
     * it returns a new empty list.
     */
    public List<SearchResultFeed> getTypeLists(int type) {
        switch (type) {
            case GroupType.PARENT_DATA:
                return parentData;
            case GroupType.LIKE:
                return likeData;
            case GroupType.RECOMMEND:
                return recommendData;
            case GroupType.DATA:
                return data;
            default:
                return new ArrayList<>();
        }
    }

    /**
     * Never returns null. An empty or null list, or a position at or past its end, yields a new
     * blank SearchResultFeed. Example: a list of 3 with position 3 gives a blank feed.
     */
    public SearchResultFeed getTypeObject(int type, int position) {
        List<SearchResultFeed> lists = getTypeLists(type);
        if (!CommonUtil.isCollectionEmpty(lists) && position < lists.size()) {
            return lists.get(position);
        } else {
            return new SearchResultFeed();
        }
    }

    /**
     * Matches hasGroupHeader: the three feed groups that can have a header use
     * ItemViewType.HEADER, and every other type returns 0.
     */
    @Override
    public int getGroupHeaderType(int groupType) {
        switch (groupType) {
            case GroupType.LIKE:
            case GroupType.PARENT_DATA:
            case GroupType.RECOMMEND:
                return ItemViewType.HEADER;
        }
        return 0;
    }

    @Override
    public int getGroupFooterType(int groupType) {
        return 0;
    }

    @Override
    public void onBindGroupHeaderViewHolder(
            BaseViewHolder holder, int groupType, int groupPosition
    ) {
        // Sets a fixed title per group type. Holders of any other class are left untouched.
        if (holder instanceof SearchHeaderViewHolder) {
            SearchHeaderViewHolder headerViewHolder = (SearchHeaderViewHolder) holder;
            if (groupType == GroupType.PARENT_DATA) {
                headerViewHolder.setView("周边城市结果");
            } else if (groupType == GroupType.LIKE) {
                headerViewHolder.setView("猜你喜欢");
            } else if (groupType == GroupType.RECOMMEND) {
                headerViewHolder.setView("为你发现更多相关结果");
            }
        }
    }

    @Override
    public void onBindGroupFooterViewHolder(
            BaseViewHolder holder, int groupType, int groupPosition
    ) {

    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        // View types not listed here, ItemViewType.DATA among them, get an EmptyPlaceViewHolder
        // from this method.
        switch (viewType) {
            case ItemViewType.BANNER_MERCHANT:
                return new SearchHeaderCpmMerchantViewHolder(viewGroup);
            case ItemViewType.HEADER:
                return new SearchHeaderViewHolder(viewGroup);
            case ItemViewType.FILTER_EMPTY:
                View emptyView = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_search_filter_empty_layout___search, viewGroup, false);
                return new ExtraBaseViewHolder(emptyView);
            case ItemViewType.FOOTER:
                return new ExtraBaseViewHolder(footerView);
        }
        return new EmptyPlaceViewHolder(viewGroup);
    }

    /**
     * True only while the main data list has items.
     */
    public boolean showAdTopSpace() {
        return !CommonUtil.isCollectionEmpty(data);
    }


    @Override
    public int getItemViewType(int groupType, int groupPosition, int childPosition) {
        // All four feed groups map to the one DATA view type, so the group type, not the view
        // type, tells which list a row comes from. Unknown group types give 0.
        switch (groupType) {
            case GroupType.BANNER_MERCHANT:
                return ItemViewType.BANNER_MERCHANT;
            case GroupType.DATA:
            case GroupType.PARENT_DATA:
            case GroupType.LIKE:
            case GroupType.RECOMMEND:
                return ItemViewType.DATA;
            case GroupType.FOOTER:
                return ItemViewType.FOOTER;
            case GroupType.FILTER_EMPTY:
                return ItemViewType.FILTER_EMPTY;
        }
        return 0;
    }

    /**
     * View-type numbers form their own space, and the same numbers in GroupType mean something
     * else. FILTER_EMPTY is 11, so it stays apart from the other four.
     */
    class ItemViewType {
        public static final int BANNER_MERCHANT = 1;
        public static final int HEADER = 2;
        public static final int DATA = 3;
        public static final int FOOTER = 4;
        public static final int FILTER_EMPTY = 11;
    }

    /**
     * BANNER_MERCHANT has a group type and a view type, but no entry in GroupIndex.
     */
    protected class GroupType {
        public static final int BANNER_MERCHANT = 1;
        public static final int DATA = 2;
        public static final int RECOMMEND = 3;
        public static final int PARENT_DATA = 4;
        public static final int LIKE = 5;
        public static final int FOOTER = 6;
        public static final int FILTER_EMPTY = 8;
    }

    // Positions of the groups within the adapter
    protected class GroupIndex {
        public static final int DATA = 2;
        public static final int FILTER_EMPTY = 3;
        public static final int RECOMMEND = 4;
        public static final int PARENT_DATA = 5;
        public static final int LIKE = 6;
        /**
         * FOOTER has the highest index of all the groups.
         */
        public static final int FOOTER = 7;
    }
}
