/*
 * Holds an optional list of MerchantHotel.MarkDes entries, which may be null.
 */
package com.dratenia.hljmerchanthomelibrary.model.hotel

import com.dratenia.hljcommonlibrary.models.merchant.MerchantHotel

data class HotelPrd(
    val data: List<MerchantHotel.MarkDes>?
)
