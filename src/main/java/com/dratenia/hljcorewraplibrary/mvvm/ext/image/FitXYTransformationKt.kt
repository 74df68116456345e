package com.dratenia.hljcorewraplibrary.mvvm.ext.image

import android.graphics.Paint
import com.bumptech.glide.load.Key

/**
 * Filtering and dither smooth the scaled drawing.
 */
internal val DEFAULT_PAINT = Paint(Paint.DITHER_FLAG or Paint.FILTER_BITMAP_FLAG)
private const val ID = "com.dratenia.commonlib.helper.image"
internal val ID_BYTES = ID.toByteArray(Key.CHARSET)
