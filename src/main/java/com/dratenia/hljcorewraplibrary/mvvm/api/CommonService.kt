/*
 * Declares Retrofit endpoints as suspend functions; each returns BaseResponse wrapping a raw Gson
 * JsonElement, so callers parse the payload themselves.
 */
package com.dratenia.hljcorewraplibrary.mvvm.api

import com.google.gson.JsonElement
import com.dratenia.hljcorewraplibrary.mvvm.net.model.BaseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * getSmsCode puts the phone in the path and sends default code types; imgCode, when null, is left
 * out of the query. postFollow takes its full URL per call and sends the map as the request body.
 */
interface CommonService {

    companion object {

    }

    /**
     * get验证码
     */
    @GET("hms/hljUser/appApi/captcha/sms/{phone}")
    suspend fun getSmsCode(
        @Path("phone") phone: String,
        @Query("validateImgCode") validateImgCode: Boolean = false,
        @Query("codeType") codeType: String = "SMS_MSG",
        @Query("smsCodeType") smsCodeTyp: String = "NORMAL",
        @Query("imgCode") imgCode: String? = null
    ): BaseResponse<JsonElement>

    /**
     * post 关注
     */
    @POST
    suspend fun postFollow(
        @Url url: String,
        @Body body: MutableMap<String, Any>
    ): BaseResponse<JsonElement>


}
