/*
 * Callback that the list calls when it is time to load the next page.
 */
package com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.listener

/**
 * 列表滑到底部时加载下一页
 */
interface OnLoadMoreListener {
    fun onLoadMore()
}
