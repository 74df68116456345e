package com.dratenia.hljcommonviewlibrary.models

import android.view.View

/**
 * Header row of one group in a grouped adapter: its title, an optional description, whether it opens the group's
 * full list when tapped, its padding in dp (kept from the layout when useDefaultSpace is set) and its title size in
 * sp (the layout's when 0).
 */
class GroupAdapterHeader @JvmOverloads constructor(
    val groupType: Int,
    var title: String?,
    val describe: String?,
    var isClickable: Boolean,
    var paddingLeft: Int,
    var paddingTop: Int,
    var paddingRight: Int,
    var paddingBottom: Int,
    val useDefaultSpace: Boolean,
    val textSize: Int = 0
) {
    private var topDivider = false

    constructor(groupType: Int, title: String?, paddingLeft: Int, paddingTop: Int, paddingRight: Int,
                paddingBottom: Int) :
            this(groupType, title, null, false, paddingLeft, paddingTop, paddingRight, paddingBottom, false)

    fun setBottom(paddingBottom: Int) {
        this.paddingBottom = paddingBottom
    }

    fun setTopDivider(topDivider: Boolean) {
        this.topDivider = topDivider
    }

    fun showTopDivider() = topDivider

    /** Headers draw no divider under them. */
    fun showDivider() = false

    fun setLayoutPadding(view: View) {
        if (useDefaultSpace) {
            return
        }
        val density = view.resources.displayMetrics.density
        view.setPadding(
            Math.round(paddingLeft * density), Math.round(paddingTop * density),
            Math.round(paddingRight * density), Math.round(paddingBottom * density)
        )
    }
}
