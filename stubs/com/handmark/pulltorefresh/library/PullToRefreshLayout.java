/*
 * Vertical pull-to-refresh around a new FrameLayout: a pull from the top is allowed unless a set
 * listener refuses, and a pull from the end never is.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the unserved pull-to-refresh library: pull-to-refresh around a FrameLayout that holds the children
 * written inside it; the caller says when a pull may start.
 */
public class PullToRefreshLayout extends PullToRefreshBase<FrameLayout> {

    public interface OnReadyForPullStartListener {
        boolean isReadyForPullStart();
    }

    private OnReadyForPullStartListener onReadyForPullStartListener;

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnReadyForPullStartListener(OnReadyForPullStartListener listener) {
        this.onReadyForPullStartListener = listener;
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected FrameLayout createRefreshableView(Context context, AttributeSet attrs) {
        return new FrameLayout(context);
    }

    @Override
    protected boolean isReadyForPullStart() {
        return onReadyForPullStartListener == null || onReadyForPullStartListener.isReadyForPullStart();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return false;
    }
}
