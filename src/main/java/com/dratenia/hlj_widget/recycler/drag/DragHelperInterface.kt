/*
 * Adapter-side hooks that DragHelper calls to move data and report each finished drag.
 */
package com.dratenia.hlj_widget.recycler.drag

interface DragHelperInterface {
    fun move(currentPosition: Int, targetPosition: Int)
    fun onDragEnd(fromPos: Int, toPos: Int)
}
