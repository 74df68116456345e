/*
 * Linear layout manager whose smooth scrolls bring the target item's centre to the centre of the
 * RecyclerView, rather than stopping at the nearest edge. smoothScrollToPosition builds a
 * CenterPosSmoothScroller for each call. LinearSmoothScroller asks calculateDtToFit for the
 * remaining distance once the target view is laid out. The snap preference is ignored, so items
 * before and after the current view get the same centring.
 */
package com.dratenia.hljcommonlibrary.views.widgets.layout_manager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 单个view 长度比较大时，居中layoutmanager
 *
 * 当视窗宽度不能在放下所有item时，不能完全适用。
 *
 */

public class CenterPosLayoutManager extends LinearLayoutManager {

    public CenterPosLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CenterPosLayoutManager(Context context,
                                  @Nullable AttributeSet attrs,
                                  int defStyleAttr,
                                  int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView,
                                       RecyclerView.State state,
                                       int position) {

        // A fresh scroller per call; the State argument is not consulted.
        RecyclerView.SmoothScroller scroller = new CenterPosSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    private static class CenterPosSmoothScroller extends LinearSmoothScroller{
        CenterPosSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart,
                                    int viewEnd,
                                    int boxStart,
                                    int boxEnd,
                                    int snapPreference) {
            // Difference between the box centre and the view centre, which LinearSmoothScroller
            // applies as the view's offset: box 0 to 1000 (centre 500) and view 700 to 900 (centre
            // 800) give -300, moving the view 300 px back so it is centred.
            return (boxStart + (boxEnd - boxStart) / 2) -
                    (viewStart + (viewEnd - viewStart) / 2);
        }
    }
}
