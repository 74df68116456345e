/*
 * Keeps its own copy of the data: setData replaces it and addData appends and announces only the
 * new range, shifted down past the header row. The header and footer are single views given by the
 * caller and used as whole rows, so each is pulled out of any old parent before being wrapped.
 * Binding goes through onBindViewData, which subclasses may call or override.
 */
package com.dratenia.hljcommonviewlibrary.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of one kind of item with an optional header view before the items and footer view after them. View types:
 * 1 the header, 2 an item, 3 the footer. Item rows are made by getItemViewHolder and bound with their item and
 * their position in the data.
 */
public abstract class BaseSimpleRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected static final int TYPE_HEADER = 1;
    protected static final int TYPE_ITEM = 2;
    protected static final int TYPE_FOOTER = 3;

    /**
     * Only ever cleared and filled, never replaced, so getData returns the live list the adapter
     * reads from.
     */
    protected List<T> data = new ArrayList<>();
    private View headerView;
    private View footerView;

    protected abstract RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent);

    public void setData(List<T> data) {
        // The caller's list is copied rather than kept; null just empties the data.
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        // Example: with a header and 4 items, the new rows start at adapter position 5, and any
        // footer moves down after them.
        int start = getHeaderViewCount() + this.data.size();
        this.data.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public List<T> getData() {
        return data;
    }

    public void setHeaderView(View headerView) {
        // Adding or removing a header shifts every position, so the whole list is refreshed.
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        notifyDataSetChanged();
    }

    public int getHeaderViewCount() {
        return headerView == null ? 0 : 1;
    }

    public int getFooterViewCount() {
        return footerView == null ? 0 : 1;
    }

    /** The position in the data of the row at an adapter position. */
    public int getItemPosition(int position) {
        // Example: with a header, adapter position 3 is data index 2, and the header row itself
        // maps to -1.
        return position - getHeaderViewCount();
    }

    public T getPositionItem(int position) {
        return data.get(getItemPosition(position));
    }

    @Override
    public int getItemCount() {
        return getHeaderViewCount() + data.size() + getFooterViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderViewCount()) {
            return TYPE_HEADER;
        }
        // Any position past the items is typed as the footer.
        if (position >= getHeaderViewCount() + data.size()) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                return new ExtraBaseViewHolder(detached(headerView));
            case TYPE_FOOTER:
                return new ExtraBaseViewHolder(detached(footerView));
            default:
                return getItemViewHolder(parent);
        }
    }

    /**
     * A view has at most one parent and adding it to another throws IllegalStateException, so it
     * is removed from its old parent, such as an earlier holder's row, first.
     */
    private static View detached(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewData(holder, position);
    }

    @SuppressWarnings("unchecked")
    public void onBindViewData(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header and footer rows, and item holders that are not BaseViewHolder, are left for the
        // subclass to bind.
        if (getItemViewType(position) == TYPE_ITEM && holder instanceof BaseViewHolder) {
            ((BaseViewHolder<T>) holder).setView(getPositionItem(position), getItemPosition(position));
        }
    }
}
