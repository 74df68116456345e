package com.dratenia.hlj_image_preview.preview.loader

/**
 * Load callbacks a loader reports through; both are no-ops unless overridden.
 */
abstract class MySimpleTarget {
    open fun onResourceReady() {}

    open fun onLoadFailed() {}
}
