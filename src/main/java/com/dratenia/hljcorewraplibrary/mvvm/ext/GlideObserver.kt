/*
 * Declares the callbacks a Glide image load can report: when loading starts, when a resource is
 * ready along with its data source, and when loading fails.
 */
package com.dratenia.hljcorewraplibrary.mvvm.ext

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.target.Target

abstract class GlideObserver {

    /**
     * 图片加载成功
     */
    abstract fun onResourceReady(
            resource: Any,
            model: Any,
            target: Target<*>,
            dataSource: DataSource,
            isFirstResource: Boolean
    )

    /**
     * 图片加载失败
     */
    abstract fun onLoadFailed(model: Any, target: Target<*>)

    /**
     *开始加载图片
     */
    abstract fun onLoadImage(model: Any, target: Target<*>)

}
