/*
 * Draws a drawable inline in text and chooses its vertical position from the span's alignment.
 * getDrawable returns the drawable given to the constructor, and draw reads it through a
 * weak-reference cache. draw then moves the canvas to the span's x and a computed y, draws the
 * drawable within its own bounds and restores the canvas. Placement reads bounds.bottom and
 * height, so the drawable's bounds must be set before it is drawn.
 */
package com.dratenia.hlj_widget.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.DynamicDrawableSpan

import java.lang.ref.WeakReference

open class HljImageSpan(private val mDrawable: Drawable, verticalAlignment: Int) :
        DynamicDrawableSpan(verticalAlignment) {
    /**
     * Set by cachedDrawable on first use, and set again whenever the reference is empty.
     */
    private var mDrawableRef: WeakReference<Drawable>? = null
    override fun getDrawable(): Drawable {
        return mDrawable
    }

    override fun draw(canvas: Canvas,
                      text: CharSequence,
                      start: Int,
                      end: Int,
                      x: Float,
                      top: Int,
                      y: Int,
                      bottom: Int,
                      paint: Paint) {
        val drawable = cachedDrawable
        if (drawable != null) {
            canvas.save()
            val fm = paint.fontMetricsInt
            // transY is where the drawable's origin lands. ALIGN_BOTTOM puts its bottom edge at
            // baseline plus the font's bottom, and ALIGN_BASELINE raises that by the descent.
            val transY = when (verticalAlignment) {
                DynamicDrawableSpan.ALIGN_BOTTOM -> {
                    val offsetY = fm.bottom
                    y + (offsetY - drawable.bounds.bottom)
                }
                DynamicDrawableSpan.ALIGN_BASELINE -> {
                    // 没能理解这里为什么要-paint.descent(),
                    val offsetY = fm.bottom
                    y - paint.fontMetricsInt.descent + (offsetY - drawable.bounds.bottom)
                }
                else -> {
                    // Centers between the ascent and descent lines. With y=100, ascent=-30,
                    // descent=8 and height 20, centerY=70+(38-20)/2=79. If the drawable would pass
                    // the line's bottom, its bottom edge is clamped to that bottom instead.
                    val offsetY = fm.descent + y
                    val offsetY2 = y + fm.ascent
                    val centerY = offsetY2 + (offsetY - offsetY2 - drawable.bounds.height()) / 2//居中
                    if (drawable.bounds.bottom + centerY > bottom) {
                        bottom - drawable.bounds.bottom
                    } else {
                        centerY
                    }
                }
            }
            canvas.translate(x, transY.toFloat())
            drawable.draw(canvas)
            canvas.restore()
        }
    }

    /**
     * Returns the cached drawable, or refills the weak reference from getDrawable when it is unset
     * or cleared.
     */
    private val cachedDrawable: Drawable?
        private get() {
            val wr = mDrawableRef
            var d: Drawable? = null
            if (wr != null) d = wr.get()
            if (d == null) {
                d = drawable
                mDrawableRef = WeakReference(d)
            }
            return d
        }

    companion object
}
