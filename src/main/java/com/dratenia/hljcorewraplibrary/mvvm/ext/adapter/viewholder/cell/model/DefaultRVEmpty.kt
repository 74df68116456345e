/*
 * Empty-state cell model: hint text plus top and bottom padding, each defaulting to getDp(60).
 */
package com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.cell.model

import com.dratenia.ext_master.getDp

data class DefaultRVEmpty(
    val hint: String = "",
    val paddingTop: Int = getDp(60),
    val paddingBottom: Int = getDp(60)
)
