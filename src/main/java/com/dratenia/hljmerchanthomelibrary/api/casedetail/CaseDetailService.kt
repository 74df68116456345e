/*
 * Declares Retrofit suspend endpoints for plan cases. Two GET calls take the case id as the id
 * query parameter and return either a list of case ids or the case detail. Two POST calls add or
 * cancel a collection with a free-form map body. Every call returns the shared BaseResponse
 * wrapper.
 */
package com.dratenia.hljmerchanthomelibrary.api.casedetail

import com.google.gson.JsonElement
import com.dratenia.hljcorewraplibrary.mvvm.net.model.BaseResponse
import com.dratenia.hljmerchanthomelibrary.model.PlanCaseInfo
import com.dratenia.hljmerchanthomelibrary.model.work_case.CaseIdListModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CaseDetailService {

    @GET("p/wedding/Home/APISetMeal/caseIdList")
    suspend fun getCaseIdList(
        @Query("id")
        caseId: Long
    ): BaseResponse<CaseIdListModel>

    @GET("p/wedding/Home/APISetMeal/CaseDetail")
    suspend fun getCaseDetail(
        @Query("id")
        caseId: Long
    ): BaseResponse<PlanCaseInfo>

    @POST("p/wedding/home/APISetMeal/addCollection")
    suspend fun addCollection(@Body body: Map<String, @JvmSuppressWildcards Any>): BaseResponse<JsonElement>

    @POST("p/wedding/home/APISetMeal/cancelCollection")
    suspend fun cancelCollection(@Body body: Map<String, @JvmSuppressWildcards Any>): BaseResponse<JsonElement>

}
