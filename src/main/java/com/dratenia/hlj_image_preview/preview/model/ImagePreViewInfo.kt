/*
 * Parcelable description of a preview item, whose bounds fall back to preset rectangles when
 * previewBounds is missing or isRectTop flags it.
 */
package com.dratenia.hlj_image_preview.preview.model

import android.graphics.Rect
import android.os.Parcelable
import com.dratenia.hlj_image_preview.preview.utils.getBottomRect
import com.dratenia.hlj_image_preview.preview.utils.getCenterRect
import com.dratenia.hlj_image_preview.preview.utils.getTopRect
import com.dratenia.hlj_image_preview.preview.utils.isRectTop

/**
 * 描述Item信息
 */
interface ImagePreViewInfo:Parcelable {
    val imagePath: String?
    val videoPath: String?
    var cutPath: String
    val width: Int
    val height: Int
    val id: Long
    val previewBounds: Rect?
    val defaultRectType: ImagePreviewDefaultType?
    val title: String?
    val type: Int
    /**
     * Computed on every read, never stored.
     */
    val bounds: Rect
        get() {
            // Without previewBounds the top rectangle is used.
            val previewBounds = previewBounds ?: return getTopRect()
            // When isRectTop holds, defaultRectType picks the preset, and a null type also yields
            // the top rectangle.
            return if (isRectTop(previewBounds)) {
                when (defaultRectType) {
                    ImagePreviewDefaultType.IN -> getCenterRect()
                    ImagePreviewDefaultType.TOP -> getTopRect()
                    ImagePreviewDefaultType.BOTTOM -> getBottomRect()
                    else -> getTopRect()
                }
            } else {
                // Otherwise the supplied bounds are returned unchanged.
                previewBounds
            }
        }

    companion object {
        const val IMAGE = 0
        const val VIDEO = 1
        const val SPOT = 2
    }
}
