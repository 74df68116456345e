/*
 * Works as a radio group built on LinearLayout. Each added child contributes one Checkable, which
 * is unchecked and given a click listener. The listeners share checkedId: when another button is
 * tapped, the previous one is found by that id and unchecked, and each tap is reported to
 * checkChanged.
 */
package com.dratenia.hljcommonviewlibrary.widgets

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.LinearLayout
import androidx.core.view.children
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker

class CustomRadioGroup : LinearLayout {

    interface Callback {

        fun onCheckChanged(
            buttonView: View,
            isChecked: Boolean
        )
    }

    /**
     * Holds the id of the button a click last checked. It is -1 before any click and after a click
     * unchecks that same button.
     */
    var checkedId = -1
        private set
    var checkChanged: Callback? = null
    var uncheckable = true

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun addView(
        child: View?,
        index: Int,
        params: ViewGroup.LayoutParams
    ) {
        // The first matching case wins, so a Checkable child is used itself even if it holds
        // further Checkables.
        var button: View? = if (child is Checkable) {
            child
        } else if (params is LayoutParams && params.buttonId > 0) {
            child?.findViewById<View>(params.buttonId)
        } else if (child is ViewGroup) {
            // Null when a ViewGroup child has no Checkable direct
            // child.
            child.children.filterIsInstance<Checkable>()
                .firstOrNull() as View?
        } else {
            null
        }
        button?.let {
            setupButton(it)
        }
        // The button is set up before the child is attached, so it joins the group unchecked.
        super.addView(child, index, params)
    }

    private fun setupButton(button: View) {
        (button as Checkable).isChecked = false
        button.setOnClickListener(object : OnClickListener {
            override fun onClick(path: View) {
                HljViewTracker.fireViewClickEvent(path)
                if (button.isChecked && !uncheckable) {
                    // A checked button can only be unchecked when uncheckable is set
                    return
                }
                button.toggle()
                // Example: with checkedId 5, a tap on button 7 checks 7, unchecks view 5 (looked
                // up in this group's tree) and stores 7. A second tap on 7, allowed when
                // uncheckable is true, unchecks it and stores -1. Ids of 0 or below are never
                // looked up.
                if (checkedId != button.id) {
                    if (checkedId > 0) {
                        (this@CustomRadioGroup.findViewById<View>(checkedId) as Checkable).isChecked =
                            false
                    }
                    checkedId = button.id
                } else {
                    checkedId = -1
                }
                // Only the clicked button is reported. A button unchecked above gets no callback.
                checkChanged?.onCheckChanged(button, button.isChecked)
            }
        })
    }

    class LayoutParams(
        c: Context,
        attrs: AttributeSet
    ) : LinearLayout.LayoutParams(c, attrs) {

        var buttonId = 0
            private set

        override fun setBaseAttributes(
            a: TypedArray,
            widthAttr: Int,
            heightAttr: Int
        ) {
            super.setBaseAttributes(a, widthAttr, heightAttr)
            this.buttonId = 0
        }
    }
}
