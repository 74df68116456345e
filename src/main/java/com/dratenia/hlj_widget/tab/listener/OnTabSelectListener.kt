package com.dratenia.hlj_widget.tab.listener

/**
 * Told which tab was tapped.
 */
interface OnTabSelectListener {
    fun onSelect(index: Int)
}
