/*
 * Decodes a resource id into a Bitmap using app's resources.
 */
package com.dratenia.ext_master

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.dratenia.ext_master.core.app

fun Int.toBitmap(): Bitmap = BitmapFactory.decodeResource(app.resources, this)
