/*
 * Reports the index of each newly selected ViewPager2 page to an optional lambda.
 */
package com.dratenia.hljcorewraplibrary.mvvm.dsl

import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback

/**
 *<pre>
 * des : viewPager2属性
 *</pre>
 */
class ViewPagerPropertySelectedCallback : OnPageChangeCallback() {
    var onPageSelected: ((Int) -> Unit)? = null

    override fun onPageSelected(position: Int) {
        onPageSelected?.invoke(position)
    }
}
