/*
 * Spaces a horizontal list. Items from index offset on get top and bottom insets, a left gap of
 * first on the first such item and left on the others, and a right gap of last on the final
 * adapter item and right on the others. Earlier items get nothing.
 */
package com.dratenia.hlj_widget.recycler.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dratenia.hlj_widget.utils.Utils

class HItemDecoration(
        private val offset: Int = 0,
        private val first: Int = Utils.dpToPx(16),
        private val last: Int = Utils.dpToPx(16),
        private val left: Int = Utils.dpToPx(4),
        private val right: Int = Utils.dpToPx(4),
        private val top: Int = 0, private val bottom: Int = 0) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect,
                                view: View,
                                parent: RecyclerView,
                                state: RecyclerView.State) {
        // NO_POSITION (-1) fails the offset test whenever offset is at least 0, so a detached view
        // gets no insets.
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: return

        if (position >= offset) {
            outRect.top = top
            outRect.bottom = bottom

            //偏移量等于0 即为第一项
            if (position - offset == 0) {
                outRect.left = first
            } else {
                outRect.left = left
            }

            //最后一项
            if (position == count - 1) {
                outRect.right = last
            } else {
                outRect.right = right
            }
        }
    }
}
