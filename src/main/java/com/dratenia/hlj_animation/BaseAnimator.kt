/*
 * Holds the timing settings and event callbacks shared by the animator builders; subclasses read
 * the base fields when building, and one listener forwards animator events to the assignable
 * lambdas.
 */
package com.dratenia.hlj_animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

@Suppress("MemberVisibilityCanBePrivate")
abstract class BaseAnimator(val target: View) {

    /**
     * Must be assigned before addListener runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var animator: ValueAnimator

    var baseDuration: Long = 300

    var baseRepeatCount = 0

    var baseRepeatMode = ObjectAnimator.RESTART

    var baseInterpolator: Interpolator = LinearInterpolator()

    var baseStartDelay: Long = 0

    var values: Any? = null

    /**
     * Callers assign these to receive the animator's events.
     */
    var start: (Animator) -> Unit = {}

    var end: (Animator) -> Unit = {}

    var repeat: (Animator) -> Unit = {}

    var cancel: (Animator) -> Unit = {}

    /**
     * Not called by the listener; NormalAnimator forwards frame updates to it.
     */
    var update: (ValueAnimator) -> Unit = {}

    internal open fun addListener() {
        animator.addListener(listener)
    }

    /**
     * The lambdas are looked up when each event fires, so reassigning them after attaching still
     * takes effect.
     */
    internal val listener = object : Animator.AnimatorListener {

        override fun onAnimationRepeat(animation: Animator) {
            repeat(animation)
        }

        override fun onAnimationEnd(animation: Animator) {
            end(animation)
        }

        override fun onAnimationCancel(animation: Animator) {
            cancel(animation)
        }

        override fun onAnimationStart(animation: Animator) {
            start(animation)
        }

    }
}
