/*
 * Shows a feed of search results as products or posters in a staggered grid, with an optional
 * header view before them and an optional footer view after them. Adapter positions are mapped
 * onto the list with an offset of one when a header is set, and getItemCount adds one slot each
 * for header and footer. getItemViewType picks the header or footer slot first, then the entity
 * type of the item. onCreateViewHolder and onBindViewHolder build and fill the matching holder.
 */
package com.dratenia.hljcardcustomerlibrary.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.SearchPosterViewHolder;
import com.dratenia.hljsearchlibrary.adapters.viewholder.SearchProductStaggeredViewHolder;
import com.dratenia.hljsearchlibrary.model.SearchProduct;
import com.dratenia.hljsearchlibrary.model.SearchResultFeed;

import java.util.List;

public class ReceiveCashProductAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private List<SearchResultFeed> list;
    private View headerView;
    private View footerView;

    public ReceiveCashProductAdapter(Context context) {

    }

    /**
     * Replaces the whole data set; addItems appends to this same list, so it must be called first
     * with a list that can grow.
     */
    public void setList(List<SearchResultFeed> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    public void addItems(List<SearchResultFeed> newList) {
        if (!CommonUtil.isCollectionEmpty(newList)) {
            // New items go just before the footer slot. With a header, four items and a footer,
            // the count is 6, so the index is 5 and the footer moves to the end.
            int index = getItemCount() - getFooterCount();
            list.addAll(newList);
            notifyItemRangeInserted(index, newList.size());
        }
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    @Override
    public int getItemViewType(int position) {
        // The header check comes before the footer check, so position 0 is the header even when
        // the footer also exists.
        if (position == 0 && headerView != null) {
            return ITEM_TYPE_HEADER_VIEW;
        }
        if (footerView != null && position == getItemCount() - 1) {
            return ITEM_TYPE_FOOTER_VIEW;
        } else {
            return getType(getItem(position));
        }
    }

    private int getType(SearchResultFeed item) {
        // Any entity type other than "shopProduct" or "poster" falls back to the product layout.
        if ("shopProduct".equals(item.getEntityType())) { // 商品
            return ITEM_TYPE_PRODUCT;
        } else if ("poster".equals(item.getEntityType())) {
            return ITEM_TYPE_POSTER;
        }
        return ITEM_TYPE_PRODUCT;

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // These parameters are only applied to the header and footer views.
        StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager
                .LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Full span makes the header or footer cover every column of the staggered grid instead of
        // one cell.
        params.setFullSpan(true);
        switch (viewType) {
            case ITEM_TYPE_HEADER_VIEW:
                headerView.setLayoutParams(params);
                return new ExtraBaseViewHolder(headerView);
            case ITEM_TYPE_FOOTER_VIEW:
                footerView.setLayoutParams(params);
                return new ExtraBaseViewHolder(footerView);
            case ITEM_TYPE_PRODUCT:
                return new SearchProductStaggeredViewHolder(parent);
            case ITEM_TYPE_POSTER:
                return new SearchPosterViewHolder(parent);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof SearchProductStaggeredViewHolder) {
            SearchProductStaggeredViewHolder viewHolder = (SearchProductStaggeredViewHolder) holder;
            // The index counts list items only. With a header, adapter position 3 gives index 2.
            viewHolder.setIndex(headerView == null ? position : position - 1);
            viewHolder.setTagName("article_item");
            viewHolder.setView(getItem(position).parseEntityObj(SearchProduct
                    .class), position);
        } else if (holder instanceof SearchPosterViewHolder) {
            SearchPosterViewHolder viewHolder = (SearchPosterViewHolder) holder;
            viewHolder.setView(getItem(position).parseEntityObj(Poster.class), position);
        }
    }

    private static final int ITEM_TYPE_PRODUCT = 1;
    private final static int ITEM_TYPE_HEADER_VIEW = 2;
    private final static int ITEM_TYPE_FOOTER_VIEW = 3;
    private final static int ITEM_TYPE_POSTER = 4;

    /**
     * Returns 1 when a footer view is set and 0 otherwise; getItemCount and addItems use it to
     * keep the footer as the last slot.
     */
    public int getFooterCount() {
        return footerView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so with only a header and footer the count is 2.
        int count = CommonUtil.getCollectionSize(list);
        int extraCount = getFooterCount();
        if (headerView != null) {
            extraCount = extraCount + 1;
        }
        count += extraCount;
        return count;
    }

    public SearchResultFeed getItem(int position) {
        // Subtracts the header slot. Passing the header or footer position here would read outside
        // the item range.
        int index = headerView != null ? position - 1 : position;
        return list.get(index);
    }
}
