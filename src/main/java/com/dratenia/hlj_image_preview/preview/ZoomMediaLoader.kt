/*
 * Keeps one lazily created process-wide instance holding the image loader, and init must run
 * before loader is read.
 */
package com.dratenia.hlj_image_preview.preview

import com.dratenia.hlj_image_preview.preview.loader.IZoomMediaLoader

class ZoomMediaLoader private constructor() {
    @Volatile
    private var loaderField: IZoomMediaLoader? = null
    val loader: IZoomMediaLoader
        get() = loaderField
            ?: throw NullPointerException("ZoomMediaLoader loader  no init")

    /**
     * Stores the loader every preview page uses; called once at the program's start.
     */
    fun init(loader: IZoomMediaLoader) {
        loaderField = loader
    }

    companion object {
        val instance: ZoomMediaLoader
            get() = Holder.holder
    }

    private object Holder {
        internal val holder =
            ZoomMediaLoader()
    }
}
