/*
 * Small View helpers for visibility, sizing, margins, clicks, alpha and left compound drawables.
 * The visibility setters come as single-view extensions, vararg top-level functions and Array
 * extensions. The multi-view forms skip null entries, so optional views can be passed directly,
 * and every visibleOrGone variant passes its views into the vararg version.
 */
package com.dratenia.ext_master

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.toVisible() = visible()

fun View.toGone() = gone()

fun View.toInVisible() {
    visibility = View.INVISIBLE
}

fun View.isVisible(): Boolean = visibility == View.VISIBLE

/**
 * Null entries are skipped rather than causing an exception.
 */
fun visible(vararg views: View?) {
    views.forEach { it?.visible() }
}

fun gone(vararg views: View?) {
    views.forEach { it?.gone() }
}

/**
 * The JvmName keeps this from clashing on the JVM with the vararg visible, which also compiles to
 * a static method taking a View array.
 */
@JvmName("visibleAll")
fun Array<out View?>.visible() {
    forEach { it?.visible() }
}

@JvmName("goneAll")
fun Array<out View?>.gone() {
    forEach { it?.gone() }
}

/**
 * Shows the views and runs visibleBlock when visible is true; else hides them and runs
 * goneBlock.
 */
fun visibleOrGone(
    visible: Boolean,
    vararg views: View?,
    goneBlock: (() -> Unit)? = null,
    visibleBlock: (() -> Unit)? = null
) {
    if (visible) {
        visible(*views)
        visibleBlock?.invoke()
    } else {
        gone(*views)
        goneBlock?.invoke()
    }
}

/**
 * Spreads the array into the vararg version. The blocks must be passed by name there because they
 * come after the vararg.
 */
@JvmName("visibleOrGoneAll")
fun visibleOrGone(
    visible: Boolean,
    views: Array<out View?>,
    goneBlock: (() -> Unit)? = null,
    visibleBlock: (() -> Unit)? = null
) = visibleOrGone(visible, *views, goneBlock = goneBlock, visibleBlock = visibleBlock)

@JvmName("visibleOrGoneOf")
fun Boolean.visibleOrGone(
    vararg views: View?,
    goneBlock: (() -> Unit)? = null,
    visibleBlock: (() -> Unit)? = null
) = visibleOrGone(this, *views, goneBlock = goneBlock, visibleBlock = visibleBlock)

fun ViewGroup.inflate(layoutId: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layoutId, this, attachToRoot)

fun View.widthAndHeight(width: Int, height: Int) {
    // A view not yet placed in a layout has null params, so a plain ViewGroup.LayoutParams is
    // created with the given sizes.
    val params = layoutParams ?: ViewGroup.LayoutParams(width, height)
    params.width = width
    params.height = height
    // Assigning layoutParams again requests a new layout; changing the fields alone does not.
    layoutParams = params
}

fun View.margin(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    // Views whose params are null or have no margins are left unchanged. A null argument keeps the
    // current margin, so margin(top = 8) changes only the top.
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    left?.let { params.leftMargin = it }
    top?.let { params.topMargin = it }
    right?.let { params.rightMargin = it }
    bottom?.let { params.bottomMargin = it }
    layoutParams = params
}

fun View.click(block: (View) -> Unit) {
    setOnClickListener { block(it) }
}

fun alpha(alpha: Float, vararg views: View?) {
    views.forEach { it?.alpha = alpha }
}

/**
 * Puts drawable (at its own size) left of the text; null removes it.
 */
fun TextView.setLeftDrawable(drawable: Drawable?) {
    // setCompoundDrawables uses bounds exactly as set, so they are set to the drawable's intrinsic
    // size first. The top, right and bottom drawables are kept.
    drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    val drawables = compoundDrawables
    setCompoundDrawables(drawable, drawables[1], drawables[2], drawables[3])
}
