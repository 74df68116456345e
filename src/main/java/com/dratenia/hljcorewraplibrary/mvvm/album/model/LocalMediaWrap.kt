/*
 * Holds a LocalMedia together with extra values, some fixed at construction and some mutable
 * afterward.
 */
package com.dratenia.hljcorewraplibrary.mvvm.album.model

import android.graphics.Rect
import com.dratenia.hlj_photo.model.LocalMedia

/**
 * As a data class, equals and hashCode include the var fields, so changing them changes equality.
 */
data class LocalMediaWrap(
    val media: LocalMedia,
    val isSingle: Boolean = false,
    val folderId: Int = 0,
    var isSelect: Boolean = false,
    var selectNum: Int = 0,
    var isMax: Int = 0,
    var videoSizeWhenMax: Int = 0,
    var bounds: Rect = Rect(),
    var isCurrent: Boolean = false
)
