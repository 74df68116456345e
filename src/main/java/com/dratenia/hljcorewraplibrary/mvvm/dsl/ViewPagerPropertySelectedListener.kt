/*
 * A listener for the original ViewPager that reports only page selection to an optional lambda.
 * Scroll-offset and scroll-state events are ignored.
 */
package com.dratenia.hljcorewraplibrary.mvvm.dsl

import androidx.viewpager.widget.ViewPager.OnPageChangeListener

/**
 *<pre>
 * des : ViewPager选中扩展属性
 *</pre>
 */
class ViewPagerPropertySelectedListener : OnPageChangeListener {
    /**
     * While it is null, selections are dropped without error.
     */
    var onPageSelected: ((Int) -> Unit)? = null
    override fun onPageSelected(position: Int) {
        //从0开始
        onPageSelected?.invoke(position)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
