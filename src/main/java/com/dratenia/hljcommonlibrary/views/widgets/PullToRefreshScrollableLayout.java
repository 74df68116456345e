/*
 * Wraps a ScrollableLayout in a pull-to-refresh container that can only be pulled from the top
 * edge. A pull starts only when refreshing is allowed, the layout's header has scrolled fully back
 * and the inner list is at its own top. So a downward drag that the layout can still use to bring
 * its header back is never taken as a pull.
 */
package com.dratenia.hljcommonlibrary.views.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * A ScrollableLayout that can be pulled down to refresh while its header and list are at the
 * top.
 */
public class PullToRefreshScrollableLayout extends PullToRefreshBase<ScrollableLayout> {

    /**
     * Kept so isReadyForPullStart can ask this view where its header and its list stand.
     */
    private ScrollableLayout scrollableLayout;
    private boolean refreshable = true;

    public PullToRefreshScrollableLayout(Context context) {
        super(context);
    }

    public PullToRefreshScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected ScrollableLayout createRefreshableView(Context context, AttributeSet attrs) {
        scrollableLayout = new ScrollableLayout(context, attrs);
        return scrollableLayout;
    }

    public boolean isRefreshable() {
        return refreshable;
    }

    public void setRefreshable(boolean refreshable) {
        this.refreshable = refreshable;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return isRefreshable() && scrollableLayout.isHeadTop() && scrollableLayout.isScrollableViewTop();
    }

    /**
     * Never ready, so there is no pull from the bottom edge.
     */
    @Override
    protected boolean isReadyForPullEnd() {
        return false;
    }
}
