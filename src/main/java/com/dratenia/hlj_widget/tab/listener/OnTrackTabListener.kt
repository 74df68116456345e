package com.dratenia.hlj_widget.tab.listener

import android.view.View

/**
 * Told of a tapped tab's view and index, to track the tap.
 */
fun interface OnTrackTabListener {
    fun onTrack(view: View, index: Int)
}
