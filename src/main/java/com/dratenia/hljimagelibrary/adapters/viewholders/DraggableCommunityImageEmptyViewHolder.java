/*
 * Row holder for an empty slot in a draggable photo list; binding ignores the photo and only makes
 * imgEmpty visible.
 */
package com.dratenia.hljimagelibrary.adapters.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dratenia.hljcommonlibrary.models.Photo;

public class DraggableCommunityImageEmptyViewHolder extends BaseDraggableItemViewHolder<Photo> {

    @Override
    protected void setViewData(Context context, Photo item, int itemPosition, int itemViewType) {
        imgEmpty.setVisibility(View.VISIBLE);
    }

    ImageView imgEmpty;

    protected DraggableCommunityImageEmptyViewHolder(View itemView) {
        super(itemView);
    }


}
