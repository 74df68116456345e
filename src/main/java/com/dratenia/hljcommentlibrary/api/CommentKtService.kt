/*
 * Retrofit interface for complaint detail calls. Four suspend GET calls come in pairs, appApi for
 * users and adminApi for merchants: a paged list of proof materials (entityId, pageNum, pageSize,
 * timeSort) and the complaint detail for an entityId. The supplement upload is the one non-suspend
 * call: it posts a body map to a URL the caller gives in full and returns an RxJava Observable, so
 * callers must subscribe to it rather than await it.
 */
package com.dratenia.hljcommentlibrary.api

import com.dratenia.hljcommentlibrary.models.ComplaintDetail
import com.dratenia.hljcommonlibrary.models.comment.ServiceComment
import com.dratenia.hljcorewraplibrary.mvvm.net.model.BaseResponse
import com.dratenia.hljcorewraplibrary.mvvm.net.model.ListResponse
import com.dratenia.hljhttplibrary.entities.HljHttpResult

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

import rx.Observable

/**
 * The merchant detail path starts with "/", so Retrofit resolves it from the host root, unlike the
 * other relative paths, which resolve under the base URL's path.
 */
interface CommentKtService {
    /**
     * 投诉详情-材料列表
     * @param entityId
     */
    @GET("hms/hljComplaint/appApi/orderCommentProof/proofMaterialList")
    suspend fun getComplaintCommentList(
            @Query("entityId") entityId: Long, @Query("pageNum") page: Int,
            @Query("pageSize") pageSize: Int,
            @Query("timeSort") timeSort: String
    ): BaseResponse<ListResponse<List<ServiceComment>>>

    /**
     * 投诉详情
     * @param entityId
     */
    @GET("hms/hljComplaint/appApi/orderCommentProof/proofInfo")
    suspend fun getComplaintDetail(@Query("entityId") entityId: Long): BaseResponse<ComplaintDetail>

    /**
     * 商家投诉详情-材料列表
     * @param entityId
     */
    @GET("hms/hljComplaint/adminApi/orderCommentProof/proofMaterialList")
    suspend fun getMerchantComplaintCommentList(
            @Query("entityId") entityId: Long, @Query("pageNum") page: Int,
            @Query("pageSize") pageSize: Int,
            @Query("timeSort") timeSort: String
    ): BaseResponse<ListResponse<List<ServiceComment>>>

    /**
     * 商家投诉详情
     * @param entityId
     */
    @GET("/hms/hljComplaint/adminApi/orderCommentProof/proofInfo")
    suspend fun getMerchantComplaintDetail(@Query("entityId") entityId: Long): BaseResponse<ComplaintDetail>

    /**
     * 提交材料提交
     */
    @POST
    fun submitSupplement(@Url url: String, @Body params: Map<String, @JvmSuppressWildcards Any>): Observable<HljHttpResult<Any>>
}
