/*
 * A single Glide request listener that passes every load event on to the registered observers.
 * Observers are kept in a CopyOnWriteArrayList, so adding or removing one during dispatch, or from
 * another thread, does not disturb a loop already in progress. addIfAbsent keeps each observer
 * registered once.
 */
package com.dratenia.hljcorewraplibrary.mvvm.ext

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Glide 全局请求监听（GlideBuilder.addGlobalRequestListener），把每次加载的结果转给注册的观察者
 */
object GlideListener : RequestListener<Any> {

    private val observers = CopyOnWriteArrayList<GlideObserver>()

    fun addObserver(observer: GlideObserver) {
        observers.addIfAbsent(observer)
    }

    fun removeObserver(observer: GlideObserver) {
        observers.remove(observer)
    }

    /**
     * 开始加载 target 的图片
     */
    fun onLoadImage(model: Any?, target: Target<*>?) {
        // Not a RequestListener callback, so callers report load starts through it themselves.
        // Calls with a null model or null target are dropped.
        if (model == null || target == null) return
        observers.forEach { it.onLoadImage(model, target) }
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Any>,
        isFirstResource: Boolean
    ): Boolean {
        if (model != null) {
            observers.forEach { it.onLoadFailed(model, target) }
        }
        // Returning false lets Glide go on with its own failure handling on the target.
        return false
    }

    override fun onResourceReady(
        resource: Any,
        model: Any,
        target: Target<Any>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        if (target != null) {
            observers.forEach { it.onResourceReady(resource, model, target, dataSource, isFirstResource) }
        }
        // Returning false lets Glide still deliver the resource to the target. Nothing is
        // dispatched when the target is null.
        return false
    }
}
