/*
 * Extension helpers for measuring and styling text. measureText asks the TextView's own paint for
 * the width of the whole sequence. Each Spannable setter attaches one span over start to end and
 * returns the same Spannable, so calls can be chained. By default a span covers the whole text
 * with SPAN_INCLUSIVE_EXCLUSIVE, so text inserted at the start of the range joins the span and
 * text inserted at its end does not.
 */
package com.dratenia.hlj_widget.utils

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorInt

import com.dratenia.hlj_widget.span.HljImageSpan
import com.dratenia.hljcommonlibrary.views.widgets.SpaceSpan

fun TextView.measureText(text: CharSequence): Float {
    return paint.measureText(text, 0, text.length)
}

fun Spannable.setForeground(
    @ColorInt color: Int,
    start: Int = 0, end: Int = this.length,
    flags: Int = Spannable.SPAN_INCLUSIVE_EXCLUSIVE
): Spannable {
    setSpan(ForegroundColorSpan(color), start, end, flags)
    return this
}

fun Spannable.setSpace(
    space: Int, start: Int = 0, end: Int = this.length,
    flags: Int = Spannable.SPAN_INCLUSIVE_EXCLUSIVE
): Spannable {
    setSpan(SpaceSpan(space), start, end, flags)
    return this
}

/**
 * verticalAlignment defaults to -1 and is passed unchanged to HljImageSpan.
 */
fun Spannable.setDrawable(
    drawable: Drawable,
    start: Int = 0, end: Int = length, verticalAlignment: Int = -1,
    flags: Int = Spannable.SPAN_INCLUSIVE_EXCLUSIVE
): Spannable {
    setSpan(HljImageSpan(drawable, verticalAlignment), start, end, flags)
    return this
}

fun Spannable.setClick(
    start: Int = 0, end: Int = length, flags: Int = Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
    listener: (() -> Unit)? = null
): Spannable {
    // With a null listener no span is set and the Spannable comes back unchanged.
    listener?.let {
        // The span only receives taps if the TextView has a movement method such as
        // LinkMovementMethod.
        setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener.invoke()
            }

            // Because super is not called, ClickableSpan's default link colour and underline are
            // never applied, so the range keeps its existing colour and is drawn without
            // underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, start, end, flags)
    }
    return this
}
