package com.scwang.smartrefresh.layout.util;

import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.ScrollingView;
import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for the unserved SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout; 2.x is served under another package):
 * helpers of the layout.
 */
public class SmartUtil {

    /** Whether the view scrolls its own content, or hosts nested scrolling, and so can be the refreshed content. */
    public static boolean isContentView(View view) {
        return view instanceof AbsListView || view instanceof ScrollView || view instanceof ScrollingView
                || view instanceof WebView || view instanceof ViewPager || view instanceof NestedScrollingChild
                || view instanceof NestedScrollingParent;
    }
}
