/*
 * Adapter for product search results, organised into numbered groups on top of the base group
 * adapter. setData stores the product feeds and reserves one extra row in group 2 when a recommend
 * item exists. setLikeData adds a one-row no-result group 7 in one case. getItemViewType turns a
 * group index and position into a view type, and getChildPos shifts positions past the inserted
 * recommend row so that getTypeObject reads the right feed. onCreateViewHolder picks linear or
 * staggered holders from isLinearType and gives full-span layout params to headers, the footer and
 * linear rows, so they fill a whole row of a StaggeredGridLayoutManager. The flags set here only
 * affect holders created or bound after they change.
 */
package com.dratenia.hljsearchlibrary.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.EmptyPlaceViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.SearchPosterViewHolder;
import com.dratenia.hljsearchlibrary.adapters.viewholder.SearchHeadNoDataViewHolder;
import com.dratenia.hljsearchlibrary.adapters.viewholder.SearchHeaderViewHolder;
import com.dratenia.hljsearchlibrary.adapters.viewholder.SearchProductFilterHeaderViewHolder;
import com.dratenia.hljsearchlibrary.adapters.viewholder.SearchProductLikeHeaderViewHolder;
import com.dratenia.hljsearchlibrary.adapters.viewholder.SearchProductLinerViewHolder;
import com.dratenia.hljsearchlibrary.adapters.viewholder.SearchProductLiveLinerItemViewHolder;
import com.dratenia.hljsearchlibrary.adapters.viewholder.SearchProductLiveStaggerItemViewHolder;
import com.dratenia.hljsearchlibrary.adapters.viewholder.SearchProductRecommendLinerViewHolder;
import com.dratenia.hljsearchlibrary.adapters.viewholder.SearchProductRecommendStaggerViewHolder;
import com.dratenia.hljsearchlibrary.adapters.viewholder.SearchProductStaggeredViewHolder;
import com.dratenia.hljsearchlibrary.interf.OnProductHeadFilterListener;
import com.dratenia.hljsearchlibrary.model.SearchProduct;
import com.dratenia.hljsearchlibrary.model.SearchResultFeed;

import java.util.List;

public class SearchProductLinerResultAdapter extends BaseSearchGroupAdapter {

    /**
     * Receives filter-header events relayed from the filter header holder; it may be null, and the
     * relay checks for that.
     */
    private OnProductHeadFilterListener mOnProductHeadFilterListener;
    /**
     * Passed to the filter header when it is bound, and also decides whether setLikeData adds the
     * no-result group.
     */
    private boolean currentFilter;
    /**
     * Controls the headers of groups 2 and 7 and the top space of the first linear product row in
     * group 2.
     */
    private boolean hasFilterHead;
    /**
     * Read only in onCreateViewHolder, so holders created earlier keep their linear or staggered
     * layout until they are recreated.
     */
    private boolean isLinearType;

    public void setLinearType(boolean linearType) {
        isLinearType = linearType;
    }

    public void setOnProductHeadFilterListener(OnProductHeadFilterListener listener) {
        mOnProductHeadFilterListener = listener;
    }

    public void setHasFilterHead(boolean hasFilterHead) {
        this.hasFilterHead = hasFilterHead;
    }

    public void setCurrentFilter(boolean currentFilter) {
        this.currentFilter = currentFilter;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        // Each call builds new params with full span. Holders that are returned without them
        // (types 7 and 8, and the staggered variants) take a single column of the staggered grid.
        StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setFullSpan(true);
        switch (viewType) {
            case 2: {
                //头
                SearchHeaderViewHolder holder = new SearchHeaderViewHolder(parent);
                holder.itemView.setLayoutParams(params);
                return holder;
            }
            case 4: {
                // Type 4 wraps the shared footerView; getItemViewType returns it for every row of
                // group 6.
                ExtraBaseViewHolder holder = new ExtraBaseViewHolder(footerView);
                holder.itemView.setLayoutParams(params);
                return holder;
            }
            case 9: {
                //猜你喜欢头
                SearchProductLikeHeaderViewHolder holder = new SearchProductLikeHeaderViewHolder(
                        parent);
                holder.itemView.setLayoutParams(params);
                return holder;
            }
            case 6: {
                //筛选头
                SearchProductFilterHeaderViewHolder holder = new SearchProductFilterHeaderViewHolder(
                        parent);
                // The relay reads the field when the event fires, so a listener set after the
                // holder was created still receives events.
                holder.setOnProductHeadFilterListener(new OnProductHeadFilterListener() {
                    @Override
                    public void onHeadFilter(boolean isFilter) {
                        if (mOnProductHeadFilterListener != null) {
                            mOnProductHeadFilterListener.onHeadFilter(isFilter);
                        }
                    }
                });

                holder.itemView.setLayoutParams(params);
                return holder;
            }
            case 10: {
                //无结果
                SearchHeadNoDataViewHolder holder = new SearchHeadNoDataViewHolder(parent);
                holder.itemView.setLayoutParams(params);
                return holder;
            }
            case 8: {
                //广告
                return new SearchPosterViewHolder(parent);
            }
            case 7: {
                return new SearchProductStaggeredViewHolder(parent);
            }
            case 103: {
                //推荐商品
                if (isLinearType) {
                    SearchProductRecommendLinerViewHolder holder =
                            new SearchProductRecommendLinerViewHolder(parent);
                    holder.itemView.setLayoutParams(params);
                    return holder;
                }
                else {
                    return new SearchProductRecommendStaggerViewHolder(parent);
                }

            }
            case 104: {
                //引用商品直播
                if (isLinearType) {
                    SearchProductLiveLinerItemViewHolder holder =
                            new SearchProductLiveLinerItemViewHolder(parent);
                    holder.itemView.setLayoutParams(params);
                    return holder;
                }
                else {
                    return new SearchProductLiveStaggerItemViewHolder(parent);
                }
            }
        }

        // Type 3 is what getTypeProductLive returns for groups other than 5 when the product has
        // no live id.
        if (viewType == 3) {
            //商品
            if (isLinearType) {
                SearchProductLinerViewHolder holder = new SearchProductLinerViewHolder(parent);
                holder.itemView.setLayoutParams(params);
                return holder;
            }
            else {
                return new SearchProductStaggeredViewHolder(parent);
            }
        }


        return new EmptyPlaceViewHolder(parent);
    }


    @Override
    public void setData(List<SearchResultFeed> feeds) {
        // Example: 6 feeds plus a recommend item give count 7 for group 2. Null or empty feeds
        // give 0, or 1 when a recommend item exists.
        this.data = feeds;
        int count =
                CommonUtil.isCollectionEmpty(feeds) ? 0 : feeds.size();
        if (searchProductRecommend != null) {
            count++;
        }
        setFooterGroup();
        setGroup(2,
                2,
                count);
    }

    @Override
    public void setLikeData(List<SearchResultFeed> feeds) {
        super.setLikeData(feeds);
        // Continues only when data is empty and currentFilter is true. It then adds group 7 with
        // one row, which is typed 10 (no result) and has header type 6 when hasFilterHead is set.
        if (!CommonUtil.isCollectionEmpty(data) || !currentFilter) {
            return;
        }
        //无搜索结果
        setGroup(2,
                7,
                1);

    }

    @Override
    public void onBindChildViewHolder(
            BaseViewHolder holder,
            int index,
            int position,
            int chpos) {
        // itemViewType is used for staggered binding; the live-row top space checks the group
        // index instead.
        int itemViewType = getItemViewType(index, position, chpos);
        if (holder instanceof SearchProductLinerViewHolder) {
            ((SearchProductLinerViewHolder) holder).setIndex(position);
            ((SearchProductLinerViewHolder) holder).setTrackerData(
                    getItemListType(index),
                    tabName,
                    keyword);
            // In group 2 the first row gets top space only when the filter header is shown. In
            // every other group the first row always gets it.
            if (index == 2) {
                ((SearchProductLinerViewHolder) holder).showTopSpace(position == 0 && hasFilterHead);
            }
            else {
                ((SearchProductLinerViewHolder) holder).showTopSpace(position == 0);
            }

            SearchProduct product = getTypeObject(index, position).parseEntityObj(
                    SearchProduct.class);
            ((SearchProductLinerViewHolder) holder).setView(product, position);
        }
        else if (holder instanceof SearchProductRecommendLinerViewHolder) {
            ((SearchProductRecommendLinerViewHolder) holder).setView(searchProductRecommend);
        }
        else if (holder instanceof SearchProductLiveLinerItemViewHolder) {
            ((SearchProductLiveLinerItemViewHolder) holder).setIndex(position);
            ((SearchProductLiveLinerItemViewHolder) holder).setTrackerData(
                    getItemListType(index),
                    tabName,
                    keyword);
            // Live rows in group 2 base their top space on searchMarkets rather than on
            // hasFilterHead.
            if (index == 2) {
                ((SearchProductLiveLinerItemViewHolder) holder).showTopSpace(
                        position == 0 && !CommonUtil.isCollectionEmpty(searchMarkets));
            }
            else {
                ((SearchProductLiveLinerItemViewHolder) holder).showTopSpace(
                        position == 0);
            }
            ((SearchProductLiveLinerItemViewHolder) holder).setView(getTypeObject(index,
                    position).parseEntityObj(SearchProduct.class), position);

        }
        else if (holder instanceof SearchProductStaggeredViewHolder) {
            ((SearchProductStaggeredViewHolder) holder).setIndex(position);
            ((SearchProductStaggeredViewHolder) holder).setTrackerData(getItemListType(index),
                    tabName,
                    keyword);

            SearchProduct product = getTypeObject(index, position).parseEntityObj(
                    SearchProduct.class);
            if (itemViewType == 7) {
                ((SearchProductStaggeredViewHolder) holder).setView(product, position);
            }
            else {
                ((SearchProductStaggeredViewHolder) holder).setView(product, position);
            }
        }
        else if (holder instanceof SearchProductRecommendStaggerViewHolder) {
            ((SearchProductRecommendStaggerViewHolder) holder).setView(searchProductRecommend);
        }
        else if (holder instanceof SearchProductLiveStaggerItemViewHolder) {
            ((SearchProductLiveStaggerItemViewHolder) holder).setIndex(position);
            ((SearchProductLiveStaggerItemViewHolder) holder).setTrackerData(
                    getItemListType(index),
                    tabName,
                    keyword);
            ((SearchProductLiveStaggerItemViewHolder) holder).setView(getTypeObject(index,
                    position).parseEntityObj(SearchProduct.class),
                    position);

        }
        else if (holder instanceof SearchPosterViewHolder) {
            ((SearchPosterViewHolder) holder).setView(getTypeObject(
                    index,
                    position).parseEntityObj(Poster.class),
                    position);
        }
    }

    @Override
    public void onBindGroupHeaderViewHolder(BaseViewHolder holder, int index, int position) {
        // The like header always gets a fixed title, and the filter header reflects currentFilter.
        if (holder instanceof SearchProductLikeHeaderViewHolder) {
            ((SearchProductLikeHeaderViewHolder) holder).setView("为你推荐");
        }
        else if (holder instanceof SearchProductFilterHeaderViewHolder) {
            ((SearchProductFilterHeaderViewHolder) holder).setView(currentFilter);
        }
    }

    @Override
    public int getItemViewType(int index, int position, int chpos) {
        switch (index) {
            // Traced examples: with 10 products, position 4 is the recommend row and position 5
            // shows product 4. With 3 products, position 3 is the recommend row.
            case 2: {
                // the recommend item sits at position 4, or after the last product when fewer
                if (searchProductRecommend != null) {
                    if (CommonUtil.getCollectionSize(data) > 4) {
                        if (position == 4) {
                            return 103;
                        }
                    }
                    else {
                        if (position == CommonUtil.getCollectionSize(data)) {
                            return 103;
                        }
                    }

                }
                return getTypeProductLive(index, position);
            }
            // Group 6 rows use the footer type 4 and the single group 7 row uses type 10. Unlisted
            // groups return 0, which creates an EmptyPlaceViewHolder.
            case 6: {
                return 4;
            }
            case 7: {
                return 10;
            }
            case 5: {
                return getTypeProductLive(index, position);
            }
        }
        return 0;
    }


    /**
     * The live check comes first, so a shopProduct with a live id above 0 is type 104 in both
     * group 2 and group 5. After that, group 5 gives 8 for posters and 7 for everything else, and
     * other groups give 3.
     */
    private int getTypeProductLive(int index, int position) {
        SearchResultFeed feed = getTypeObject(index, position);
        SearchProduct product = null;
        if ("shopProduct".equals(feed.getEntityType())) {
            product = feed.parseEntityObj(SearchProduct.class);
        }
        if (product != null
                && product.getSearchProductLive() != null
                && product.getSearchProductLive()
                .getId() > 0) {
            return 104;
        }
        if (index == 5) {
            if ("shopProduct".equals(feed.getEntityType())) {

                return 7;
            }
            else {
                if ("poster".equals(feed.getEntityType())) {
                    return 8;
                }
            }
            return 7;
        }

        return 3;
    }

    @Override
    public boolean hasGroupHeader(int index, int position) {
        switch (index) {
            //商品的头
            case 2: {
                return !CommonUtil.isCollectionEmpty(data) && hasFilterHead;
            }
            // Groups 3, 4 and 5 show their header only when their backing list is non-empty.
            case 3: {
                return !CommonUtil.isCollectionEmpty(recommendData);
            }
            case 4: {
                return !CommonUtil.isCollectionEmpty(parentData);
            }
            case 5: {
                //猜你喜欢大头
                return !CommonUtil.isCollectionEmpty(likeData);
            }
            case 7: {
                return hasFilterHead;
            }
        }
        return false;
    }

    /**
     * Reverses the recommend-row insertion for group 2. For example, with 10 products, position 6
     * maps to feed 5. The recommend position itself is left unchanged, but that row is bound from
     * searchProductRecommend rather than from a feed.
     */
    private int getChildPos(int index, int position) {
        if (index == 2) {
            if (searchProductRecommend != null) {
                if (CommonUtil.getCollectionSize(data) > 4) {
                    if (position > 4) {
                        return position - 1;
                    }
                }
                else {
                    if (position > CommonUtil.getCollectionSize(
                            data)) {
                        return position - 1;
                    }
                }
                return position;
            }
        }
        return position;
    }

    @Override
    public SearchResultFeed getTypeObject(int index, int position) {
        List<SearchResultFeed> list = getTypeLists(index);
        position = getChildPos(index, position);
        // Positions past the list, such as the recommend slot at position 3 with 3 products, get a
        // new empty SearchResultFeed instead of null.
        if (position < CommonUtil.getCollectionSize(list)) {
            return list.get(position);
        }
        return new SearchResultFeed();
    }

    /**
     * Groups 3 and 4 share header type 2, group 5 uses 9, and groups 2 and 7 use the filter header
     * type 6. hasGroupHeader decides whether each header actually appears.
     */
    @Override
    public int getGroupHeaderType(int index) {
        switch (index) {
            case 3:
            case 4: {
                //商家头
                return 2;
            }
            case 5: {
                return 9;
            }
            case 7:
            case 2: {
                //筛选头
                return 6;
            }

        }
        return 0;
    }
}
