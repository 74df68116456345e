/*
 * Runs a suspend block on Dispatchers.IO from a new MainScope, passing its result to the
 * RequestBuilder success callback on the main thread, or any exception to the error callback;
 * cancel through the returned Job.
 */
package com.dratenia.hljcorewraplibrary.mvvm.coroutines

import com.dratenia.hljcorewraplibrary.mvvm.net.model.RequestBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

interface MainScopeDelegate {

    fun <T> requestMix(
        block: suspend CoroutineScope.() -> T,
        build: RequestBuilder<T>.() -> Unit
    ): Job {
        return MainScope().launch {
            //观察接口返回数据是否成功
            val data = RequestBuilder<T>().also(build)
            try {
                val result = withContext(Dispatchers.IO) {
                    block()
                }
                // Exceptions thrown by the success callback also go to the error callback.
                try {
                    data.getSuccess()?.invoke(result)
                } catch (e: Exception) {
                    data.getError()?.invoke(e)
                }
            } catch (e: Exception) {
                data.getError()?.invoke(e)
            }
        }
    }
}
