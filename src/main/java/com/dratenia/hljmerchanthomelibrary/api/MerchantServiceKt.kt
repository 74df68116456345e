/*
 * Declares Retrofit suspend endpoints for listing works and cases by filter conditions, loading
 * hotel support info, and reporting a case. Paths that start with a slash resolve from the host
 * root and drop any path on the base URL, while the one relative p/wedding path is appended to it.
 */
package com.dratenia.hljmerchanthomelibrary.api

import com.dratenia.hljcommonlibrary.models.Work
import com.dratenia.hljcorewraplibrary.mvvm.net.model.BaseResponse
import com.dratenia.hljcorewraplibrary.mvvm.net.model.ListResponse
import com.dratenia.hljmerchanthomelibrary.model.CaseFiltersModel
import com.dratenia.hljmerchanthomelibrary.model.CaseListPostBody
import com.dratenia.hljmerchanthomelibrary.model.hotel.SupportResult

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface MerchantServiceKt {

    /**
     * The filter criteria travel in a JSON request body, not as query parameters.
     */
    @POST("/hms/hljLocalserviceProduct/appApi/case/list")
    suspend fun getMerchantWorksAndCasesV2(
        @Body body: CaseListPostBody
    ): BaseResponse<ListResponse<List<Work>>>

    @GET("p/wedding/index.php/home/APIMerchant/hotelMerchantInfo")
    suspend fun getSupportAdmin(
        @Query("merchant_id") merchantId: Long
    ): BaseResponse<SupportResult>

    /**
     * The result is a bare Boolean inside BaseResponse, keyed by entityId.
     */
    @GET("/hms/hljComplaint/appApi/proof/case/hasReported")
    suspend fun hasCaseReported(@Query("entityId") entityId: Long): BaseResponse<Boolean>

    @GET("/hms/hljComplaint/appApi/proof/case/report/config")
    suspend fun getCaseReportReasons(): BaseResponse<List<String>>

    @POST("/hms/hljComplaint/appApi/proof/case/report")
    suspend fun submitReport(@Body params: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<Any?>

    @GET("/hms/hljLocalserviceProduct/appApi/case/listCondition")
    suspend fun getWeddingPlanCaseFilters(): BaseResponse<CaseFiltersModel>
}
