/*
 * Contract for an adapter that loads further pages: it takes a load-more listener and lets callers
 * end a load, with or without more data.
 */
package com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.listener

/**
 * 支持加载更多的列表（适配器）
 */
interface LoadMoreAble {

    fun setOnLoadMoreListener(listener: OnLoadMoreListener)

    fun resetNoMoreData()

    fun finishLoadMore()

    fun finishLoadMoreWithNoMoreData()
}
