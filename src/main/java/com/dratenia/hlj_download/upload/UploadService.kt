package com.dratenia.hlj_download.upload

import com.google.gson.JsonObject
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Token, then multipart upload (the same protocol as hljhttplibrary's HljFileUploadBuilder).
 */
interface UploadService {

    /**
     * {"status":{"RetCode":0},"data":{"uptoken":"...","domain":"...","upload_url":"..."}}
     */
    @GET
    suspend fun getToken(@Url path: String, @Query("from") from: String?): JsonObject

    /**
     * {"key":"...","w":640,"h":480,"persistentId":"..."}
     */
    @Multipart
    @POST
    suspend fun upload(
        @Url url: String,
        @Part("token") token: RequestBody,
        @Part("key") key: RequestBody,
        @Part file: MultipartBody.Part
    ): JsonObject
}
