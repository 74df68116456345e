/*
 * Minimal popup builder that only records an anchor view and copies it onto the popup it is given.
 */
package com.dratenia.hlj_dialog.xpopup

import android.content.Context
import android.view.View

import com.dratenia.hlj_dialog.xpopup.core.BasePopupView

/**
 * Sets up a popup: XPopup.Builder(context).atView(anchor).asCustom(popup), then show().
 */
class XPopup {

    class Builder(private val context: Context) {
        private var anchorView: View? = null

        fun atView(view: View?): Builder {
            anchorView = view
            return this
        }

        fun asCustom(popupView: BasePopupView): BasePopupView {
            // A null anchor leaves the popup's existing anchorView unchanged. asCustom only
            // returns the popup without showing it, so the caller must call show().
            anchorView?.let { popupView.anchorView = it }
            return popupView
        }
    }
}
