/*
 * Drives drag-to-reorder through ItemTouchHelper with swiping disabled. A move is accepted only
 * when both holders implement Draggable and report draggable(), and an adapter implementing
 * DragHelperInterface then moves the data. Over one gesture the first source position and the
 * latest target are kept. When the selection returns to idle, they are passed to the adapter's
 * onDragEnd and reset to -1. The constructor callback receives true when a drag starts and false
 * on every return to idle.
 */
package com.dratenia.hlj_widget.recycler.drag

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class DragHelper(
        dragType: Int,
        private val onDragStateChanged: (Boolean) -> Unit
) : ItemTouchHelper.SimpleCallback(dragType, 0) {

    /**
     * Read back by isLongPressDragEnabled, so openOrCloseLongPressDrag switches whether a long
     * press starts a drag.
     */
    private var isLongPressDragEnabled = true
    private var fromPos = -1
    private var toPos = -1
    private var draggingViewHolder: RecyclerView.ViewHolder? = null

    fun openOrCloseLongPressDrag(isLongPressDragEnabled: Boolean) {
        this.isLongPressDragEnabled = isLongPressDragEnabled
    }

    override fun isLongPressDragEnabled() = isLongPressDragEnabled

    override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
    ): Boolean {
        // Returning true makes ItemTouchHelper call onMoved, even when the adapter does not
        // implement DragHelperInterface and no data moves.
        val hasMove = viewHolder is Draggable && viewHolder.draggable() && target is Draggable && target.draggable()
        if (hasMove && recyclerView.adapter is DragHelperInterface) {
            (recyclerView.adapter as DragHelperInterface).move(
                    viewHolder.adapterPosition,
                    target.adapterPosition
            )
        }
        return hasMove
    }

    override fun onMoved(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            fromPos: Int,
            target: RecyclerView.ViewHolder,
            toPos: Int,
            x: Int,
            y: Int
    ) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)
        // Keep the position where the drag started, track the latest target
        if (this.fromPos == -1) {
            this.fromPos = fromPos
        }
        this.toPos = toPos
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        when (actionState) {
            ItemTouchHelper.ACTION_STATE_DRAG -> {
                onDragStateChanged(true)
                // Kept because the idle call arrives with a null holder, so the end of the drag
                // reaches the adapter and holder only through this reference.
                draggingViewHolder = viewHolder
                (viewHolder as? Draggable)?.onDragging()
            }
            ItemTouchHelper.ACTION_STATE_IDLE -> {
                onDragStateChanged(false)
                if (fromPos != -1 || fromPos != -1) {
                    val recyclerView =
                            draggingViewHolder?.itemView?.parent as? RecyclerView
                    (recyclerView?.adapter as? DragHelperInterface)?.onDragEnd(
                            fromPos, toPos)
                }
                (draggingViewHolder as? Draggable)?.onDragEnd()
                draggingViewHolder = null
                fromPos = -1
                toPos = -1
            }
        }
    }

    override fun onChildDraw(
            c: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean
    ) {
        (viewHolder as? Draggable)?.run {
            if (draggable() && actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                super.onChildDraw(
                        c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive
                )
                // Fades the item while the finger holds it and restores full opacity once it is
                // released.
                viewHolder.itemView.alpha = if (isCurrentlyActive) 0.6f else 1f
            }
        }
    }

    /**
     * Swipe directions are 0 in the constructor, so swipes do not reach this.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
}
