package com.dratenia.hlj_dialog.xpopup.core

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * A popup sliding up from the bottom over a dimmed screen; a tap on the dim closes it.
 */
open class BottomPopupView(context: Context) : BasePopupView(context) {

    override fun layoutContent() {
        setBackgroundColor(Color.parseColor("#80000000"))
        setOnClickListener { dismiss() }
        contentView.isClickable = true
        addView(contentView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
    }
}
