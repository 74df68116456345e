/*
 * Stands between the pager and an optional outer listener, restyling the dots on each selection
 * before forwarding it. The scroll callbacks pass through unchanged. The outer listener can be set
 * or replaced at any time, and while it is null the events are simply dropped.
 */
package com.dratenia.hljcommonlibrary.views.widgets.recyclerbanner;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Marks the dot of the selected page (image pageIndicatorId[1], the others [0]) and passes the
 * events on.
 */
public class BannerPageChangeListener implements OnPageChangeListener {

    private final List<ImageView> pointViews;
    /**
     * Needs at least two entries: index 0 for an unselected dot and 1 for the selected one.
     */
    private final int[] pageIndicatorId;
    private OnPageChangeListener onPageChangeListener;

    public BannerPageChangeListener(List<ImageView> pointViews, int[] pageIndicatorId) {
        this.pointViews = pointViews;
        this.pageIndicatorId = pageIndicatorId;
    }

    public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    @Override
    public void onPageSelected(int position) {
        // A position past the last dot leaves every dot unselected rather than failing.
        for (int i = 0; i < pointViews.size(); i++) {
            pointViews.get(i)
                    .setImageResource(pageIndicatorId[i == position ? 1 : 0]);
        }
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (onPageChangeListener != null) {
            onPageChangeListener.onScrolled(recyclerView, dx, dy);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (onPageChangeListener != null) {
            onPageChangeListener.onScrollStateChanged(recyclerView, newState);
        }
    }
}
