/*
 * A horizontal, two-span staggered RecyclerView that draws a line across its vertical middle and a
 * marker bitmap just left of each item. setAttr must run before anything is drawn. It renders the
 * builder's view to a bitmap and makes a vertically flipped copy. It then installs one decoration,
 * whose getItemOffsets tags each item view by the parity of its position. onDraw reads those tags
 * to choose the upright or the flipped marker. The layout manager is fixed by init, because any
 * later setLayoutManager call throws.
 */
package com.dratenia.hlj_widget.recycler.time_line

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.dratenia.hlj_widget.R
import com.dratenia.hlj_widget.recycler.time_line.model.TimeLineBuilder

class TimeLine @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RecyclerView(context, attrs, defStyleAttr) {

    init {
        overScrollMode = View.OVER_SCROLL_NEVER
        layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL)
    }

    /**
     * This paint is created in setAttr and is used both for the centre line and for the marker
     * bitmaps.
     */
    private var mPaint: Paint? = null

    /**
     * Once any layout manager is present, every further call throws, so the grid set in init
     * cannot be replaced.
     */
    override fun setLayoutManager(layout: LayoutManager?) {
        if (layoutManager != null) {
            throw RuntimeException("LayoutManager has been set up,do not call this methodQAQ!!")
        } else {
            super.setLayoutManager(layout)
        }
    }

    fun setAttr(timeLineBuilder: TimeLineBuilder) {
        val view = timeLineBuilder.view

        // Both bitmaps are captured by the decoration, so a new builder view takes effect only
        // through another setAttr call.
        val bitmap = toBitmap(view)
        val convertBitmap = convert(bitmap)
        mPaint = Paint()
        mPaint!!.apply {
            isAntiAlias = true
            // The stroke width equals lineSpace, and the same value is split into half gaps above
            // and below items in getItemOffsets.
            strokeWidth = timeLineBuilder.lineSpace.toFloat()
            color = timeLineBuilder.color
        }

        val itemDecorationCount = itemDecorationCount
        if (itemDecorationCount > 0) {
            // Index 0 is removed each pass because the remaining decorations shift down.
            for (i in 0 until itemDecorationCount) {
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
                val index = parent.getChildAdapterPosition(view)

                // Every item's left offset reserves the bitmap's width so the marker fits in the
                // gap. Positions 0 and 1 add firstLeft and secondLeft on top of that.
                when (index) {
                    0 -> outRect.left = bitmap.width + timeLineBuilder.firstLeft
                    1 -> outRect.left = bitmap.width + timeLineBuilder.secondLeft
                    else -> outRect.left = bitmap.width
                }
                // Even positions get half of lineSpace below and odd positions get it above. The
                // tag is rewritten on every offset pass because item views are recycled.
                when (index % 2) {
                    0 -> {
                        outRect.bottom = timeLineBuilder.lineSpace / 2
                        view.setTag(R.id.time_line, true)
                    }
                    else -> {
                        outRect.top = timeLineBuilder.lineSpace / 2
                        view.setTag(R.id.time_line, false)
                    }

                }
            }

            override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                val childCount = parent.childCount
                for (index in 0 until childCount) {
                    val child = parent.getChildAt(index)
                    // A view with no Boolean tag falls through to the flipped bitmap.
                    val tag = child.getTag(R.id.time_line) as? Boolean
                    if (tag == true) {
                        drawBitmap(c, bitmap, child)
                    } else {
                        drawBitmap(c, convertBitmap, child)
                    }


                }
                // The line spans the full width at half the parent's height. It is drawn after the
                // markers and, being in onDraw, sits beneath the item views.
                mPaint?.apply {

                    c.drawLine(
                        0f,
                        (parent.height / 2).toFloat(),
                        parent.width.toFloat(),
                        (parent.height / 2).toFloat(),
                        mPaint!!
                    )

                }
            }

        })


    }

    /**
     * The whole bitmap is scaled into the strip of bitmap width just left of the view, stretched
     * to the view's height.
     */
    private fun drawBitmap(c: Canvas, bitmap: Bitmap, v: View) {
        c.drawBitmap(
            bitmap,
            Rect(0, 0, bitmap.width, bitmap.height),
            Rect(v.left - bitmap.width, v.top, v.left, v.bottom),
            mPaint

        )
    }

    /**
     * Mirrors the bitmap top to bottom with a scale of (1, -1), then copies the result into a new
     * ARGB_8888 bitmap of the same size.
     */
    private fun convert(a: Bitmap): Bitmap {
        val w: Int = a.getWidth()
        val h: Int = a.getHeight()
        val newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888) // 创建一个新的和SRC长度宽度一样的位图
        val cv = Canvas(newb)
        val m = Matrix()
        m.postScale(1F, -1F) // 镜像垂直翻转
        val flipped: Bitmap = Bitmap.createBitmap(a, 0, 0, w, h, m, true)
        cv.drawBitmap(
            flipped,
            Rect(0, 0, flipped.getWidth(), flipped.getHeight()),
            Rect(0, 0, w, h),
            null
        )
        return newb
    }

    /**
     * Measures with UNSPECIFIED specs so the view takes the size it wants. It is then laid out at
     * the origin, and its drawing cache is returned as the bitmap.
     */
    private fun toBitmap(v: View): Bitmap {
        v.isDrawingCacheEnabled = true
        v.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        v.layout(0, 0, v.measuredWidth, v.measuredHeight)
        return v.drawingCache
    }

}
