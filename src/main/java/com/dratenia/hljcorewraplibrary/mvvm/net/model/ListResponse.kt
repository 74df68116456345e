/*
 * A paged list payload that Gson fills from several alternate key names, with counts defaulting to
 * 0 and the flag to false.
 */
package com.dratenia.hljcorewraplibrary.mvvm.net.model

import com.google.gson.annotations.SerializedName

open class ListResponse<out T>(
    @SerializedName(value = "total_count", alternate = ["total", "totalCount"])
    val totalCount: Int = 0,
    @SerializedName(value = "page_count", alternate = ["pageCount", "totalPage", "total_page"])
    val pageCount: Int = 0,
    @SerializedName(value = "current_page", alternate = ["currentPage"])
    val currentPage: Int = 0,
    @SerializedName(value = "hasNext")
    var hasNext: Boolean = false,
    @SerializedName(value = "list", alternate = ["data"])
    val data: T?
) {
    /**
     * Returns true if the server flag is set or page is below pageCount; with pageCount 0, only
     * the flag can make it true.
     */
    fun hasNext(page: Int): Boolean {
        return hasNext || page < pageCount
    }
}
