/*
 * Forwards all three ViewPager page-change events to lambdas, and each lambda must be assigned
 * before the listener is attached.
 */
package com.dratenia.hljcorewraplibrary.mvvm.dsl

import androidx.viewpager.widget.ViewPager.OnPageChangeListener

/**
 *<pre>
 * des : viewPager代理页面变化监听
 *</pre>
 */
class ViewPagerProxyListener : OnPageChangeListener {
    /**
     * These are lateinit. If one is still unassigned when the pager fires its event, reading it
     * throws UninitializedPropertyAccessException, so set all three even when a no-op is enough.
     */
    lateinit var onPageScrolled: ((Int, Float, Int) -> Unit)
    lateinit var onPageSelected: ((Int) -> Unit)
    lateinit var onPageScrollStateChanged: ((Int) -> Unit)
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        onPageScrolled.invoke(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        onPageSelected.invoke(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        onPageScrollStateChanged.invoke(state)
    }
}
