/*
 * Groups marquee text lines, router and tracker string lists, and a target id.
 */
package com.dratenia.hljdynamiclibrary.models

data class MarqueeData(
    var list: MutableList<String>?,
    var routers: MutableList<String>?,
    var targetId: String,
    var trackers: MutableList<String>?
)
