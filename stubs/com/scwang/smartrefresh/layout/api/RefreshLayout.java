package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for the unserved SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout; 2.x is served under another package):
 * the refresh layout as its header, footer, listeners and content wrapper see it.
 */
public interface RefreshLayout {

    RefreshLayout setEnableNestedScroll(boolean enabled);
}
