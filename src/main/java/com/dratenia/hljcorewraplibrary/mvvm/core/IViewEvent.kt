package com.dratenia.hljcorewraplibrary.mvvm.core

/**
 * 界面UI事件接口
 */
interface IViewEvent {

    /** viewModel数据对应UI渲染事件观察 */
    fun observe() {

    }

}
