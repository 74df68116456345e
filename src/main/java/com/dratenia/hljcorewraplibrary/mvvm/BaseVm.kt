/*
 * Base view model that runs network requests on coroutines and reports screen state through
 * LiveData. requestMix applies a RequestBuilder, sets the loading state before launching, runs the
 * block on the IO dispatcher, then hides loading, calls the success callback and updates listState
 * for paged results. Failures go to ExceptionHandler and then to the error callback, while
 * cancellation is dropped silently. stateModel carries the codes posted by showLoading (-2),
 * hideLoading (-1), showEmpty (-3) and showError (-4).
 */
package com.dratenia.hljcorewraplibrary.mvvm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dratenia.hljcorewraplibrary.mvvm.core.Emit
import com.dratenia.hljcorewraplibrary.mvvm.liveBusEvent.LiveBusEvent
import com.dratenia.hljcorewraplibrary.mvvm.net.exception.ExceptionHandler
import com.dratenia.hljcorewraplibrary.mvvm.net.model.RefreshAndLoadModel
import com.dratenia.hljcorewraplibrary.mvvm.net.model.RequestBuilder
import com.jeremyliao.liveeventbus.LiveEventBus

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.dratenia.hljcorewraplibrary.mvvm.net.RetrofitManger
import kotlinx.coroutines.withContext

/**
 * VM基类 生命周期感知
 */
open class BaseVm : ViewModel() {

    /**
     * Set with value by emit and fetch, so those must run on the main thread.
     */
    val emitLiveData = MutableLiveData<Emit>()
    val stateModel = MutableLiveData<Int>()
    val hideWhenLoading = MutableLiveData<Boolean>()
    val showModalProgress = MutableLiveData<Boolean>()
    val listState = MutableLiveData<Int>()

    val PER_PAGE = 20
    /**
     * Paging counter starting at 1; nothing in this class changes it.
     */
    var page = 1

    /**
     * The view model's API service T, created on first use from the app's Retrofit (RetrofitManger).
     */
    inline fun <reified T> retrofitDelegate(): Lazy<T> = lazy { RetrofitManger.retrofit.create(T::class.java) }

    /** The same delegate under the names that view models of other versions of the program call. */
    @Suppress("FunctionName")
    inline fun <reified T> RetrofitDelegate(): Lazy<T> = retrofitDelegate()

    inline fun <reified T> getApiLazy(): Lazy<T> = retrofitDelegate()

    inline fun <reified T> lazyField(): Lazy<T> = retrofitDelegate()

    fun <T> requestMix(
            block: suspend CoroutineScope.() -> T,
            build: RequestBuilder<T>.() -> Unit
    ): Job {
        // The builder is applied synchronously, so the loading state is posted before the
        // coroutine starts.
        val requestBuilder = RequestBuilder<T>().apply(build)

        // 在外层触发loading
        if (requestBuilder.normal) {
            // loadingType: 0 隐藏loading, 1/2 显示loading
            when (requestBuilder.loadingType) {
                // Any loadingType other than 0, 1 or 2 leaves stateModel unchanged.
                0 -> hideLoading()
                1, 2 -> showLoading()
            }
        }

        // 同时开启协程
        return viewModelScope.launch {
            val isNormal = requestBuilder.normal
            val isRefresh = requestBuilder.refresh
            val loadingType = requestBuilder.loadingType
            try {
                // 在io线程执行
                val data = withContext(Dispatchers.IO) {
                    // 在网络数据返回前挂起
                    block()
                }
                when {
                    // Loading is hidden before the success callback, so the callback can still
                    // post showEmpty or showError afterwards.
                    isNormal && (loadingType == 1 || loadingType == 2) -> hideLoading()
                }
                // 成功回调
                requestBuilder.getSuccess()?.invoke(data)
                if (data is RefreshAndLoadModel<*>) {
                    // Plain value assignment works because withContext has already returned to
                    // viewModelScope's main dispatcher.
                    listState.value = data.type
                }
            } catch (e: Exception) {
                // Kotlin's coroutine CancellationException is this same type, so a job cancelled
                // when the scope is cleared skips error handling.
                if (e is CancellationException) return@launch
                ExceptionHandler.onError(isNormal, isRefresh, loadingType, this@BaseVm, e)
                // 失败回调
                requestBuilder.getError()?.invoke(e)
            }
        }
    }

    fun postLiveEvent(type: LiveBusEvent.LiveBusEventType, any: Any?) {
        LiveEventBus.get(LiveBusEvent::class.java).post(LiveBusEvent(type, any))
    }

    fun hideWhenLoading(hide: Boolean) {
        // postValue may be called from any thread; several posts before the main thread runs
        // deliver only the last.
        hideWhenLoading.postValue(hide)
    }

    fun showModalProgress(modalProgress: Boolean) {
        showModalProgress.postValue(modalProgress)
    }

    fun showLoading() {
        // 加载中
        stateModel.postValue(-2)
    }

    fun hideLoading() {
        // 加载成功
        stateModel.postValue(-1)
    }

    fun showEmpty() {
        // 空数据
        stateModel.postValue(-3)
    }

    fun showError() {
        // 加载失败
        stateModel.postValue(-4)
    }

    fun emit(type: Int, value: Any? = null) {
        emitLiveData.value = Emit(type, value)
    }

    fun fetch() {
        emitLiveData.value = Emit(8888, true)
    }

    companion object
}
