/*
 * A listener for the original ViewPager that forwards only scroll-state changes to a settable
 * lambda. Scroll-offset and selection events are received and ignored.
 */
package com.dratenia.hljcorewraplibrary.mvvm.dsl

import androidx.viewpager.widget.ViewPager.OnPageChangeListener

/**
 * 滑动状态扩展属性监听
 *
 * @property onPageScrollStateChanged [@kotlin.ParameterName] Function1<[@kotlin.ParameterName] Int, Unit>?
 */
class ViewPagerPropertyScrollStateListener : OnPageChangeListener {
    /**
     * Stays null until a caller sets it, and any state change before that is silently dropped.
     */
    var onPageScrollStateChanged: ((Int) -> Unit)? = null
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
        onPageScrollStateChanged?.invoke(state)
    }
}
