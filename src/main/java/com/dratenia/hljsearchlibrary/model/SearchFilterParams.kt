/*
 * Holds mutable search filter values; each one defaults to zero.
 */
package com.dratenia.hljsearchlibrary.model

data class SearchFilterParams(
    var propertyId: Long = 0,
    var areaId: Long = 0,
    var maxPrice: Int = 0,
    var minPrice: Int = 0
)
