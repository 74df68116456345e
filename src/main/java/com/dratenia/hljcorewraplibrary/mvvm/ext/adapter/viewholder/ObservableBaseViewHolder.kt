/*
 * Gives each holder its own lifecycle registry, a main-thread coroutine scope and click reporting
 * to the view tracker. requestMix launches work in that scope, runs it on the IO dispatcher and
 * passes the result or the exception to callbacks configured on a RequestBuilder.
 */
package com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.dratenia.hlj_widget.recycler.drag.Draggable
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.net.model.RequestBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class ObservableBaseViewHolder<T>(itemView: View) : BaseViewHolder<T>(itemView), View.OnClickListener, LifecycleObserver, LifecycleOwner, Draggable, CoroutineScope by MainScope() {

    /**
     * Created on first access and owned by this holder; nothing in this class changes its state.
     */
    private val registry: LifecycleRegistry by lazy {
        LifecycleRegistry(this)
    }

    override fun getLifecycle(): Lifecycle {
        return registry
    }

    /**
     * The type parameter shadows the class's T. A callback that was never set is skipped. An
     * exception thrown inside the success callback is also caught and passed to the error
     * callback.
     */
    fun <T> requestMix(block: suspend CoroutineScope.() -> T, build: RequestBuilder<T>.() -> Unit = {}): Job {
        return launch {
            val builder = RequestBuilder<T>().apply(build)
            try {
                // the block runs on the IO dispatcher; callbacks run back on this scope
                val data = withContext(Dispatchers.IO) { block() }
                builder.getSuccess()?.invoke(data)
            } catch (e: Exception) {
                builder.getError()?.invoke(e)
            }
        }
    }

    /**
     * Subclasses that override onClick must call super to keep click events reported.
     */
    override fun onClick(v: View?) {
        HljViewTracker.fireViewClickEvent(v)
    }
}
