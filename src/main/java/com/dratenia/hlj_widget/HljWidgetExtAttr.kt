/*
 * Single process-wide mutable flag, false until some code sets it.
 */
package com.dratenia.hlj_widget

object HljWidgetExtAttr {
    var isIgnoreStatusBar = false
}
