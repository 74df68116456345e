/*
 * Builds a zoom-in entrance animation for a view and returns it unstarted.
 */
package com.dratenia.hlj_animation.default_

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import com.dratenia.hlj_animation.resetAnim

/**
 * 放大进入：从 0.3 倍、透明放大到原大小、不透明；调用方自行 start()
 */
fun View.zoomIn(
    duration: Long = 300,
    startDelay: Long = 0,
    interpolator: Interpolator = LinearInterpolator()
): AnimatorSet {
    // Runs on the view before the set is built, so it takes effect even if the returned set is
    // never started.
    resetAnim()
    return AnimatorSet().apply {
        // The three animators share one duration, delay and interpolator, so scale and alpha
        // finish together. Halfway through with the linear default, the view is at 0.65 scale and
        // 0.5 alpha.
        playTogether(
            ObjectAnimator.ofFloat(this@zoomIn, "scaleX", 0.3f, 1f),
            ObjectAnimator.ofFloat(this@zoomIn, "scaleY", 0.3f, 1f),
            ObjectAnimator.ofFloat(this@zoomIn, "alpha", 0f, 1f)
        )
        this.duration = duration
        this.startDelay = startDelay
        this.interpolator = interpolator
    }
}
