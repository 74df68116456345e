package com.dratenia.hlj_toast

import android.content.Context
import android.widget.Toast

/**
 * Shows a toast; duration is Toast.LENGTH_SHORT (0) or LENGTH_LONG (1). Blank content shows
 * nothing.
 */
object ToastHelper {

    private var toast: Toast? = null

    @JvmStatic
    fun showToast(context: Context, content: String?, duration: Int) {
        if (content.isNullOrEmpty()) {
            return
        }
        toast?.cancel()
        toast = Toast.makeText(context.applicationContext, content, duration).also { it.show() }
    }
}
