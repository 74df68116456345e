/*
 * Builds an unstarted AnimatorSet for a view: the transform is reset, the caller's block
 * configures an AnimSet, the timing arguments are copied onto it, and initAnim then joins the
 * children into the set.
 */
package com.dratenia.hlj_animation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

/**
 * 创建动画集，其中参数除了[block]，其他的都对应点进去后系统自带的api的方法，block作为[Animator]集合回调
 *
 * @param repeatCount 如果 [AnimSet.followRepeatCountAndRepeatMode] 为true，则指定的次数会作用于block构建的所有动画上
 * @param repeatMode 如果 [AnimSet.followRepeatCountAndRepeatMode] 为true，则指定的模式会作用于block构建的所有动画上
 * @param duration 指定动画播放时长
 * @param startDelay 指定动画播放延迟时长
 * @param interpolator 指定动画播放插值器
 * @param block 数组回调
 */
inline fun View.createAnimatorSet(
    repeatCount: Int = 0,
    repeatMode: Int = ObjectAnimator.RESTART,
    duration: Long = 300,
    startDelay: Long = 0,
    interpolator: Interpolator = LinearInterpolator(),
    block: AnimSet.() -> Unit
): AnimatorSet {
    // Clears leftover alpha, scale, translation and rotation so the set starts from the identity
    // state.
    resetAnim()
    // The block runs first, so these arguments overwrite any base values it set.
    return AnimSet(this).apply(block).apply {
        followRepeatCountAndRepeatMode = true
        baseRepeatCount = repeatCount
        baseRepeatMode = repeatMode
        baseDuration = duration
        baseStartDelay = startDelay
        baseInterpolator = interpolator
    }.also { it.initAnim() }.animSet
}

/**
 * 重置动画
 */
fun View.resetAnim() {
    alpha = 1f
    scaleX = 1f
    scaleY = 1f
    translationX = 0f
    translationY = 0f
    rotation = 0f
    rotationX = 0f
    rotationY = 0f
}
