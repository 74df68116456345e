package com.dratenia.hljcommonlibrary.views.fragments;

import android.view.View;

import com.dratenia.hljcommonlibrary.views.widgets.ScrollableHelper;

/**
 * 用于界面内嵌套滚动
 *
 */
public abstract class ScrollAbleFragment extends RefreshFragment implements ScrollableHelper.ScrollableContainer{
    /**
     * Nested scrolling uses the same view that subclasses expose through getScrollableView.
     */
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
