/*
 * Wraps an optional HotelFilterModel under the key hotel.
 */
package com.dratenia.hljmerchanthomelibrary.model

data class MerchantFilterModel(
        val hotel: HotelFilterModel?
)
