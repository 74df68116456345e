/*
 * Opt-in for view holders; by default an item cannot be dragged.
 */
package com.dratenia.hlj_widget.recycler.drag

interface Draggable {
    fun draggable() = false
    fun onDragging() {}
    fun onDragEnd() {}
}
