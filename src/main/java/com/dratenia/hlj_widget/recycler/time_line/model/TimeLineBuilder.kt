/*
 * Bundles a view, a color int and pixel spacing values, with line spacing and two left offsets
 * defaulting from dp.
 */
package com.dratenia.hlj_widget.recycler.time_line.model

import android.view.View

import androidx.annotation.ColorInt

import com.dratenia.hlj_widget.utils.Utils

class TimeLineBuilder(
        val view: View,
        @ColorInt val color: Int,
        val lineSpace: Int = Utils.dpToPx(2),
        val firstLeft: Int = Utils.dpToPx(30),
        val secondLeft: Int = Utils.dpToPx(80))
