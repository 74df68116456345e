/*
 * Joins the collected child animators into one AnimatorSet, gives it the base duration, delay and
 * interpolator, and, when following is on, pushes the repeat settings to each ValueAnimator child.
 */
package com.dratenia.hlj_animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View

class AnimSet(view: View) : BaseAnimator(view) {

    /**
     * 是否跟随重复次数，如果为true，则通过[baseRepeatCount]和[baseRepeatMode]指定的次数会作用于所有动画上
     */
    var followRepeatCountAndRepeatMode = false

    val animSet by lazy { AnimatorSet() }

    val animators: List<Animator> by lazy {
        mutableListOf()
    }

    // 1 为同时播放，2 为按顺序播放
    private var playMode = 1

    fun initAnim() {
        when (playMode) {
            1 -> {
                animSet.playTogether(animators)
            }
            2 -> {
                animSet.playSequentially(animators)
            }
        }
        // AnimatorSet passes its duration and interpolator to every child, replacing their own.
        animSet.apply {
            duration = baseDuration
            startDelay = baseStartDelay
            interpolator = baseInterpolator
        }
        // Repeat is set on each child, since only ValueAnimator children carry repeat settings.
        if (followRepeatCountAndRepeatMode) {
            animators.forEach {
                (it as? ValueAnimator)?.apply {
                    repeatCount = baseRepeatCount
                    repeatMode = baseRepeatMode
                }
            }
        }
        addListener()
    }

    /**
     * Attaches to the set rather than the inherited animator, which this class leaves unassigned.
     */
    override fun addListener() {
        animSet.addListener(listener)
    }

    companion object
}
