/*
 * Extends the generic HTTP data wrapper with a nullable list of block positions. The companion
 * object holds string keys such as area and poster.
 */
package com.dratenia.hljmerchanthomelibrary.model.hotel

import com.dratenia.hljhttplibrary.entities.HljHttpData

open class HljHotelChannelHttpData<T> : HljHttpData<T>() {

    var blockPosition: List<BlockPosition>? = null

    companion object {
        const val AREA = "area"
        const val POSTER = "poster"
        const val CATEGORY = "category"
        const val PRICE = "price"
        const val TABLE = "table"
    }
}
