/*
 * Pairs an ImagePreViewInfo with a tag name that defaults to an empty string.
 */
package com.dratenia.hljcorewraplibrary.mvvm.album.model

import com.dratenia.hlj_image_preview.preview.model.ImagePreViewInfo

data class VideoPreInfoWrap(
    val imagePreInfo: ImagePreViewInfo,
    val tagName: String = ""
)
