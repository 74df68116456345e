/*
 * Pairs page data with a getRefreshType code of -1, -2 or -3.
 */
package com.dratenia.hljcorewraplibrary.mvvm.net.model

data class RefreshAndLoadModel<T>(
    val type: Int,
    val data: T?
)
