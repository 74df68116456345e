/*
 * Answers a ScrollableLayout's questions about the scrolling view of the current container:
 * whether it is at its top or bottom, and how to fling it. The container is swapped in with
 * setCurrentScrollableContainer. Each query fetches its view afresh and unwraps a pull-to-refresh
 * wrapper to the list inside.
 */
package com.dratenia.hljcommonlibrary.views.widgets;

import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Tells a ScrollableLayout about the list scrolling inside it (the current page's): whether it
 * is at its top, and flings it on.
 */
public class ScrollableHelper {

    /**
     * Null until a container is set; until then every query treats the inner view as absent.
     */
    private ScrollableContainer currentScrollableContainer;

    public interface ScrollableContainer {
        View getScrollableView();

        boolean isDisable();

        default View getNestScrollableView() {
            return getScrollableView();
        }

        default void scrollToTop() {
        }
    }

    /**
     * A scrolling view of its own kind.
     */
    public interface ScrollableViewInterface {
        void flingScrollView(int changeX, int changeY);

        boolean isTop();
    }

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        this.currentScrollableContainer = container;
    }

    public View getScrollableView() {
        if (currentScrollableContainer == null) {
            return null;
        }
        View view = currentScrollableContainer.getScrollableView();
        // The refresh wrapper does not scroll itself, so checks and flings go to the list it
        // holds.
        if (view instanceof PullToRefreshBase) {
            return ((PullToRefreshBase) view).getRefreshableView();
        }
        return view;
    }

    public boolean isDisable() {
        return currentScrollableContainer != null && currentScrollableContainer.isDisable();
    }

    /**
     * Whether the inner list shows its first item from its top (or there is none).
     */
    public boolean isTop() {
        // A disabled container reports not-at-top, so the layout does not bring its header back on
        // a downward drag.
        if (isDisable()) {
            return false;
        }
        View view = getScrollableView();
        // With no view, or a hidden one, there is nothing above to scroll back to, so it counts as
        // at its top.
        if (view == null || view.getVisibility() == View.GONE) {
            return true;
        }
        if (view instanceof ScrollableViewInterface) {
            return ((ScrollableViewInterface) view).isTop();
        }
        // A nested ScrollableLayout is at its top only when its own header and its own list both
        // are.
        if (view instanceof ScrollableLayout) {
            ScrollableLayout layout = (ScrollableLayout) view;
            return layout.isHeadTop() && layout.isScrollableViewTop();
        }
        if (view instanceof RecyclerView || view instanceof AbsListView || view instanceof
                ScrollView || view instanceof WebView || view instanceof AdapterView) {
            // canScrollVertically(-1) is true while content lies above, so its negation means the
            // first item shows from its top.
            return !view.canScrollVertically(-1);
        }
        return !view.canScrollVertically(-1);
    }

    public boolean isBottom() {
        View view = getScrollableView();
        return view == null || !view.canScrollVertically(1);
    }

    /**
     * Hands a fling on to the inner list.
     */
    public void smoothScrollBy(int velocityY) {
        // Views of any other kind are left alone, so the fling is dropped.
        View view = getScrollableView();
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).fling(0, velocityY);
        } else if (view instanceof AbsListView) {
            ((AbsListView) view).fling(velocityY);
        } else if (view instanceof ScrollView) {
            ((ScrollView) view).fling(velocityY);
        } else if (view instanceof WebView) {
            ((WebView) view).flingScroll(0, velocityY);
        } else if (view instanceof ScrollableViewInterface) {
            ((ScrollableViewInterface) view).flingScrollView(0, velocityY);
        }
    }
}
