package com.dratenia.ext_master.core

/**
 * Switches of the extensions. ignoreStatusBar: the app draws no content under the status bar, so
 * its height counts as 0.
 */
object HljExtAttrs {

    @JvmStatic
    var ignoreStatusBar: Boolean = false

    @JvmStatic
    fun isIgnoreStatusBar(): Boolean = ignoreStatusBar
}
