package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the unserved pull-to-refresh library: pull-to-refresh around a vertical RecyclerView, ready to pull
 * when the list is at its top.
 */
public class PullToRefreshVerticalRecyclerView extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshVerticalRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshVerticalRecyclerView(Context context, AttributeSet attrs) {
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

    /**
     * Whether the list's size follows its content; false fixes it (RecyclerView.setHasFixedSize).
     */
    public void setNeedChangeSize(boolean needChangeSize) {
        getRefreshableView().setHasFixedSize(!needChangeSize);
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
