/*
 * Decides whether the current scrollable child is scrolled to its top and passes flings on to it.
 * The child is resolved through getScrollableView from a ScrollableContainer, unwrapped from
 * PullToRefreshBase when needed. isTop and smoothScrollBy then branch on the child's concrete
 * type: platform lists, ScrollView, RecyclerView, WebView, nested CmlScrollableLayout,
 * ScrollableViewInterface and Weex's BounceRecyclerView.
 */
package com.dratenia.hljcmlwraplibrary.component.stick;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.taobao.weex.ui.view.listview.WXRecyclerView;
import com.taobao.weex.ui.view.refresh.wrapper.BounceRecyclerView;

public class CmlScrollableHelper {

    private ScrollableContainer mCurrentScrollableCainer;
    private View scrollableView;


    /**
     * Resolution order is the held scrollableView, then the container's view, unwrapped to its
     * refreshable child when it is a PullToRefreshBase; without a container or container view the
     * result is null.
     */
    public View getScrollableView() {
        if (scrollableView != null) {
            return scrollableView;
        }
        if (mCurrentScrollableCainer == null) {
            return null;
        }
        if (mCurrentScrollableCainer.getScrollableView() == null) {
            return null;
        }
        if (mCurrentScrollableCainer.getScrollableView() instanceof PullToRefreshBase) {
            return ((PullToRefreshBase) mCurrentScrollableCainer.getScrollableView()).getRefreshableView();
        }
        return mCurrentScrollableCainer.getScrollableView();
    }

    public boolean isDisable() {
        // Only a container that reports itself disabled counts; with no container this is false.
        return mCurrentScrollableCainer != null && mCurrentScrollableCainer.isDisable();
    }

    public boolean isTop() {
        // A disabled container is never at top, while a missing or GONE child always counts as at
        // top. Otherwise the first matching type decides, and a type matching none of the checks
        // throws.
        if (isDisable()) {
            return false;
        }
        View scrollableView = getScrollableView();
        if (scrollableView == null || scrollableView.getVisibility() == View.GONE) {
            return true;
        }
        if (scrollableView instanceof AdapterView) {
            return isAdapterViewTop((AdapterView) scrollableView);
        }
        if (scrollableView instanceof ScrollView) {
            return isScrollViewTop((ScrollView) scrollableView);
        }
        if (scrollableView instanceof RecyclerView) {
            return isRecyclerViewTop((RecyclerView) scrollableView);
        }
        if (scrollableView instanceof WebView) {
            return isWebViewTop((WebView) scrollableView);
        }
        // A nested CmlScrollableLayout is at top only when its header is at top and its own inner
        // scrollable view is too.
        if (scrollableView instanceof CmlScrollableLayout) {
            CmlScrollableLayout clView = (CmlScrollableLayout) scrollableView;
            if (clView.isHeadTop()) {
                return clView.isScrollableViewTop();
            } else {
                return false;
            }
        }
        if (scrollableView instanceof ScrollableViewInterface) {
            return ((ScrollableViewInterface) scrollableView).isTop();
        }
        if (scrollableView instanceof BounceRecyclerView) {
            return isBounceRecyclerViewTop(((BounceRecyclerView) scrollableView).getInnerView());
        }
        throw new IllegalStateException("scrollableView must be a instance of AdapterView|ScrollView|RecyclerView");
    }

    /**
     * Tests the inner WXRecyclerView of a Weex list with the same rule as isRecyclerViewTop.
     */
    public static boolean isBounceRecyclerViewTop(WXRecyclerView recyclerView) {
        int cc = recyclerView.getChildCount();
        if (cc <= 0) {
            return true;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View childView = recyclerView.getChildAt(0);
        int childPositon = recyclerView.getChildAdapterPosition(childView);
        // -1 is RecyclerView.NO_POSITION, meaning the first child has no adapter position; that
        // case counts as top.
        if (childPositon == -1) {
            return true;
        }
        int top = layoutManager.getDecoratedTop(childView);
        if (childPositon != 0 || recyclerView.getPaddingTop() - top > 0) {
            return false;
        }
        return true;
    }

    public static boolean isRecyclerViewTop(RecyclerView recyclerView) {
        int cc = recyclerView.getChildCount();
        if (cc <= 0) {
            return true;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View childView = recyclerView.getChildAt(0);
        int childPositon = recyclerView.getChildAdapterPosition(childView);
        if (childPositon == -1) {
            return true;
        }
        // Top only when adapter item 0 is the first child and its decorated top is not above the
        // top padding; e.g. paddingTop 16 with top 10 gives 6 > 0, so not at top, while top 16
        // gives 0, so at top.
        int top = layoutManager.getDecoratedTop(childView);
        if (childPositon != 0 || recyclerView.getPaddingTop() - top > 0) {
            return false;
        }
        return true;
    }

    private static boolean isAdapterViewTop(AdapterView adapterView) {
        if (adapterView == null) {
            return false;
        }
        int firstVisiblePosition = adapterView.getFirstVisiblePosition();
        View firstVisibleChild = adapterView.getChildAt(0);
        if (firstVisibleChild != null) {
            // At top only when position 0 is the first visible item and its top edge is at or
            // below 0; with no children the view counts as top.
            return (firstVisiblePosition == 0) && (firstVisibleChild.getTop() >= 0);
        }
        return true;
    }

    private static boolean isScrollViewTop(ScrollView scrollView) {

        if (scrollView == null) {
            return false;
        }
        // A scroll offset of 0 or less means the content is not scrolled down.
        return scrollView.getScrollY() <= 0;
    }

    private static boolean isWebViewTop(WebView webView) {

        if (webView == null) {
            return false;
        }
        return webView.getScrollY() <= 0;
    }

    /**
     * Flings the resolved child with velocityY; distance and duration are used only by AbsListView
     * below Lollipop, where smoothScrollBy stands in for fling. A child that matches none of these
     * types, or no child at all, is left alone.
     */
    @SuppressLint("NewApi")
    public void smoothScrollBy(int velocityY, int distance, int duration) {
        View scrollableView = getScrollableView();
        if (scrollableView instanceof AbsListView) {
            AbsListView absListView = (AbsListView) scrollableView;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                absListView.fling(velocityY);
            } else {
                absListView.smoothScrollBy(
                        distance,
                        duration);
            }
        } else if (scrollableView instanceof ScrollView) {
            ScrollView scrollView = (ScrollView) scrollableView;
            scrollView.fling(velocityY);
        } else if (scrollableView instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) scrollableView;
            recyclerView.fling(
                    0,
                    velocityY);
        } else if (scrollableView instanceof WebView) {
            WebView webView = (WebView) scrollableView;
            webView.flingScroll(
                    0,
                    velocityY);
        } else if (scrollableView instanceof ScrollableViewInterface) {
            ScrollableViewInterface scrollableViewInterface = (ScrollableViewInterface) scrollableView;
            scrollableViewInterface.flingScrollView(
                    0,
                    velocityY);
        }
    }

    public interface ScrollableContainer {
        /**
         * Supplies the view that getScrollableView resolves and the flag that isDisable reads.
         */
        View getScrollableView();

        boolean isDisable();
    }

    /**
     * 可上下滑动的View实现此接口
     */
    public interface ScrollableViewInterface {
        /**
         * Custom views implement this to take part in both isTop and smoothScrollBy, which always
         * passes 0 for changeX.
         */
        void flingScrollView(int changeX, int changeY);

        boolean isTop();
    }
}
