/*
 * Forwards every ViewPager2 page callback straight to a MagicIndicator so the indicator tracks
 * swipes and selections.
 */
package com.dratenia.hlj_widget.tab.adapter

import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * Makes an indicator follow a ViewPager2, as ViewPagerHelper does for a ViewPager.
 */
object ViewPagerHelper2 {

    /**
     * Each call registers a new callback and none is ever removed, so binding the same pair twice
     * makes the indicator get every event twice.
     */
    @JvmStatic
    fun bind(magicIndicator: MagicIndicator, viewPager: ViewPager2) {
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                magicIndicator.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                magicIndicator.onPageScrollStateChanged(state)
            }
        })
        // Registering a callback reports nothing about the page already shown, so this puts the
        // indicator on the current page at once.
        magicIndicator.onPageSelected(viewPager.currentItem)
    }
}
