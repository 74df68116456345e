/*
 * Gives holders a base that replaces the default scale animation with an alpha fade built from the
 * constructor arguments.
 */
package com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder

import android.animation.TimeInterpolator
import android.view.View
import android.view.animation.LinearInterpolator

import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.anim.AlphaInItemAnimator

abstract class AlphaBaseViewHolder<T>(itemView: View, from: Float = 0.5f, duration: Long = 500, interpolator: TimeInterpolator = LinearInterpolator()) : AnimationBaseViewHolder<T>(itemView) {

    override val itemAnimator: ItemAnimator = AlphaInItemAnimator(from, duration, interpolator)
    override val isFirstOnly = true
    /**
     * With this false, showAnimator returns -2 before any animation, so the fade plays only if a
     * subclass sets it to true.
     */
    override val showItemAnimator = false
}
