package com.dratenia.hljcorewraplibrary.mvvm.core

/**
 * Opt-in flag for a timer; defaults to false, so implementers must override it to enable one.
 */
interface ITimer {

    /**
     * 是否开启定时器
     *
     * return true 开启
     */
    fun isSupportTimer(): Boolean = false

}
