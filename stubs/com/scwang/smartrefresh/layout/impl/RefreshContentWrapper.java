package com.scwang.smartrefresh.layout.impl;

import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.util.SmartUtil;

import java.util.LinkedList;

/**
 * Stand-in for the unserved SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout; 2.x is served under another package):
 * the content of the layout: finds the view in it that scrolls, and says from it whether a pull down may refresh
 * (it is at its top) and a pull up may load more (it is at its end).
 */
public class RefreshContentWrapper {

    protected View mContentView;
    protected View mScrollableView;
    protected boolean mEnableRefresh = true;
    protected boolean mEnableLoadMore = true;

    public RefreshContentWrapper(View contentView) {
        this.mContentView = contentView;
        this.mScrollableView = contentView;
    }

    public View getView() {
        return mContentView;
    }

    /** Called by the layout once it holds the content. */
    public void setUpComponent(RefreshKernel kernel) {
        findScrollableView(mContentView, kernel);
    }

    protected void findScrollableView(View content, RefreshKernel kernel) {
        mScrollableView = findScrollableViewInternal(content, true);
    }

    /**
     * The first view, breadth first, that scrolls (the content itself too when selfAble); the content when none
     * does.
     */
    protected View findScrollableViewInternal(View content, boolean selfAble) {
        LinkedList<View> views = new LinkedList<>();
        views.add(content);
        while (!views.isEmpty()) {
            View view = views.poll();
            if ((selfAble || view != content) && SmartUtil.isContentView(view)) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    views.add(group.getChildAt(i));
                }
            }
        }
        return content;
    }

    public boolean canRefresh() {
        return mEnableRefresh && !mScrollableView.canScrollVertically(-1);
    }

    public boolean canLoadMore() {
        return mEnableLoadMore && !mScrollableView.canScrollVertically(1);
    }
}
