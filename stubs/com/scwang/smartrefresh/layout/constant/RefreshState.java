package com.scwang.smartrefresh.layout.constant;

/**
 * Stand-in for the unserved SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout; 2.x is served under another package):
 * the states of a refresh layout that its header and footer are told of.
 */
public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, RefreshFinish, PullUpToLoad, ReleaseToLoad, Loading,
    LoadFinish
}
