/*
 * The counterpart for the original ViewPager: only onPageScrolled reaches the optional lambda, and
 * the other two events do nothing.
 */
package com.dratenia.hljcorewraplibrary.mvvm.dsl

import androidx.viewpager.widget.ViewPager.OnPageChangeListener

/**
 * 滑动值扩展属性监听
 *
 * @property onPageScrolled Function3<Int, Float, Int, Unit>?
 */
class ViewPagerPropertyScrolledListener : OnPageChangeListener {
    var onPageScrolled: ((Int, Float, Int) -> Unit)? = null
    /**
     * Here position is the leftmost visible page and positionOffset is the fraction moved toward
     * the next page, from 0 up to but not including 1.
     */
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        onPageScrolled?.invoke(position,positionOffset,positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {

    }
}
