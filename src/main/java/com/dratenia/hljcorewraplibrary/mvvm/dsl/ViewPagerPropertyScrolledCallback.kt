/*
 * Relays each ViewPager2 scroll event, with its page, fractional offset and pixel offset, to an
 * optional lambda. Selection and state changes are ignored.
 */
package com.dratenia.hljcorewraplibrary.mvvm.dsl

import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback

/**
 * viewpager2通用扩展属性
 *
 * @property onPageScrolled Function3<Int, Float, Int, Unit>?
 */
class ViewPagerPropertyScrolledCallback : OnPageChangeCallback() {
    /**
     * Set after construction; while it is null, scroll events are dropped.
     */
    var onPageScrolled: ((Int, Float, Int) -> Unit)? = null
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        onPageScrolled?.invoke(position,positionOffset,positionOffsetPixels)
    }
}
