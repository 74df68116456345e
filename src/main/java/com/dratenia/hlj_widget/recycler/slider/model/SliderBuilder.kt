/*
 * An immutable data class of a minimum scale and pixel gaps, defaulting to 16dp for first and last
 * and 4dp for the sides.
 */
package com.dratenia.hlj_widget.recycler.slider.model

import com.dratenia.hlj_widget.utils.Utils

data class SliderBuilder(
    val minScale: Float = 1f,

    val first: Int = Utils.dpToPx(16),

    val last: Int = Utils.dpToPx(16),

    val left: Int = Utils.dpToPx(4),

    val right: Int = Utils.dpToPx(4),

    val top: Int = 0,

    val bottom: Int = 0
)
