/*
 * Collects options for opening an image preview. The activity class and the three callbacks have
 * private setters, so they can be set only through setClass and the on-methods. Text, color and
 * flag options are plain mutable properties with defaults. isModify is renamed for Java as
 * getIsModify and setIsModify.
 */
package com.dratenia.hljcorewraplibrary.mvvm.album.model

import android.content.Intent

import com.dratenia.hljcorewraplibrary.mvvm.album.preview.AbstractImagePreviewActivity

class ImagePreviewBuilder {
    /**
     * Stays null until setClass is called; calling setClass with no argument resets it to null.
     */
    var className: Class<out AbstractImagePreviewActivity<*>>? = null
        private set
    var overLoad: ((count: Int) -> Unit)? = null
        private set
    var customerOut: ((resultCode: Int, data: Intent) -> Unit)? = null
        private set
    var lastIndex: ((lastIndex: Int) -> Unit)? = null
        private set

    var tagName: String = ""

    /**
     * 是否是编辑(否则是选择)
     */
    @get:JvmName("getIsModify")
    @set:JvmName("setIsModify")
    var isModify: Boolean = false
    /**
     * 是否显示返回
     */
    var showBack: Boolean = true
    var showNumber: Boolean = true
    /**
     * 滑动是否结束选择查看详情
     */
    var overAble: Boolean = true
    /**
     * 开始滑动时的提示文案
     */
    var startText: String = "滑动查看详情"
    /**
     * 文字结束时的提示文案
     */
    var endText: String = "释放查看详情"
    /**
     * 提示文案颜色
     */
    var overTextColor: String = "#ffffff"
    /**
     * 提示文案图标颜色
     */
    var overImageTint: String = "#ffffff"
    /**
     * 补充内容
     */
    var ext: String = ""

    fun setClass(className: Class<out AbstractImagePreviewActivity<*>>? = null) {
        this.className = className
    }

    /**
     * 向上滑动到阀值时回调
     * 获取已选择文件数量
     */
    fun onOverLoad(method: (count: Int) -> Unit) {
        // Only one callback is kept, and each call replaces the previous one.
        this.overLoad = method
    }

    /**
     * 当未找到路由对应的处理Activity时，额外处理
     * resultCode 返回code
     * data 返回数据
     */
    fun onCustomerOut(method: (resultCode: Int, data: Intent) -> Unit) {
        // Calling this again overwrites the earlier handler.
        this.customerOut = method
    }

    /**
     * 查看至最后一张
     */
    fun onLastIndex(method: (lastIndex: Int) -> Unit) {
        // Like the other callbacks, only the last one set is kept.
        this.lastIndex = method
    }


}
