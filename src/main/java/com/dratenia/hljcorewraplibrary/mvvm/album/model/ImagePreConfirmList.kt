/*
 * Wraps a list of ImagePreInfo items in one data class value.
 */
package com.dratenia.hljcorewraplibrary.mvvm.album.model

data class ImagePreConfirmList(
    val list: List<ImagePreInfo>
)
