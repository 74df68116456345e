package com.dratenia.hljcorewraplibrary.mvvm.core

import androidx.annotation.LayoutRes

/**
 * 基础view接口
 */
interface IView {

    /** 是否需要配置状态栏适配类型 */
    fun fitScreen() {}

    /** 布局id */
    @LayoutRes
    fun getLayoutId(): Int

    /** 在此方法中进行任务操作 */
    fun initView()

    /** 当view准备好了 */
    fun ready() {}
}
