/*
 * Holds the settings for one capture: height limits taken from the real display height, a
 * background color and a predicate that decides when capturing stops. The two setters return the
 * same instance so calls can be chained.
 */
package com.dratenia.hljcorewraplibrary.mvvm.screenshot

import android.graphics.Color
import com.dratenia.hljcorewraplibrary.mvvm.ext.getRealDisplayMetrics

class CaptureConfig {
    companion object {
        /**
         * Twice the real screen height, so a 2400 px screen gives 4800 px.
         */
        private val EXPECTED_SCREENSHOT_HEIGHT = 2 * getRealDisplayMetrics().heightPixels
        /**
         * Three times the real screen height, so a 2400 px screen gives 7200 px.
         */
        val DEFAULT_MAX_HEIGHT: Int = 3 * getRealDisplayMetrics().heightPixels
    }

    internal val maxHeight: Int = DEFAULT_MAX_HEIGHT
    internal var width: Int = 0
    internal var backgroundColor: Int = Color.WHITE
        private set
    internal val preloadHeight: Int = EXPECTED_SCREENSHOT_HEIGHT

    internal var totalHeight: Int = 0

    internal var isOverflow: Boolean = false
    internal val cellFilter: (Int) -> Boolean = { true }
    /**
     * The default returns false for every height, so it never reports an end unless a predicate is
     * supplied through isEnd.
     */
    internal var isEnd: (Int) -> Boolean = { false }
        private set

    fun backgroundColor(backgroundColor: Int): CaptureConfig {
        this.backgroundColor = backgroundColor
        return this
    }

    fun isEnd(isEnd: (checkHeight: Int) -> Boolean): CaptureConfig {
        this.isEnd = isEnd
        return this
    }
}
