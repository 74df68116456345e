/*
 * A RecyclerView that lays items out left to right in wrapping rows through a flexbox layout
 * manager, and spaces them with one item decoration built from a FrameBuilder. bind sets the
 * adapter before setAttr, because the decoration reads the adapter's item count each time it
 * measures an item. setAttr removes any earlier decorations and installs a new one. Items in the
 * first column get firstLeft and items in the last column get firstRight. The first row gets
 * firstLine on top and the last row gets lastLine on the bottom.
 */
package com.dratenia.hlj_widget.recycler.frame

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.dratenia.hlj_widget.recycler.frame.model.FrameBuilder

class Frame : RecyclerView {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        overScrollMode = OVER_SCROLL_NEVER
        val flexboxLayoutManager = FlexboxLayoutManager(context)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        layoutManager = flexboxLayoutManager
        // The size of the view is declared not to depend on adapter contents, so the layout pass
        // can skip re-measuring the view itself.
        setHasFixedSize(true)
        // With no item animator, adapter changes show up at once without change animations.
        setItemAnimator(null)
    }

    fun <VH : ViewHolder> bind(
        adapter: Adapter<VH>,
        builder: FrameBuilder
    ) {
        setAdapter(adapter)
        setAttr(builder)
    }

    fun setAttr(builder: FrameBuilder) {
        val itemDecorationCount = itemDecorationCount
        if (itemDecorationCount > 0) {
            for (i in 0 until itemDecorationCount) {
                // Index 0 is removed each pass because the remaining decorations shift down; the
                // count was read before the loop started.
                removeItemDecorationAt(0)
            }
        }
        addItemDecoration(object : ItemDecoration() {

            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val rowCount = builder.rowCount// 每行 数量

                var top = builder.firstLine
                var bottom = builder.lastLine

                val lineTop = builder.top
                val lineBottom = builder.bottom

                val firstLeft = builder.firstLeft
                var left = builder.left

                val firstRight = builder.firstRight
                var right = builder.right

                val index = parent.getChildAdapterPosition(view)

                val adapter = (parent.adapter)

                // Throws if no adapter is set, which is why bind sets the adapter before adding
                // the decoration.
                val size = adapter!!.itemCount

                // The first row uses firstLine on top. It gets the inner bottom gap only when
                // there are more than rowCount items.
                if (index < rowCount) { // 第一行

                    if (size > rowCount) {
                        bottom = lineBottom
                    }
                } else {

                    // Rows after the first keep the inner bottom gap unless this index falls in
                    // the row number (size - 1) / rowCount. With rowCount 3 and size 7, indices 6 and
                    // above get lastLine and indices 3 to 5 get bottom.
                    if ((index / rowCount) != ((size - 1) / rowCount)) {
                        bottom = lineBottom
                    }
                    top = lineTop
                }
                // With rowCount 3, index 4 gives 1, a middle column, so it keeps the plain left
                // and right gaps. With rowCount 1 the 0 branch always matches first, so right
                // never becomes firstRight.
                when (index % rowCount) {
                    0 -> left = firstLeft
                    rowCount - 1 -> right = firstRight
                }

                outRect.top = top
                outRect.bottom = bottom
                outRect.left = left
                outRect.right = right
            }

        })

    }

}
