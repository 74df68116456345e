/*
 * Shows a full-screen popup layer by attaching it to the hosting activity's content frame and
 * detaching it again. The first show builds the content once, in this order: it inflates
 * getImplLayoutId into contentView, then layoutContent places it, then onCreate runs. Each show
 * then runs beforeShowBlock, attaches the popup, sets isShow and calls onShow. dismiss detaches
 * it, then calls onDismiss and then dismissBlock; isShow makes a repeated show or dismiss do
 * nothing.
 */
package com.dratenia.hlj_dialog.xpopup.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * A popup drawn over the current screen (in its content view). Subclasses give the content's
 * layout (getImplLayoutId) and set it up in onCreate, which runs once, before the first show.
 */
abstract class BasePopupView(context: Context) : FrameLayout(context) {

    internal var anchorView: View? = null
    internal var beforeShowBlock: (() -> Unit)? = null
    internal var dismissBlock: (() -> Unit)? = null

    /**
     * The inflated content of getImplLayoutId.
     */
    protected val contentView: FrameLayout = FrameLayout(context)

    private var created = false

    var isShow = false
        private set

    open fun getImplLayoutId(): Int = 0

    open fun onCreate() {}

    open fun onShow() {}

    open fun onDismiss() {}

    /**
     * Places contentView inside this popup.
     */
    protected abstract fun layoutContent()

    fun show(): BasePopupView {
        if (isShow) {
            return this
        }
        if (!created) {
            created = true
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(context).inflate(getImplLayoutId(), contentView, true)
            }
            layoutContent()
            onCreate()
        }
        // If no Activity is found in the context chain, show returns without attaching and without
        // running beforeShowBlock. isShow stays false, although the one-time creation above has
        // already happened.
        val root = findActivity(context)?.findViewById<ViewGroup>(android.R.id.content) ?: return this
        beforeShowBlock?.invoke()
        (parent as? ViewGroup)?.removeView(this)
        root.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT))
        isShow = true
        onShow()
        return this
    }

    open fun dismiss() {
        if (!isShow) {
            return
        }
        (parent as? ViewGroup)?.removeView(this)
        isShow = false
        onDismiss()
        dismissBlock?.invoke()
    }

    fun toggle() {
        if (isShow) dismiss() else show()
    }

    protected fun findActivity(context: Context?): Activity? {
        var c = context
        while (c is ContextWrapper) {
            if (c is Activity) {
                return c
            }
            c = c.baseContext
        }
        return null
    }
}
