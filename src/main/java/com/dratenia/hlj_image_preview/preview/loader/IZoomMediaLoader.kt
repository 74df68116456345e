/*
 * Contract for loading an item's image into a SmoothImageView, with a MySimpleTarget passed in for
 * load callbacks.
 */
package com.dratenia.hlj_image_preview.preview.loader

import android.content.Context
import com.dratenia.hlj_image_preview.preview.model.ImagePreViewInfo
import com.dratenia.hlj_image_preview.preview.wight.SmoothImageView

interface IZoomMediaLoader {
    fun displayImage(
        context: Context,
        info: ImagePreViewInfo,
        simpleTarget: MySimpleTarget,
        imageView: SmoothImageView
    )
}
