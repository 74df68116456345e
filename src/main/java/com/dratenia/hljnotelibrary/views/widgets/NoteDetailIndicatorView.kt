/*
 * setCount stores the total, the cap and the filled index, then redraws; onPageSelected maps a
 * page into the cap with a modulo, so with maxCount 4 page 6 fills dot 2, and a cap of 0 fills dot
 * 0.
 */
package com.dratenia.hljnotelibrary.views.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The dots under the note's media slider: at most [maxCount] dots, the one at [selected] filled;
 * [onPageSelected] follows the slider's page.
 */
class NoteDetailIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var count = 0
    private var maxCount = 0
    private var selected = 0

    fun setCount(count: Int, maxCount: Int, selected: Int) {
        this.count = count
        this.maxCount = maxCount
        this.selected = selected
        invalidate()
    }

    fun onPageSelected(position: Int) {
        selected = if (maxCount > 0) position % maxCount else 0
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val dots = minOf(count, maxCount)
        // Nothing is drawn for zero or one dot.
        if (dots <= 1) return
        val radius = height / 2f
        val step = radius * 4
        // Dots are as wide as the view is high and sit two diameters apart, centred: height 10,
        // width 100 and 3 dots give radius 5, step 20 and centres at 30, 50 and 70.
        var x = (width - step * (dots - 1)) / 2f
        for (i in 0 until dots) {
            paint.color = if (i == selected) Color.parseColor("#FF4D6A") else Color.parseColor("#CCCCCC")
            canvas.drawCircle(x, radius, radius, paint)
            x += step
        }
    }
}
