/*
 * Selects the preset rectangle that ImagePreViewInfo.bounds falls back to.
 */
package com.dratenia.hlj_image_preview.preview.model

enum class ImagePreviewDefaultType {
    IN,
    TOP,
    BOTTOM
}
