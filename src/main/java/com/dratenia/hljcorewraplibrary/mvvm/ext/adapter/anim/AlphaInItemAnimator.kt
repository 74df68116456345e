/*
 * Fades an item view in by animating its alpha from a configurable starting value up to fully
 * opaque, and uses the same fade whichever way the list scrolls.
 */
package com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.anim

import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.view.View
import android.view.animation.LinearInterpolator

import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.ItemAnimator

class AlphaInItemAnimator(
        private val from: Float = 0.5f, private val duration: Long = 500, private val interpolator: TimeInterpolator = LinearInterpolator()
) : ItemAnimator {
    /**
     * Both directions build and start a new ObjectAnimator on the view's alpha property; with the
     * defaults, alpha goes from 0.5 to 1 over 500 ms at a constant rate.
     */
    override fun scrollUpAnim(v: View) {
        ObjectAnimator.ofFloat(v, "alpha", from, 1f).setDuration(duration).apply { interpolator = this@AlphaInItemAnimator.interpolator }.start()
    }

    override fun scrollDownAnim(v: View) {
        ObjectAnimator.ofFloat(v, "alpha", from, 1f).setDuration(duration).apply { interpolator = this@AlphaInItemAnimator.interpolator }.start()
    }
}
