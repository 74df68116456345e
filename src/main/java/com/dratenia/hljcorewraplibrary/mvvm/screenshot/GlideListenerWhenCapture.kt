/*
 * Waits until the Glide image loads started from views in the given context have settled, then
 * calls onGlideCleared once. Each load is tracked by its model in a set. Starting a load restarts
 * a 1 second timeout. Emptying the set schedules a message 500 ms later. Either message fires the
 * callback. The context must be a LifecycleOwner. After the callback or on destroy, the listener
 * unregisters from Glide and drops its pending messages.
 */
package com.dratenia.hljcorewraplibrary.mvvm.screenshot

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message

import androidx.collection.ArraySet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.ViewTarget
import com.dratenia.hljcorewraplibrary.mvvm.ext.GlideListener
import com.dratenia.hljcorewraplibrary.mvvm.ext.GlideObserver

import java.lang.ref.WeakReference

class GlideListenerWhenCapture(
    context: Context,
    private val onGlideCleared: () -> Unit
) : LifecycleObserver {

    /**
     * Makes sure the callback runs at most once, even if both message codes arrive.
     */
    private var haveCalled = false
    /**
     * Compared against the context of each target's view, so only loads from this screen are
     * counted.
     */
    private val contextRef = WeakReference(context)
    private val models = ArraySet<Any>()

    // 10: 加载超时, 20: 所有图片加载完成
    private val handler = @SuppressLint("HandlerLeak")
    /**
     * Runs on the main looper, so onGlideCleared is invoked on the main thread.
     */
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                10 -> {
                    callbackGlideCleared()
                }
                20 -> {
                    callbackGlideCleared()
                }
            }
        }
    }

    private val observer = object : GlideObserver() {
        override fun onLoadFailed(
            model: Any,
            target: Target<*>
        ) {

        }

        override fun onLoadImage(
            model: Any,
            target: Target<*>
        ) {
            // Only view-backed targets can be matched to the context, so other targets are
            // ignored.
            val view = when (target) {
                is ViewTarget<*, *> -> {
                    target.view
                }
                is CustomViewTarget<*, *> -> {
                    target.view
                }
                else -> {
                    return
                }
            }
            if (view?.context == contextRef.get()) {
                models.add(model)
                notifyCountChanged()
            }
        }

        override fun onResourceReady(
            resource: Any,
            model: Any,
            target: Target<*>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ) {
            val view = when (target) {
                is ViewTarget<*, *> -> {
                    target.view
                }
                is CustomViewTarget<*, *> -> {
                    target.view
                }
                else -> {
                    return
                }
            }
            // Only models added in onLoadImage are removed, so ready events for loads that were
            // never tracked leave the count unchanged.
            if ( view.context == contextRef.get() &&
                models.contains(model)) {
                models.remove(model)
                notifyCountChanged()
            }
        }
    }

    init {
        // Armed at construction, so the callback still fires after 1 second when no load ever
        // starts.
        resetLoadingTimeout() //一加载
        (context as LifecycleOwner).lifecycle.addObserver(this)
        GlideListener.addObserver(observer)
    }

    private fun callbackGlideCleared() {
        if (haveCalled) {
            return
        }
        haveCalled = true
        onGlideCleared.invoke()
        onDestroy()
    }

    private fun notifyCountChanged() {
        // Example: two loads start and both become ready. The set empties, the timeout is dropped
        // and the callback follows after 500 ms. A new load within that window cancels it and
        // rearms the 1 second timeout.
        if (models.isEmpty()) {
            handler.removeMessages(10)
            handler.sendEmptyMessageDelayed(20, 500)
        } else {
            handler.removeMessages(20)
            resetLoadingTimeout()
        }
    }

    private fun resetLoadingTimeout() {
        handler.removeMessages(10)
        // The timeout runs from the latest load start, not from construction.
        handler.sendEmptyMessageDelayed(10, 1000)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        contextRef.clear()
        GlideListener.removeObserver(observer)
        // A null token removes every pending message of both codes.
        handler.removeCallbacksAndMessages(null)
    }

}
