package com.dratenia.hlj_widget.tab.listener

import android.widget.TextView

/**
 * Makes a tab's title bold or not; the tab asks on each selection change.
 */
interface OnBoldListener {
    fun onBold(textView: TextView, isBold: Boolean)
}
