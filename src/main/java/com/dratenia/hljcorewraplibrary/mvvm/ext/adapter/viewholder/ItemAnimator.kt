/*
 * Contract for animating an item view, with one method for each scroll direction.
 */
package com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder

import android.view.View

interface ItemAnimator {
    fun scrollUpAnim(v: View)
    fun scrollDownAnim(v: View)
}
