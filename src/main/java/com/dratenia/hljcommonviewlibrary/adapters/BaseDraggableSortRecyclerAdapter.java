package com.dratenia.hljcommonviewlibrary.adapters;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.dratenia.hljimagelibrary.adapters.viewholders.BaseDraggableItemViewHolder;

public abstract class BaseDraggableSortRecyclerAdapter<T> extends BaseSimpleRecyclerAdapter<T>
        implements DraggableItemAdapter<BaseDraggableItemViewHolder> {
    public BaseDraggableSortRecyclerAdapter(){
        // Stable ids are turned on because the drag library tracks a moving item by its id.
        setHasStableIds(true);
    }
    @Override
    public boolean onCheckCanStartDrag(
            BaseDraggableItemViewHolder holder,
            int position,
            int x,
            int y) {
        // Only items whose id is above zero can be dragged, so an id of zero or below pins an item
        // in place.
        return getItemId(position) > 0;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(
            BaseDraggableItemViewHolder holder,
            int position) {
        // The end of the drag range is header count plus data size minus one. For
        // example, with 1 header and 5 items the range is 1 to 5.
        return new ItemDraggableRange(getHeaderViewCount(),
                getHeaderViewCount() + data.size() - 1);
    }

    @Override
    public void onItemDragStarted(int position) {
        // A full rebind at the start and at the end of a drag refreshes every holder's
        // position-dependent view.
        notifyDataSetChanged();
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        if (fromPosition != toPosition) {
            // The removal and the insertion both use the position with headers taken off.
            T item = data.remove(getItemPosition(fromPosition));
            data.add(getItemPosition(toPosition), item);
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        // Always true, so any position in the drag range accepts a drop; reordering happens
        // through onMoveItem.
        return true;
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewData(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            // regular data item
            case TYPE_ITEM:
                if(holder instanceof BaseDraggableItemViewHolder){
                    ((BaseDraggableItemViewHolder) holder).setView(getPositionItem(position),
                            getItemPosition(position));
                }
                break;
        }
    }
}
