package com.scwang.smartrefresh.layout.api;

import androidx.annotation.NonNull;

/**
 * Stand-in for the unserved SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout; 2.x is served under another package):
 * what a content wrapper may reach of the layout that holds it.
 */
public interface RefreshKernel {
    @NonNull
    RefreshLayout getRefreshLayout();
}
