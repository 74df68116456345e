/*
 * Computes per-item spacing for a vertical list. Items before `offset` are handed to the optional
 * callback, the first decorated item gets `first` on top and later ones get `top`, and the last
 * item gets `last` below it. With `exceptLast`, the last item gets no spacing at all and the
 * second-to-last item takes `last` as its bottom instead.
 */
package com.dratenia.hlj_widget.recycler.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dratenia.hlj_widget.utils.Utils

class VItemDecoration(
        private val offset: Int = 0,
        private val first: Int = 0,
        private val last: Int = 0,
        private val top: Int = Utils.dpToPx(12),
        private val left: Int = Utils.dpToPx(16),
        private val right: Int = Utils.dpToPx(16),
        private val bottom: Int = 0,
        private val exceptLast: Boolean = false,
        private val offsetDecoration: ((Rect, View, RecyclerView, RecyclerView.State) -> Unit)? = null
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Without an adapter the count is -1, so neither end-of-list branch can match and every
        // position at or past `offset` falls to the general case.
        val itemCount = parent.adapter?.itemCount ?: -1
        when {
            // Items before the offset (e.g. headers) are decorated by the caller
            position < offset -> {
                offsetDecoration?.invoke(outRect, view, parent, state)
            }
            position == itemCount - 1 -> {
                outRect.top = when {
                    exceptLast -> 0
                    // `position - offset == 0` marks the first item after the offset rows; for
                    // example, offset 1 gives position 1 the `first` top.
                    position - offset == 0 -> first
                    else -> top
                }
                outRect.left = when {
                    exceptLast -> 0
                    else -> left
                }
                outRect.right = when {
                    exceptLast -> 0
                    else -> right
                }
                outRect.bottom = when {
                    exceptLast -> 0
                    else -> last
                }
            }
            position == itemCount - 2 -> {
                outRect.top = when {
                    position - offset == 0 -> first
                    else -> top
                }
                outRect.left = left
                outRect.right = right
                outRect.bottom = when {
                    // With `exceptLast` the last item is zeroed, so this item carries the closing
                    // gap: with 5 items, position 3 gets `last` below it and position 4 gets
                    // nothing.
                    exceptLast -> last
                    else -> bottom
                }
            }
            else -> {
                outRect.top = when {
                    position - offset == 0 -> first
                    else -> top
                }
                outRect.left = left
                outRect.right = right
                outRect.bottom = bottom
            }
        }
    }
}
