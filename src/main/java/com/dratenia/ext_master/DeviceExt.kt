/*
 * Supplies screen metrics and unit conversions resolved against app's resources: the status bar
 * height, a toolbar height derived from it, the display size cached after its first read, and
 * dp/sp to pixel conversions.
 */
package com.dratenia.ext_master

import android.content.Context
import android.graphics.Point
import android.util.TypedValue
import android.view.WindowManager

import com.dratenia.ext_master.core.HljExtAttrs
import com.dratenia.ext_master.core.app

val statusBarHeight: Int
get() {
    var statusBarHeight = 0

    // Reports 0 whenever HljExtAttrs.isIgnoreStatusBar() returns true.
    if (HljExtAttrs.isIgnoreStatusBar()) {
        return 0
    }

    val resourceId = app.resources.getIdentifier("status_bar_height", "dimen", "android")
    // An id of 0 means the platform dimen was not found, so the height stays 0.
    if (resourceId > 0) {
        statusBarHeight = app.resources.getDimensionPixelSize(resourceId)
    }
    return statusBarHeight
}


/**
 * Computed once at initialisation. For example, a 24px status bar at density 2 gives 24 + 90 =
 * 114, and the value does not follow later changes.
 */
val toolbarHeight: Int = statusBarHeight + 45.dp

private var deviceSize: Point? = null

@Suppress("DEPRECATION")
private fun deviceSize(): Point = if (deviceSize != null) {
    deviceSize!!
} else {
    val point = Point()
    val wm = app.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    wm.defaultDisplay.getSize(point)
    deviceSize = point
    deviceSize!!
}

val deviceWidth: Int
get() = deviceSize().x

val deviceHeight: Int
get() = deviceSize().y

/**
 * The result is truncated toward zero: 1 dp at density 1.5 gives 1.5, which becomes 1.
 */
val Int.dp: Int
get() = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    this.toFloat(),
    app.resources.displayMetrics
).toInt()

val Float.dp: Float
get() = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    this,
    app.resources.displayMetrics
)

val Int.sp: Int
get() = this.toFloat().sp.toInt()

val Float.sp: Float
get() = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_SP,
    this,
    app.resources.displayMetrics
)
