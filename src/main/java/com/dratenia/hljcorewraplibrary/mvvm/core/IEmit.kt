package com.dratenia.hljcorewraplibrary.mvvm.core

/**
 * 事件发射
 */
interface IEmit {

    /**
     * 事件发射
     */
    fun onFetch() {
    }

    /**
     * 发射事件的接收器
     */
    fun onReceiveEmit(emit: Emit) {
    }
}
