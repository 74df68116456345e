/*
 * Collects optional download event handlers through registration methods, so a caller can set them
 * inside a builder lambda. Each property is public to read but can only be set through its
 * matching method. A handler that is never registered stays null, and registering one again
 * replaces the earlier handler.
 */
package com.dratenia.hlj_download.download.model

import com.liulishuo.filedownloader.BaseDownloadTask

/**
 * 事件监听类
 */
class DownLoadBuilder<T> {

    /**
     * Null until start is called, so readers must null-check before invoking.
     */
    var start: (() -> Unit)? = null
        private set
    var progress: ((progress: Float) -> Unit)? = null
        private set
    var error: ((e: Throwable) -> Unit)? = null
        private set
    var count: ((count: Int) -> Unit)? = null
        private set
    var success: ((data: T) -> Unit)? = null
        private set
    var progressSoFar2Total: ((progress: Int, total: Int) -> Unit)? = null
        private set
    var task: ((task: BaseDownloadTask) -> Unit)? = null
        private set

    fun progressSoFar2Total(method: (progress: Int, total: Int) -> Unit) {
        this.progressSoFar2Total = method
    }

    fun start(method: () -> Unit) {
        this.start = method
    }

    /**
     * Called with no argument, this stores a no-op lambda, so the property becomes non-null but
     * does nothing.
     */
    fun progress(method: (progress: Float) -> Unit = {}) {
        this.progress = method
    }

    fun error(method: (e: Throwable) -> Unit = {}) {
        this.error = method
    }

    fun count(method: (count: Int) -> Unit = {}) {
        this.count = method
    }

    fun success(method: (data: T) -> Unit = {}) {
        this.success = method
    }

    fun task(method: (task: BaseDownloadTask) -> Unit) {
        this.task = method
    }

}
