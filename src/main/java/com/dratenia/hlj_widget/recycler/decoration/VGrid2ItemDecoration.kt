/*
 * Spaces a two-column grid whose items start at adapter index offset; earlier items go to
 * offsetDecoration. Grid items of the chosen type get side insets mirrored by column, firstLine
 * above the first row and top above the rest. Their bottom inset depends on how near the item is
 * to the adapter's end, and exceptLast treats the final item as outside the grid.
 */
package com.dratenia.hlj_widget.recycler.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dratenia.hlj_widget.utils.Utils

class VGrid2ItemDecoration(
        private val offset: Int = 0,
        private val firstLine: Int = 0,
        private val lastLine: Int = 0,
        private val top: Int = Utils.dpToPx(16),
        private val left: Int = Utils.dpToPx(16),
        private val right: Int = Utils.dpToPx(4),
        private val bottom: Int = 0,
        private val gridType: Int = -1,
        private val exceptLast: Boolean = false,
        private val offsetDecoration: ((Rect, View, RecyclerView, RecyclerView.State) ->
        Unit)? = null) :
        RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect,
                                view: View,
                                parent: RecyclerView,
                                state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: -1
        if (position < offset) {
            offsetDecoration?.invoke(outRect, view, parent, state)
        } else {
            parent.adapter?.run {
                var l = 0
                var r = 0
                // Span 0 gets left on its outer edge and right on the inner one, and the other
                // column the reverse; layout params of another type leave both at 0.
                if (view.layoutParams is GridLayoutManager.LayoutParams) {
                    if ((view.layoutParams as GridLayoutManager.LayoutParams).spanIndex == 0) {
                        l = left
                        r = right
                    } else {
                        l = right
                        r = left
                    }
                }
                val type = getItemViewType(position)
                // gridType -1 decorates every view type; any other value leaves items of other
                // types without offsets.
                if (type == gridType || gridType == -1) {
                    when (position) {
                        count - 1 -> {
                            // Also covers a grid of one or two items, where the last item sits in
                            // the first row.
                            outRect.top =
                                    if (exceptLast) 0 else if (position - offset == 0 || position
                                            - offset == 1) firstLine else top
                            outRect.left = if (exceptLast) 0 else l
                            outRect.right = if (exceptLast) 0 else r
                            outRect.bottom = if (exceptLast) 0 else lastLine
                        }
                        count - 2 -> {
                            outRect.top =
                                    if (position - offset == 0 || position
                                            - offset == 1) firstLine else top
                            outRect.left = l
                            outRect.right = r
                            // With an even grid count this item shares the last row: offset 0 and
                            // count 6 put positions 4 and 5 together. Count 5 leaves position 3 in
                            // a higher row, so it gets bottom.
                            outRect.bottom =
                                    if (exceptLast) lastLine else if ((count - offset) % 2 == 0) lastLine else bottom
                        }
                        count - 3 -> {
                            outRect.top =
                                    if (position - offset == 0 || position
                                            - offset == 1) firstLine else top
                            outRect.left = l
                            outRect.right = r
                            outRect.bottom =
                                    if (exceptLast) if ((count - offset) % 2 == 0) bottom else lastLine else bottom
                        }
                        else -> {
                            outRect.top =
                                    if (position - offset == 0 || position
                                            - offset == 1) firstLine else top
                            outRect.left = l
                            outRect.right = r
                            outRect.bottom = bottom
                        }
                    }
                }
            }
        }
    }

}
