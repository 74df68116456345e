/*
 * Finds the Activity behind a Context by unwrapping ContextWrapper base contexts.
 */
package com.dratenia.ext_master

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

fun Context.findActivity(): Activity? {
    var context = this
    // The loop ends at the first context that is not a wrapper, which gives null.
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    return null
}
