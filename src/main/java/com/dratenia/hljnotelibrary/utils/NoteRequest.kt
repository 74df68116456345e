/*
 * Fetches photo-album info and hands it to callbacks on the main thread. Each request runs as a
 * coroutine in the class's own main-thread scope. requestMix runs the suspending call on the IO
 * dispatcher and sends the result or exception to success or error handlers set on a
 * DialogRequestBuilder. When built with a FragmentActivity, the instance observes that activity's
 * lifecycle and cancels its jobs on destroy.
 */
package com.dratenia.hljnotelibrary.utils

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.dratenia.hlj_dialog.model.DialogRequestBuilder
import com.dratenia.hljcorewraplibrary.mvvm.net.exception.check
import com.dratenia.hljhttplibrary.HljHttp
import com.dratenia.hljnotelibrary.api.NoteServiceKt
import com.dratenia.hljnotelibrary.models.NoteManagerInfo
import java.lang.ref.WeakReference
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NoteRequest(context: Context) : LifecycleObserver, CoroutineScope by MainScope() {

    /**
     * Holds the in-flight getInfo request, so a new call can cancel it.
     */
    private var job: Job? = null
    private var contactJob: Job? = null

    /**
     * The service is created on first use, not at construction.
     */
    private val retrofit: NoteServiceKt by lazy {
        HljHttp.getRetrofit().create(NoteServiceKt::class.java)
    }

    init {
        // Other contexts get no automatic cancellation, so their jobs keep running after the
        // screen closes.
        if (context is FragmentActivity) context.lifecycle.addObserver(this)
    }


    fun getInfo(listener: (NoteManagerInfo?) -> Unit) {
        // The listener is held until the result arrives, so the callback always runs.

        job?.cancel()
        // Cancelling first means only the latest request can call its listener.
        job = requestMix({
            try {
                retrofit.getPhotoAlbumInfo().check()
            } catch (ex: Exception) {
                // A failed call or check becomes null here, so the listener gets null through
                // success.
                null
            }

        }) {
            success { listener(it) }
            error { listener(null) }
        }
    }

    // Runs the block on the IO dispatcher and reports the result to the builder's callbacks.
    fun <T> requestMix(block: suspend CoroutineScope.() -> T, build: DialogRequestBuilder<T>.() -> Unit): Job {
        return launch {
            val builder = DialogRequestBuilder<T>()
            // Handlers are set before the request starts, so they are in place when it finishes.
            builder.build()
            try {
                val data = withContext(Dispatchers.IO) { block() }
                builder.success?.invoke(data)
            } catch (e: CancellationException) {
                // Rethrowing lets a cancelled job end quietly without reaching the error handler.
                throw e
            } catch (e: Exception) {
                builder.error?.invoke(e)
            }
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        job?.cancel()
        contactJob?.cancel()
    }
}
