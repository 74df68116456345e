/*
 * Callback for banner page changes: the selected page, plus scroll and scroll-state events from
 * the RecyclerView.
 */
package com.dratenia.hljcommonlibrary.views.widgets.recyclerbanner;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 页面切换监听
 */
public interface OnPageChangeListener {

    void onPageSelected(int position);

    void onScrolled(RecyclerView recyclerView, int dx, int dy);

    void onScrollStateChanged(RecyclerView recyclerView, int newState);
}
