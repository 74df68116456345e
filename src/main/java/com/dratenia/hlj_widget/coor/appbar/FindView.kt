/*
 * Gets the current page's item from the pager adapter and returns its NestScrollable view, else
 * null.
 */
package com.dratenia.hlj_widget.coor.appbar

import android.view.View
import androidx.viewpager.widget.ViewPager

object FindView {

    @JvmStatic
    fun getView(viewPager: ViewPager): View? {
        val o = viewPager.adapter
                ?.instantiateItem(viewPager, viewPager.currentItem)
        return (o as? NestScrollable)?.getNestScrollableView()
    }
}
