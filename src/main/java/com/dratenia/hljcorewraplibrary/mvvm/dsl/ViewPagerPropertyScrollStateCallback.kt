/*
 * Passes only ViewPager2 scroll-state changes to a lambda that can be set after construction.
 * Selection and scroll-offset events keep the base class's empty handling.
 */
package com.dratenia.hljcorewraplibrary.mvvm.dsl

import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback

/**
 * 状态变化扩展属性 viewpager2
 *
 * @property onPageScrollStateChanged [@kotlin.ParameterName] Function1<[@kotlin.ParameterName] Int, Unit>?
 */
class ViewPagerPropertyScrollStateCallback : OnPageChangeCallback() {
    /**
     * Null until assigned, so earlier state changes are dropped.
     */
    var onPageScrollStateChanged: ((Int) -> Unit)? = null
    override fun onPageScrollStateChanged(state: Int) {
        onPageScrollStateChanged?.invoke(state)
    }
}
