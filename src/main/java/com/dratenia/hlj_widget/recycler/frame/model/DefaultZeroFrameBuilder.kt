/*
 * A FrameBuilder whose gaps all default to zero instead of dp values, so only rowCount is
 * required.
 */
package com.dratenia.hlj_widget.recycler.frame.model

class DefaultZeroFrameBuilder(
    rowCount: Int,
    firstLine: Int = 0,
    lastLine: Int = 0,
    top: Int = 0,
    bottom: Int = 0,
    firstLeft: Int = 0,
    left: Int = 0,
    firstRight: Int = 0,
    right: Int = 0
) : FrameBuilder(rowCount, firstLine, lastLine, top, bottom, firstLeft, left, firstRight, right)
