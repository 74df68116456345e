/*
 * Pairs a preview item with a tag name that defaults to empty.
 */
package com.dratenia.hljcorewraplibrary.mvvm.album.model

import com.dratenia.hlj_image_preview.preview.model.ImagePreViewInfo

data class ImagePreInfoWrap(
    val imagePreInfo: ImagePreViewInfo,
    val tagName: String = ""
)
