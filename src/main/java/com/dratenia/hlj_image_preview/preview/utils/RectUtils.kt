/*
 * Reads the display metrics again on each call; isRectTop counts any rectangle whose bottom is at
 * or above 0, including an all-zero one, as off screen.
 */
package com.dratenia.hlj_image_preview.preview.utils

import android.graphics.Rect
import com.dratenia.hlj_image_preview.core.app

/**
 * 预览动画的默认起止位置：屏幕顶部、中心、底部的中点（零大小的矩形）
 */
private fun screenWidth() = app.resources.displayMetrics.widthPixels

private fun screenHeight() = app.resources.displayMetrics.heightPixels

/**
 * E.g. on a screen 1080 by 2340 pixels, this gives (540, 0, 540, 0).
 */
fun getTopRect(): Rect = Rect(screenWidth() / 2, 0, screenWidth() / 2, 0)

fun getCenterRect(): Rect =
    Rect(screenWidth() / 2, screenHeight() / 2, screenWidth() / 2, screenHeight() / 2)

fun getBottomRect(): Rect =
    Rect(screenWidth() / 2, screenHeight(), screenWidth() / 2, screenHeight())

/**
 * 记录的位置不在屏幕内（空矩形或已滑出顶部）
 */
fun isRectTop(rect: Rect): Boolean = rect.bottom <= 0
