/*
 * Top-level helpers that load colours, drawables, strings and raw-resource URIs through the global
 * app context, plus theme-attribute lookups that need a themed Context. Every resource helper
 * reads app, so app must be assigned before any of them is called. The unit conversions and screen
 * metrics forward to the dp, sp, deviceWidth and statusBarHeight members.
 */
package com.dratenia.ext_master

import android.content.ContentResolver
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.TypedValue
import androidx.core.content.ContextCompat

import com.dratenia.ext_master.core.app

fun color(resId: Int): Int = ContextCompat.getColor(app, resId)

/**
 * The JvmName keeps this extension from clashing on the JVM with the top-level color(Int), which
 * has the same static signature.
 */
@JvmName("colorOf")
fun Int.color(): Int = color(this)

/**
 * If the id resolves to no drawable, the !! throws NullPointerException instead of returning null.
 */
fun drawable(resId: Int): Drawable = ContextCompat.getDrawable(app, resId)!!

val Int.drawable: Drawable
    get() = drawable(this)

fun string(resId: Int): String = app.getString(resId)

/**
 * Pixels of value dp, truncated.
 */
fun getDp(value: Int): Int = value.dp
fun getDp(value: Float): Float = value.dp

/**
 * The JvmName keeps this extension from clashing on the JVM with the top-level getDp(Int).
 */
@JvmName("getDpOf")
fun Int.getDp(): Int = this.dp

val Int.getDp: Int
    get() = this.dp

val Float.getDp: Float
    get() = this.dp

fun getSp(value: Int): Int = value.sp

fun getSp(value: Float): Float = value.sp

fun parseColor(color: String): Int = Color.parseColor(color)

/**
 * The uri of a raw resource, e.g. a notification sound.
 */
fun parseRaw(rawId: Int): Uri =
    Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + app.packageName + "/" + rawId)

fun getDeviceWidth(): Int = deviceWidth

fun getStatusBarHeight(): Int = statusBarHeight

fun getAttrColor(context: Context, attr: Int, defaultColor: Int): Int =
    context.getAttrColor(attr, defaultColor)

/**
 * The colour of the theme attribute attr, or defaultColor when the theme lacks it.
 */
@JvmName("getAttrColorOf")
fun Context.getAttrColor(attr: Int, defaultColor: Int): Int {
    val value = TypedValue()
    // An attribute missing from the theme gives defaultColor. The final true makes the lookup
    // follow theme references to their end.
    if (!theme.resolveAttribute(attr, value, true)) {
        return defaultColor
    }
    // A colour resource reference is loaded through ContextCompat; a literal colour arrives
    // directly in data, for example #FF0000 as 0xFFFF0000.
    return if (value.resourceId != 0) ContextCompat.getColor(this, value.resourceId) else value.data
}

fun getAttrColorList(context: Context, attr: Int): ColorStateList? {
    val value = TypedValue()
    // Unlike getAttrColor, this has no default and returns null when the attribute is unresolved.
    if (!context.theme.resolveAttribute(attr, value, true)) {
        return null
    }
    // A resource reference becomes a state list through ContextCompat; a literal colour is wrapped
    // as a single-colour list.
    return if (value.resourceId != 0) {
        ContextCompat.getColorStateList(context, value.resourceId)
    } else {
        ColorStateList.valueOf(value.data)
    }
}

fun Context.getAttrResourceId(attr: Int, defaultResId: Int): Int {
    val value = TypedValue()
    // A resolved value that is not a resource reference, such as a literal colour, also falls back
    // to defaultResId.
    if (!theme.resolveAttribute(attr, value, true) || value.resourceId == 0) {
        return defaultResId
    }
    return value.resourceId
}
