package com.dratenia.hljcorewraplibrary.mvvm.core

import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * SmartRefreshLayout 刷新
 */
interface IRefresh {

    /**
     *  获取 SmartRefreshLayout
     */
    fun getRefreshLayout(): SmartRefreshLayout? = null
}
