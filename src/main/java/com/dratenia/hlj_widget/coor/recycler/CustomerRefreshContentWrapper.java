/*
 * Extends SmartRefreshLayout's content wrapper so that the search for the scrollable view also
 * hooks any CoordinatorLayout met along the way. findScrollableView keeps descending through
 * findScrollableViewInternal while the current candidate is a nested-scrolling parent that is not
 * also a nested-scrolling child. Outside edit mode, each candidate goes to checkCoordinatorLayout.
 * For a CoordinatorLayout, that method turns off the refresh layout's nested scrolling and
 * attaches AppBarLayout offset listeners. Those listeners write mEnableRefresh and mEnableLoadMore
 * through one shared CoordinatorLayoutListener.
 */
package com.dratenia.hlj_widget.coor.recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingParent;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.impl.RefreshContentWrapper;
import com.scwang.smartrefresh.layout.listener.CoordinatorLayoutListener;

public class CustomerRefreshContentWrapper extends RefreshContentWrapper {

    public CustomerRefreshContentWrapper(View contentView) {
        super(contentView);
    }

    @Override
    protected void findScrollableView(View content, RefreshKernel kernel) {
        this.mScrollableView = null;
        CoordinatorLayoutListener listener = null;
        boolean isEditMode = mContentView.isInEditMode();
        View scrollableView = content;
        // Runs at least once while mScrollableView is null. It continues only while the last
        // candidate is a parent-only nested-scrolling container.
        while (mScrollableView == null || (mScrollableView instanceof NestedScrollingParent
                && !(mScrollableView instanceof NestedScrollingChild))) {
            scrollableView = findScrollableViewInternal(scrollableView, this.mScrollableView == null);
            // The search returning the same view means it cannot go deeper, and this break
            // prevents an endless loop.
            if (scrollableView == this.mScrollableView) { break; }
            if (!isEditMode) {
                // Created lazily once and reused for every candidate, so all AppBarLayouts report
                // into the same two fields.
                if (listener == null) {
                    listener = (enableRefresh, enableLoadMore) -> {
                        mEnableRefresh = enableRefresh;
                        mEnableLoadMore = enableLoadMore;
                    };
                }
                checkCoordinatorLayout(CustomerRefreshContentWrapper.this,
                        scrollableView,
                        kernel,
                        listener);
            }
            this.mScrollableView = scrollableView;
        }
    }

    public static void checkCoordinatorLayout(
            CustomerRefreshContentWrapper wrapper,
            View target,
            RefreshKernel manager,
            CoordinatorLayoutListener cl) {
        try {
            // Only CoordinatorLayout targets are touched, and any Throwable raised while doing so
            // is swallowed.
            if (target instanceof CoordinatorLayout) {
                manager.getRefreshLayout()
                        .setEnableNestedScroll(false);
                wrapperCoordinatorLayout(wrapper, (CoordinatorLayout) target, cl);
            }
        } catch (Throwable ignored) {}
    }

    private static void wrapperCoordinatorLayout(
            CustomerRefreshContentWrapper wrapper,
            ViewGroup parent,
            CoordinatorLayoutListener listener) {
        // Walks the direct children from last to first, and every AppBarLayout found gets its own
        // offset listener.
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View child = parent.getChildAt(i);
            if (child instanceof AppBarLayout) {
                ((AppBarLayout) child).addOnOffsetChangedListener(
                        (AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
                    // Refresh is allowed only while the app bar is fully expanded (offset 0).
                    // Load-more needs wrapper.canLoadMore and a fully collapsed bar. Example: with
                    // a range of 300, an offset of -300 gives 0 <= 0, which is true; an offset of
                    // -120 gives 180, which is false.
                    listener.onCoordinatorUpdate(verticalOffset >= 0,
                            wrapper.canLoadMore() && appBarLayout.getTotalScrollRange() + verticalOffset <= 0);
                });
            }
        }
    }
}
