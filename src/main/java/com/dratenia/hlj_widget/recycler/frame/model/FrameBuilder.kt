/*
 * Holds the row size and pixel gaps that Frame's decoration reads, with outer gaps defaulting to
 * 16dp and inner gaps to 4dp.
 */
package com.dratenia.hlj_widget.recycler.frame.model

import com.dratenia.hlj_widget.utils.Utils

open class FrameBuilder(
    val rowCount: Int,

    val firstLine: Int = 0,
    val lastLine: Int = 0,

    val top: Int = Utils.dpToPx(4),
    val bottom: Int = Utils.dpToPx(4),

    val firstLeft: Int = Utils.dpToPx(16),

    val left: Int = Utils.dpToPx(4),

    val firstRight: Int = Utils.dpToPx(16),

    val right: Int = Utils.dpToPx(4)

) {

    /**
     * Example: with total 1080, outer gaps 48, inner gaps 12 and rowCount 3, the result is (1080 -
     * 96 - 24 * 2) / 3 = 312. Integer division drops any remainder.
     */
    fun calcWidth(total: Int): Int {
        return (total - firstLeft - firstRight - (right + left) * (rowCount - 1)) / rowCount
    }

}
