/*
 * Abstract RefreshFragment base that plugs into ScrollableHelper. Its nested scrollable view is
 * whatever getScrollableView returns, and it always reports itself as enabled. Scrolling to top or
 * bottom does nothing unless a subclass overrides it. It also holds a tab-text listener for
 * subclasses to call.
 */
package com.dratenia.hljcommonlibrary.views.fragments;

import com.dratenia.hljcommonlibrary.adapters.OnTabTextChangeListener;

import android.view.View;

import com.dratenia.hljcommonlibrary.views.widgets.ScrollableHelper;

/**
 * 用于界面内嵌套滚动
 *
 */
public abstract class ScrollAbleFragment extends RefreshFragment implements ScrollableHelper.ScrollableContainer{
    /**
     * Told when the fragment's tab title changes (a list fragment hands it its total count).
     */
    protected OnTabTextChangeListener onTabTextChangeListener;

    public void setOnTabTextChangeListener(OnTabTextChangeListener onTabTextChangeListener) {
        this.onTabTextChangeListener = onTabTextChangeListener;
    }

    @Override
    public View getNestScrollableView() {
        return getScrollableView();
    }

    @Override
    public boolean isDisable() {
        return false;
    }

    @Override
    public void scrollToTop() {

    }
    public void scrollToBottom() {

    }
}
