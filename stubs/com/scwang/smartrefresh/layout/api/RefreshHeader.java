package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for the unserved SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout; 2.x is served under another package):
 * the header shown above the content while pulling down to refresh.
 */
public interface RefreshHeader extends RefreshInternal {
}
