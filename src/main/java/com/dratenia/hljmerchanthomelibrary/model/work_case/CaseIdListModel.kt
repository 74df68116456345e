/*
 * Case id data parsed from JSON by Gson.
 */
package com.dratenia.hljmerchanthomelibrary.model.work_case

import com.google.gson.annotations.SerializedName

/**
 * 案例ids model
 */
data class CaseIdListModel(

    @SerializedName("property_id")
    val propertyId: Long = 0,
    val id: Long = 0,

    @SerializedName("ids")
    private val _ids: List<Long>? = null,

    @SerializedName("top_wedding")
    val topWedding:Boolean=false
){
    /**
     * Converts the parsed ids list to an array. Only a missing list falls back to [id], so an
     * empty list yields an empty array.
     */
    val ids: LongArray
        get() {
            _ids?.let {
                return it.toLongArray()
            } ?: let {
                return longArrayOf(id)
            }
        }
}
