package com.scwang.smartrefresh.layout.listener;

/**
 * Stand-in for the unserved SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout; 2.x is served under another package):
 * one listener for both refreshing and loading more.
 */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
