package com.dratenia.hljcommonviewlibrary.adapters;

/***
 * 评论的media item
 */
public class DraggableCommentMediaAdapter extends DraggableMediaAdapter {

    /**
     * Same layout as the base class, except the image add slot sits after all media (images and
     * videos), not right after the images, so no media row follows an add slot.
     */
    @Override
    public int getItemViewType(int position) {
        if (getHeaderViewCount() > 0 && position == 0) {
            return 1;
        }
        if (showImageEmpty() && (position - getHeaderViewCount() == getMediaCount())) {
            return 3;
        }
        if (showVideoEmpty() && position == getItemCount() - 1) {
            return 4;
        }
        if (showMediaEmpty() && position == getItemCount() - 1) {
            return 5;
        }
        return 2;
    }

    @Override
    protected int getRealIndex(int position) {
        return position - getHeaderViewCount();
    }

}
