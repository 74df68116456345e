/*
 * Hides the soft keyboard from the focused view's window, using HIDE_NOT_ALWAYS. It does nothing
 * when no view has focus.
 */
package com.dratenia.ext_master

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

fun Activity.forceHideSoftInput() {
    currentFocus?.let {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(
            it.windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    }
}
