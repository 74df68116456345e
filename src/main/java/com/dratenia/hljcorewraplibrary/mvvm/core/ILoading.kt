package com.dratenia.hljcorewraplibrary.mvvm.core

import android.view.View
import androidx.annotation.ColorInt

/**
 * loading
 */
interface ILoading {

    /**
     * 是否支持 加载占位提示
     *
     * return true 支持
     */
    fun isSupportLoading(): Boolean = true

    /**
     * 空 view文本提示
     *
     * return 默认这里不做提示
     */
    fun emptyHint(): String = ""

    /**
     * 空 view背景色
     *
     * return 默认色-1
     */
    @ColorInt
    fun emptyColor(): Int = -1

    /**
     * 错误 view文本提示
     *
     * return 默认这里不做提示
     */
    fun errorHint(): String = ""

    /**
     * 错误 view背景色
     *
     * return 默认色-1
     */
    @ColorInt
    fun errorColor(): Int = -1

    /**
     * 重新加载事件
     */
    fun onRequestReload(view: View) {

    }

    /**
     * 全局loading注册器
     */
    fun getRegisterLoading(): Any?
}
