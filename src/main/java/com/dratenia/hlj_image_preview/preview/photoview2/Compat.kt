/*
 * Helpers for posting per-frame view work and reading the pointer index from a MotionEvent action.
 */
package com.dratenia.hlj_image_preview.preview.photoview2

import android.annotation.TargetApi
import android.os.Build
import android.view.MotionEvent
import android.view.View

object Compat {
    fun postOnAnimation(view: View, runnable: Runnable) {
        // From API 16 the runnable runs on the next display frame, and older versions approximate
        // that with a delay.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            postOnAnimationJellyBean(
                view, runnable
            )
        } else {
            // 1000 / 60 is integer division, so the delay is 16 ms, about one frame at 60 fps.
            view.postDelayed(
                runnable,
                (1000 / 60).toLong()
            )
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private fun postOnAnimationJellyBean(view: View, runnable: Runnable) {
        view.postOnAnimation(runnable)
    }

    /**
     * @return 0-based index of pointer that is causing the event.
     *
     * Be careful to only call this with a value from [MotionEvent.getAction]!
     */
    fun getPointerIndex(action: Int): Int {
        return getPointerIndexHoneyComb(
            action
        )
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private fun getPointerIndexHoneyComb(action: Int): Int {
        // Masks out the pointer-index bits and shifts them down, so with the shift of 8 an action
        // of 0x0105 gives index 1.
        return (action and MotionEvent.ACTION_POINTER_INDEX_MASK
                shr MotionEvent.ACTION_POINTER_INDEX_SHIFT)
    }
}
