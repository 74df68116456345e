/*
 * Declares an ARouter provider for switching between a hotel city and a normal city. In
 * changeCity, the ids default to 0L and the strings to null, so Kotlin callers pass only what
 * applies.
 */
package com.dratenia.hljcommonlibrary.modules.services

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface HotelCityUpdateService : IProvider {

    fun setHotelCity(context: Context)

    fun setNormalCity(context: Context)

//  hotelCid 酒店城市id  hotelAreaId 酒店行政区id
    fun changeCity(
        context: Context,
        hotelCid: Long = 0L,
        hotelAreaId: Long = 0L,
        cityStr: String? = null,
        nameStr: String? = null
    )
}
