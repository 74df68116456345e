/*
 * Collects optional success and error callbacks plus request flags. Callers set them through the
 * builder methods and read them back with the getters, which return null until they are set.
 */
package com.dratenia.hljcorewraplibrary.mvvm.net.model

class RequestBuilder<T> {
    private var success: ((T) -> Unit)? = null
    private var error: ((Throwable) -> Unit)? = null
    var normal = true
    var refresh = true
    var loadingType = 2
    fun success(method: (T) -> Unit = {}) {
        success = method
    }

    fun getSuccess(): ((T) -> Unit)? {
        return success
    }

    fun error(method: (Throwable) -> Unit = {}) {
        error = method
    }

    fun getError(): ((Throwable) -> Unit)? {
        return error
    }
}
