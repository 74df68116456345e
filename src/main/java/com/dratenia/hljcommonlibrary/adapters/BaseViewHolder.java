package com.dratenia.hljcommonlibrary.adapters;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base list row holder. It remembers the last bound item and position so click handlers can read
 * them back after binding.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    protected T item;
    protected int itemPosition;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void setView(T item) {
        setView(itemView.getContext(), item, getAdapterPosition(), getItemViewType());
    }

    public void setView(T item, int itemPosition) {
        setView(itemView.getContext(), item, itemPosition, getItemViewType());
    }

    public void setView(Context context, T item, int itemPosition, int itemViewType) {
        // Item and position are stored before binding, so getItem() already returns the new item
        // inside setViewData.
        this.itemPosition = itemPosition;
        this.item = item;
        // One bad item is printed and skipped, so the rest of the list still binds.
        try {
            setViewData(context, item, itemPosition, itemViewType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract void setViewData(
            Context mContext, T item, int position, int viewType);

    public T getItem() {
        return item;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public Context getContext() {
        return itemView.getContext();
    }
}
