/*
 * Item animation that scales a view in both axes from `from` to full size, with the same effect
 * for either scroll direction. Every call starts a new AnimatorSet that uses the configured
 * duration and interpolator.
 */
package com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.anim

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.view.View
import android.view.animation.LinearInterpolator

import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.ItemAnimator

/**
 * Scales an item up from the given size to full size; both scroll directions play the same scale.
 */
class ScaleInItemAnimator(
        private val from: Float = 0.5f, private val duration: Long = 300, private val interpolator: TimeInterpolator = LinearInterpolator()
) : ItemAnimator {
    override fun scrollUpAnim(v: View) = scale(v)

    override fun scrollDownAnim(v: View) = scale(v)

    private fun scale(v: View) {
        AnimatorSet().apply {
            playTogether(
                    ObjectAnimator.ofFloat(v, "scaleX", from, 1f),
                    ObjectAnimator.ofFloat(v, "scaleY", from, 1f)
            )
            // The qualifier reads the constructor value. Inside apply, plain `duration` would
            // refer to the AnimatorSet's own property.
            duration = this@ScaleInItemAnimator.duration
            interpolator = this@ScaleInItemAnimator.interpolator
        }.start()
    }
}
