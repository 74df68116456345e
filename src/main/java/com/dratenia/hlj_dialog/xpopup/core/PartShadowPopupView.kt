package com.dratenia.hlj_dialog.xpopup.core

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * A popup that drops down under its anchor view (a filter bar); the screen below it is shaded
 * and a tap there closes it.
 */
open class PartShadowPopupView(context: Context) : BasePopupView(context) {

    private val shadow = FrameLayout(context)

    /**
     * Space left free under the popup, in pixels.
     */
    open fun getBottomPadding(): Int = 0

    override fun layoutContent() {
        shadow.setBackgroundColor(Color.parseColor("#80000000"))
        shadow.setOnClickListener { dismiss() }
        addView(shadow, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT))
        contentView.isClickable = true
        addView(contentView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun onShow() {
        super.onShow()
        val anchor = anchorView ?: return
        val root = parent as? ViewGroup ?: return
        val anchorLocation = IntArray(2)
        val rootLocation = IntArray(2)
        anchor.getLocationInWindow(anchorLocation)
        root.getLocationInWindow(rootLocation)
        val top = anchorLocation[1] - rootLocation[1] + anchor.height
        (contentView.layoutParams as FrameLayout.LayoutParams).topMargin = top
        (shadow.layoutParams as FrameLayout.LayoutParams).topMargin = top
        setPadding(0, 0, 0, getBottomPadding())
        requestLayout()
    }
}
