/*
 * Linear layout manager whose smooth scrolls align the target item with the start of the list and
 * then shift the result by a fixed offset. The offset is passed into each new scroller when a
 * scroll starts.
 */
package com.dratenia.hlj_widget.recycler.layout_manager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothLinearLayoutManager extends LinearLayoutManager {

    /**
     * Added to every computed scroll distance. The scroller takes its own copy, so the value held
     * when smoothScrollToPosition runs is the one used.
     */
    private int offset = 0;

    public SmoothLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new SmoothScroller(recyclerView.getContext(), offset);
        smoothScroller.setTargetPosition(position);
        this.startSmoothScroll(smoothScroller);
    }

    private static class SmoothScroller extends LinearSmoothScroller {

        private int offset;

        SmoothScroller(Context context, int offset) {
            super(context);
            this.offset = offset;
        }

        @Override
        protected int getVerticalSnapPreference() {
            // Applies only to vertical scrolling; horizontal scrolls keep the default preference.
            return SNAP_TO_START;
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            int result = super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference);
            return result + offset;
        }

    }

}
