/*
 * Builds an ObjectAnimator that animates one named float property of the target through the values
 * array, applying the base settings and forwarding frame updates.
 */
package com.dratenia.hlj_animation

import android.animation.ObjectAnimator
import android.view.View

class NormalAnimator(target: View, private val property: String) : BaseAnimator(target) {

    fun initAnim() {
        animator = when {
            // Returns before anything is assigned, so animator stays uninitialized and no listener
            // is added.
            values == null -> {
                return
            }
            values is IntArray -> {
                // Int values become floats, so [0, 100] animates 0f to 100f.
                ObjectAnimator.ofFloat(target, property, *(values as IntArray).map { it.toFloat() }.toFloatArray())
            }
            values is FloatArray -> {
                ObjectAnimator.ofFloat(target, property, *(values as FloatArray))
            }
            else -> throw Throwable("values is not a supported data type")
        }.apply {
            duration = baseDuration
            repeatMode = baseRepeatMode
            repeatCount = baseRepeatCount
            interpolator = baseInterpolator
            startDelay = baseStartDelay
            addUpdateListener {
                update(it)
            }
        }
        addListener()
    }
}
