/*
 * A NestedScrollView that keeps its ancestors from intercepting its touches, so it receives the
 * whole gesture.
 */
package com.dratenia.hlj_widget.coor.appbar

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

@SuppressLint("ClickableViewAccessibility")
open class DisInterceptNestedScrollView : NestedScrollView {
    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,
            attrs,
            defStyleAttr) {
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Runs on every event before dispatch, so any release made in onTouchEvent is reapplied at
        // the next event.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {

        when (event.action) {
            MotionEvent.ACTION_UP -> {
                // A ViewGroup passes this request on to its parents, so up and cancel lift the
                // block and move renews it.
                requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_CANCEL -> {
                requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_MOVE -> {
                requestDisallowInterceptTouchEvent(true)
            }
            else -> {
            }
        }
        return super.onTouchEvent(event)
    }
}
