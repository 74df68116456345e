package com.dratenia.hljmerchanthomelibrary.support

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.dratenia.hlj_dialog.model.DialogRequestBuilder
import com.dratenia.hljcommonlibrary.models.Support
import com.dratenia.hljcorewraplibrary.mvvm.net.exception.check
import com.dratenia.hljhttplibrary.HljHttp
import com.dratenia.hljmerchanthomelibrary.api.MerchantServiceKt
import com.dratenia.hljmerchanthomelibrary.model.hotel.SupportResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HotelTestSupport(lifecycle: Lifecycle) : LifecycleObserver,
        CoroutineScope by MainScope() {

    private var job: Job? = null
    private var contactJob: Job? = null
    private val retrofit: MerchantServiceKt by lazy {
        HljHttp.getRetrofit().create(MerchantServiceKt::class.java)
    }

    init {
        lifecycle.addObserver(this)
    }

    fun getSupport(merchantId: Long, listener: (Support?) -> Unit) {

        // The listener is held until the request ends; onDestroy cancels the request with the
        // owner's lifecycle, so it is not kept past it.
        // Cancelling the previous request means only the latest call can report back to its
        // listener.
        job?.cancel()
        job = requestMix<SupportResult?>(
                {
                    // Failures are turned into null here, so a failed request still reaches the
                    // success callback with null rather than the error callback.
                    try {
                        retrofit.getSupportAdmin(merchantId).check()
                    } catch (e: Exception) {
                        null
                    }
                },
                {
                    success {
                        listener(it?.hxAdminSupport)
                    }
                    error {
                        listener(null)
                    }
                })
    }

    /**
     * Runs [block] on the IO dispatcher and reports the result or the exception
     * to the callbacks configured through [build].
     */
    fun <T> requestMix(
            block: suspend CoroutineScope.() -> T,
            build: DialogRequestBuilder<T>.() -> Unit
    ): Job {
        return launch {
            val builder = DialogRequestBuilder<T>()
            // Callbacks are configured before the request starts, so they are in place when the
            // result arrives.
            builder.build()
            try {
                val data = withContext(Dispatchers.IO) { block() }
                // The callbacks run back on the main dispatcher of this scope, not on IO.
                builder.success?.invoke(data)
            } catch (e: Exception) {
                builder.error?.invoke(e)
            }
        }
    }

    /**
     * Pending requests are cancelled with the owner's lifecycle, so no callback fires after
     * destroy.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        job?.cancel()
        contactJob?.cancel()
    }
}
