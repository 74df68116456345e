/*
 * Declares Retrofit suspend endpoints for a hotel's preferential offer: one reads the current
 * detail and one posts edits as a map body.
 */
package com.dratenia.hljmerchanthomelibrary.api.hotel

import com.google.gson.JsonElement
import com.dratenia.hljcorewraplibrary.mvvm.net.model.BaseResponse
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelGiftDetail
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface HotelGiftService {
    @GET("hms/hljHotel/appApi/admin/hotelPreferential/details")
    suspend fun getPreferentialDetail(): BaseResponse<HotelGiftDetail>

    @POST("hms/hljHotel/appApi/admin/hotelPreferential/editPreferential")
    suspend fun editPreferential(@Body body: Map<String, @JvmSuppressWildcards Any?>)
    :BaseResponse<JsonElement>
}
