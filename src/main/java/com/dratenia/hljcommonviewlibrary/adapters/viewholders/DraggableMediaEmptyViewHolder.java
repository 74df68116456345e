/*
 * Shows an empty square cell in a draggable media grid. A tap on the cell records a view click and
 * asks the DraggableMediaInterface, if one is set, to add media of the type the cell was built
 * with.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljcommonviewlibrary.interfaces.DraggableMediaInterface;
import com.dratenia.hljimagelibrary.adapters.viewholders.BaseDraggableItemViewHolder;

public class DraggableMediaEmptyViewHolder extends BaseDraggableItemViewHolder {

    @BindView(R2.id.layout_empty)
    View layoutEmpty;

    private DraggableMediaInterface draggableMediaInterface;

    /**
     * size sets both the width and the height of the empty layout, in pixels. type is captured for
     * the click handler.
     */
    public DraggableMediaEmptyViewHolder(View itemView, int size, final int type) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        layoutEmpty.getLayoutParams().width = size;
        layoutEmpty.getLayoutParams().height = size;

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HljViewTracker.fireViewClickEvent(view);
                // When no interface is set, a tap is still recorded by the tracker but does
                // nothing else.
                if (draggableMediaInterface != null) {
                    draggableMediaInterface.onMediaAdd(type);
                }
            }
        });
    }

    public void setDraggableMediaInterface(DraggableMediaInterface draggableMediaInterface) {
        this.draggableMediaInterface = draggableMediaInterface;
    }

    /**
     * The empty cell shows no item data, so there is nothing to bind.
     */
    @Override
    protected void setViewData(Context context, Object item, int position, int viewType) {

    }
}
