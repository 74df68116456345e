/*
 * Fills a DisplayMetrics for the default display of the app's WindowManager, using getRealMetrics
 * on API 17 and above, which includes system decoration areas such as the navigation bar, and
 * getMetrics below that.
 */
package com.dratenia.hljcorewraplibrary.mvvm.ext

import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.dratenia.hljcorewraplibrary.mvvm.core.app

/**
 * 获取当前屏幕的宽高 (含虚拟按键)
 */
@Suppress("deprecation")
fun getRealDisplayMetrics(): DisplayMetrics {
    val displayMetrics = DisplayMetrics()
    val windowManager = ContextCompat.getSystemService(app, WindowManager::class.java)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        windowManager?.defaultDisplay?.getRealMetrics(displayMetrics)
    } else {
        windowManager?.defaultDisplay?.getMetrics(displayMetrics)
    }
    // If the WindowManager service or its display is null, the metrics are returned still at their
    // default-constructed values.
    return displayMetrics
}
