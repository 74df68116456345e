/*
 * Decides on each bind whether a holder's item view animates. It picks the direction by comparing
 * the holder's adapter position with the last animated position, and resets the view's transforms
 * when it does not animate.
 */
package com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder

import android.view.View

import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.anim.ScaleInItemAnimator

abstract class AnimationBaseViewHolder<T>(itemView: View) : BaseMutableViewHolder<T>(itemView) {
    open val itemAnimator: ItemAnimator? = ScaleInItemAnimator()
    open val isFirstOnly = true
    open val showItemAnimator = true
    /**
     * Returns the animated position, or -2 when nothing plays. Example: with isFirstOnly set and
     * lastPosition 5, position 3 is reset and returns -2, while position 7 runs scrollDownAnim and
     * returns 7.
     */
    fun showAnimator(lastPosition: Int): Int {
        itemAnimator?.let {
            if (!showItemAnimator) return -2
            if (isFirstOnly && adapterPosition <= lastPosition) {
                clear(itemView)
            } else {
                if (adapterPosition >= lastPosition) {
                    it.scrollDownAnim(itemView)
                } else {
                    it.scrollUpAnim(itemView)
                }
                return adapterPosition
            }
        }
        return -2
    }

    fun clear(v: View) {
        v.alpha = 1f
        v.scaleY = 1f
        v.scaleX = 1f
        v.translationY = 0f
        v.translationX = 0f
        v.rotation = 0f
        v.rotationX = 0f
        v.rotationY = 0f
        v.pivotX = v.measuredWidth / 2f
        v.pivotY = v.measuredHeight / 2f
        // Also clears any interpolator and start delay left on the view's ViewPropertyAnimator.
        v.animate().setInterpolator(null).startDelay = 0
    }
}
