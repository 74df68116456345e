package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the unserved pull-to-refresh library: pull-to-refresh around the RecyclerView of a staggered
 * grid (the caller sets its layout manager), ready to pull when the list is at its top.
 */
public class PullToRefreshVerticalStaggeredRecyclerView extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshVerticalStaggeredRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshVerticalStaggeredRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        return new RecyclerView(context);
    }

    @Override
    protected boolean isReadyForPullStart() {
        return !getRefreshableView().canScrollVertically(-1);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return !getRefreshableView().canScrollVertically(1);
    }
}
