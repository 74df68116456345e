/*
 * Draggable item holder for a Photo that stands for an empty slot: binding any model at any
 * position or view type only makes imgEmpty visible, and it reads nothing from the Photo.
 */
package com.dratenia.hljnotelibrary.adapters.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljimagelibrary.adapters.viewholders.BaseDraggableItemViewHolder;

public class DraggableNoteVideoEmptyViewHolder extends BaseDraggableItemViewHolder<Photo> {
    ImageView imgEmpty;

    protected DraggableNoteVideoEmptyViewHolder() {
        super(null);
    }


    @Override
    protected void setViewData(Context mContext, Photo model, int position, int viewType) {
        imgEmpty.setVisibility(View.VISIBLE);
    }

}
