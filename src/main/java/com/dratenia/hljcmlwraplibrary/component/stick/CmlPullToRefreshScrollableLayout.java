/*
 * Pull-to-refresh wrapper whose refreshable child is a new CmlScrollableLayout. Only vertical
 * pulls from the start are allowed, and only while refreshing is enabled, the layout reports
 * isHeadTop, and either awaysRefresh is set or the layout reports isScrollableViewTop.
 */
package com.dratenia.hljcmlwraplibrary.component.stick;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class CmlPullToRefreshScrollableLayout extends PullToRefreshBase<CmlScrollableLayout> {
    private CmlScrollableLayout scrollableLayout;
    private boolean awaysRefresh;// 在tab不是顶部item的时候，是否能下拉刷新
    private boolean refreshable = true;//是否允许刷新

    public CmlPullToRefreshScrollableLayout(Context context, AttributeSet attrs) {
        super(
                context,
                attrs);
    }


    public CmlPullToRefreshScrollableLayout(Context context) {
        super(context);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected CmlScrollableLayout createRefreshableView(Context context, AttributeSet attrs) {
        scrollableLayout = new CmlScrollableLayout(context);
        return scrollableLayout;
    }

    public boolean isAwaysRefresh() {
        return awaysRefresh;
    }

    public void setAwaysRefresh(boolean awaysRefresh) {
        this.awaysRefresh = awaysRefresh;
    }

    public boolean isRefreshable() {
        return refreshable;
    }

    public void setRefreshable(boolean refreshable) {
        this.refreshable = refreshable;
    }

    @Override
    protected boolean isReadyForPullStart() {

        // Conditions are checked in this order, and the last one is short-circuited: with
        // awaysRefresh true a pull can start even when the inner scrollable view is not at its
        // top.
        return isRefreshable() && scrollableLayout.isHeadTop() && (isAwaysRefresh() || scrollableLayout
                .isScrollableViewTop());


    }

    @Override
    protected boolean isReadyForPullEnd() {
        // The bottom end is never ready, so only a pull from the top can start a refresh.
        return false;
    }
}
