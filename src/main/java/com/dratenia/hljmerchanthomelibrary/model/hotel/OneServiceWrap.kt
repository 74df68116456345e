/*
 * Holds optional one-stop service items and an optional dynamic string.
 */
package com.dratenia.hljmerchanthomelibrary.model.hotel

data class OneServiceWrap(
    val oneStopServiceItems: ArrayList<OneStopService>?,
    val oneStopServiceDynamic:String?
)
