/*
 * Binds a draggable list row to one item of type T. setView records the item and its position,
 * then hands drawing to the subclass's setViewData. The getters return whatever was last bound.
 */
package com.dratenia.hljimagelibrary.adapters.viewholders;

import android.content.Context;
import android.view.View;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;

public abstract class BaseDraggableItemViewHolder<T extends Object> extends
        AbstractDraggableItemViewHolder {

    public BaseDraggableItemViewHolder(View itemView) {
        super(itemView);
    }

    public void setView(T item, int itemPosition) {
        setView(itemView.getContext(), item, itemPosition, getItemViewType());
    }

    public void setView(Context context, T item, int itemPosition, int itemViewType) {
        this.itemPosition = itemPosition;
        this.item = item;
        try {
            // Item and position are stored before this call, so getItem and getItemPosition
            // already reflect the new row if drawing throws. Any exception is printed and
            // swallowed rather than reaching the adapter.
            setViewData(context, item, itemPosition, itemViewType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract void setViewData(
            Context context,
            T item,
            int itemPosition,
            int itemViewType);

    private T item;
    private int itemPosition;

    public T getItem() {
        return item;
    }

    public int getItemPosition() {
        return itemPosition;
    }
}
