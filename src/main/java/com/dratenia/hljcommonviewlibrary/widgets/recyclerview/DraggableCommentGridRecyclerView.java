/*
 * Swaps the draggable media grid's adapter for a DraggableCommentMediaAdapter while keeping the
 * parent's drag setup, media list, chooser launching and callbacks. The parent's initViews calls
 * initAdapter, so this override takes effect there, and the fields it reads must be set before
 * initViews runs.
 */
package com.dratenia.hljcommonviewlibrary.widgets.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.dratenia.hljcommonviewlibrary.adapters.DraggableCommentMediaAdapter;
import com.dratenia.hljcommonviewlibrary.adapters.DraggableMediaAdapter;

/**
 * 可拖拽的媒体列表
 */

public class DraggableCommentGridRecyclerView extends DraggableGridRecyclerView {

    public DraggableCommentGridRecyclerView(Context context) {
        this(context, null);
    }

    public DraggableCommentGridRecyclerView(
            Context context,
            @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DraggableCommentGridRecyclerView(
            Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public DraggableMediaAdapter initAdapter() {
        // When a drag ends, the listener receives the view's shared medias list after the
        // adapter's own handling has run.
        DraggableCommentMediaAdapter adapter = new DraggableCommentMediaAdapter() {
            @Override
            public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
                super.onItemDragFinished(fromPosition, toPosition, result);
                if (DraggableCommentGridRecyclerView.this.onCallbackListener != null) {
                    DraggableCommentGridRecyclerView.this.onCallbackListener.onCallback(
                            DraggableCommentGridRecyclerView.this.medias);
                }
            }
        };
        // Unlike the parent's version, supportImageAndVideo and the drag-range flag are not passed
        // on, so the adapter keeps its own settings for them.
        adapter.setDraggableMediaInterface(this);
        adapter.setEdit(isEdit);
        // Zero, the unset field value, leaves the adapter's own value in place; the same holds for
        // each check below.
        if (imageSize > 0) {
            adapter.setImageSize(imageSize);
        }
        if (imageCountMax > 0) {
            adapter.setImageCountMax(imageCountMax);
        }
        if (videoCountMax > 0) {
            adapter.setVideoCountMax(videoCountMax);
        }
        if (layoutId > 0) {
            adapter.setLayoutId(layoutId);
        }
        if (imageEmptyLayoutId > 0) {
            adapter.setImageEmptyLayoutId(imageEmptyLayoutId);
        }
        return adapter;
    }
}
