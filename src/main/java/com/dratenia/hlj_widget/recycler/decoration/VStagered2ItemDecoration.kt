/*
 * Computes spacing for a two-column staggered grid. Items before `offset` go to the optional
 * callback, and the rest are touched only when an adapter is attached and their view type equals
 * `stageredType` (-1 matches every type). Horizontal insets depend on the span: span 0 takes
 * `left`/`right` and the other span takes them swapped. The first two decorated items get
 * `firstLine` on top. The last few items get `lastLine` below, chosen by their distance from the
 * end and by whether the number of decorated items is even.
 */
package com.dratenia.hlj_widget.recycler.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.dratenia.hlj_widget.utils.Utils

class VStagered2ItemDecoration constructor(
        private val offset: Int = 0,
        private val firstLine: Int = 0,
        private val lastLine: Int = 0,
        private val top: Int = Utils.dpToPx(16),
        private val left: Int = Utils.dpToPx(16),
        private val right: Int = Utils.dpToPx(4),
        private val bottom: Int = 0,
        private val stageredType: Int = -1,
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
        val totalItemCount = parent.adapter?.itemCount ?: -1

        when {
            position < offset -> {
                offsetDecoration?.invoke(outRect, view, parent, state)
            }
            parent.adapter != null -> {
                // Both stay 0 when the layout params are not staggered-grid params, so such items
                // get no side spacing.
                var _left = 0
                var _right = 0
                if (view.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                    val lp =
                            view.layoutParams as StaggeredGridLayoutManager.LayoutParams
                    // Mirror the horizontal spacing for the second column
                    if (lp.spanIndex == 0) {
                        // With the defaults, span 0 gets dpToPx(16) left and dpToPx(4) right and
                        // the other span the reverse, so the outer edges match and the middle gap
                        // is twice dpToPx(4).
                        _left = left
                        _right = right
                    } else {
                        _left = right
                        _right = left
                    }
                }
                val itemViewType = parent.adapter!!.getItemViewType(position)
                // Items of any other view type leave outRect untouched and get no offsets from
                // this decoration.
                if (itemViewType == stageredType || stageredType == -1) {
                    when {
                        position == totalItemCount - 1 -> {
                            outRect.top = when {
                                exceptLast -> 0
                                // A `position - offset` of 0 or 1 covers the first two decorated
                                // items.
                                position - offset == 0 || position - offset == 1 -> firstLine
                                else -> top
                            }
                            outRect.left = when {
                                exceptLast -> 0
                                else -> _left
                            }
                            outRect.right = when {
                                exceptLast -> 0
                                else -> _right
                            }
                            outRect.bottom = when {
                                exceptLast -> 0
                                else -> lastLine
                            }
                        }
                        position == totalItemCount - 2 -> {
                            outRect.top =
                                    if (position - offset == 0 || position - offset == 1) firstLine else top
                            outRect.left = _left
                            outRect.right = _right
                            outRect.bottom = when {
                                exceptLast -> lastLine
                                (totalItemCount - offset) % 2 == 0 -> lastLine
                                else -> bottom
                            }
                        }
                        position == totalItemCount - 3 -> {
                            outRect.top =
                                    if (position - offset == 0 || position - offset == 1) firstLine else top
                            outRect.left = _left
                            outRect.right = _right
                            outRect.bottom = when {
                                exceptLast -> {
                                    // With `exceptLast` and an odd count, such as offset 0 and 9
                                    // items, positions 6 and 7 both get `lastLine` while position
                                    // 8 gets 0; with 10 items, position 7 keeps `bottom`.
                                    if ((totalItemCount - offset) % 2 == 0) {
                                        bottom
                                    } else {
                                        lastLine
                                    }
                                }
                                else -> bottom
                            }
                        }
                        else -> {
                            outRect.top =
                                    if (position - offset == 0 || position - offset == 1) firstLine else top
                            outRect.left = _left
                            outRect.right = _right
                            outRect.bottom = bottom
                        }
                    }
                }
            }
        }
    }
}
