/*
 * Wraps a ParentRecyclerView in the pull-to-refresh framework's vertical container. It allows only
 * pull-down refresh, and only while refresh is enabled and both the list and its nested child are
 * at the top.
 */
package com.dratenia.hljcommonviewlibrary.widgets.nested;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.dratenia.hljcommonviewlibrary.R;

public class PullToRefreshParentRecyclerView extends PullToRefreshBase<ParentRecyclerView> {

    private boolean refreshable = true;
    private ParentRecyclerView mParentRecyclerView;

    public PullToRefreshParentRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshParentRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected ParentRecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        // Kept in a field because isReadyForPullStart reads it.
        mParentRecyclerView = new ParentRecyclerView(context, attrs);
        mParentRecyclerView.setId(R.id.parent_recycler_view);
        return mParentRecyclerView;
    }

    @Override
    protected boolean isReadyForPullEnd() {

        // Pull from the end never starts.
        return false;
    }

    public boolean isRefreshable() {
        return refreshable;
    }

    public void setRefreshable(boolean refreshable) {
        this.refreshable = refreshable;
    }

    @Override
    protected boolean isReadyForPullStart() {

        // canScrollVertically(-1) being false means the parent is at its top. The layout manager
        // check then also requires the nested child to be at its top, unless ignoreChild is set.
        return isRefreshable() && !mParentRecyclerView.canScrollVertically(-1) && mParentRecyclerView
                .getLayoutManager()
                .canScrollVertically();
    }
}
