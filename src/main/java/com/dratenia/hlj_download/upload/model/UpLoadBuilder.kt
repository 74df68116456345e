package com.dratenia.hlj_download.upload.model

/**
 * 上传事件监听
 */
class UpLoadBuilder<T> {

    var progress: ((progress: Long, maxProgress: Long) -> Unit)? = null
        private set
    var error: ((e: Throwable) -> Unit)? = null
        private set
    var count: ((count: Int) -> Unit)? = null
        private set
    var success: ((data: T) -> Unit)? = null
        private set

    /**
     * Bytes sent of the current file and its size.
     */
    fun progress(method: (progress: Long, maxProgress: Long) -> Unit) {
        this.progress = method
    }

    fun error(method: (e: Throwable) -> Unit = {}) {
        this.error = method
    }

    /**
     * 1-based number of the file being uploaded.
     */
    fun count(method: (count: Int) -> Unit = {}) {
        this.count = method
    }

    fun success(method: (data: T) -> Unit = {}) {
        this.success = method
    }
}
