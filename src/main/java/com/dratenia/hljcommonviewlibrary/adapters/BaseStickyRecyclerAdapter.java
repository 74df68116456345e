/*
 * Adds sticky section headers to the simple recycler adapter. Regular data rows map to a
 * subclass-chosen header id, and other rows get -1. Subclasses supply the header view holder,
 * which is then bound with the item at the given position.
 */
package com.dratenia.hljcommonviewlibrary.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hlj_sticky_header.StickyRecyclerHeadersAdapter;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;

public abstract class BaseStickyRecyclerAdapter<T> extends BaseSimpleRecyclerAdapter<T>
        implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    @Override
    public long getHeaderId(int position) {
        int type = getItemViewType(position);
        // only regular data items get a sticky header
        if (type == TYPE_ITEM) {
            return getStickyHeaderId(getPositionItem(position));
        } else {
            // Header, footer and any non-item row get -1 instead of a subclass id.
            return -1;
        }

    }

    /**
     * Rows that return the same id share one sticky header.
     */
    protected abstract long getStickyHeaderId(T t);

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return onCreateStickyHeaderViewHolder(parent);
    }

    protected abstract RecyclerView.ViewHolder onCreateStickyHeaderViewHolder(ViewGroup parent);

    /**
     * The holder must be a BaseViewHolder, or the cast throws. The item is fetched by adapter
     * position, the same way getHeaderId does it.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder)holder).setView(getPositionItem(position));
    }

}
