/*
 * Draggable holder whose binding draws nothing. The base setView still records the item and
 * position, but setViewData leaves the row's views untouched.
 */
package com.dratenia.hljimagelibrary.adapters.viewholders;

import android.content.Context;
import android.view.View;

public class ExtraDraggableItemViewHolder<T extends Object> extends
        BaseDraggableItemViewHolder {
    public ExtraDraggableItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void setViewData(
            Context context, Object item, int itemPosition, int itemViewType) {

    }
}
