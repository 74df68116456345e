/*
 * Declares the Retrofit suspend endpoints the merchant home feature calls for comments and their
 * tags, community threads, merchant detail and check status, cases, works, notes, shop theme,
 * background images, coupons, top-wedding cases, comment button events, Q&A and the chat link.
 * Each call must run inside a coroutine and returns the server payload wrapped in BaseResponse,
 * with paged results nested in ListResponse. No path starts with a slash, so Retrofit appends each
 * one to the base URL's path instead of replacing it.
 */
package com.dratenia.hljmerchanthomelibrary.api

import com.google.gson.JsonElement
import com.dratenia.hljcommonlibrary.base_models.thread.BaseCommunityThread
import com.dratenia.hljcommonlibrary.models.Work
import com.dratenia.hljcommonlibrary.models.comment.ServiceComment
import com.dratenia.hljcommonlibrary.models.comment.ServiceCommentMark
import com.dratenia.hljcommonlibrary.models.merchant.MerchantChatData
import com.dratenia.hljcommonlibrary.models.note.Note
import com.dratenia.hljcommonlibrary.models.questionanswer.Question
import com.dratenia.hljcorewraplibrary.mvvm.net.model.BaseResponse
import com.dratenia.hljcorewraplibrary.mvvm.net.model.ListResponse
import com.dratenia.hljmerchanthomelibrary.model.CommentButtonBean
import com.dratenia.hljmerchanthomelibrary.model.GoodExample
import com.dratenia.hljmerchanthomelibrary.model.MerchantDetail
import com.dratenia.hljmerchanthomelibrary.model.MerchantHomeCheckStatus
import com.dratenia.hljmerchanthomelibrary.model.MerchantWork
import com.dratenia.hljmerchanthomelibrary.model.merchant.MerchantHomeCaseListResponse
import com.dratenia.hljmerchanthomelibrary.model.topwedding.TopWeddingStarCase
import com.dratenia.hljmerchanthomelibrary.model.wrappers.ReceiveCouponResponse
import com.dratenia.hljmerchanthomelibrary.models.comment.CommentInvalidInfo

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface MerchantKtService {

    /**
     * Paging here uses camelCase page and perPage, while other endpoints name the same idea
     * pageNum/pageSize or page/per_page, so parameter names must be copied per endpoint.
     */
    @GET("hms/hljWeddingSalad/appApi/comment/merchantCommentList")
    suspend fun getMerchantComments(
        @Query("merchantId") merchantId: Long,
        @Query("tagId") tagId: Long,
        @Query("page") page: Int,
        @Query("perPage") perPage: Int
    ): BaseResponse<ListResponse<List<ServiceComment>>>

    /**
     * Paging here uses pageNum and pageSize instead of page and perPage.
     */
    @GET("hms/hljCommunity/appApi/communityThread/getPageListByMerchantId")
    suspend fun getMerchantCommunityThreads(
        @Query("merchantId") merchantId: Long,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): BaseResponse<ListResponse<List<BaseCommunityThread>>>

    /**
     * fullEdition is sent as an integer flag, not a boolean.
     */
    @GET("hms/merchant/appApi/merchant/index")
    suspend fun getMerchantDetail(
        @Query("merchantId") merchantId: Long,
        @Query("fullEdition") fullEdition: Int
    ): BaseResponse<MerchantDetail>

    /**
     * The p/wedding paths take snake_case keys such as merchant_id, unlike the camelCase
     * merchantId used by the hms and hps paths.
     */
    @GET("p/wedding/home/APIOrderComment/order_comment_tags")
    suspend fun getCommentMarks(
        @Query("merchant_id") merchantId: Long
    ): BaseResponse<ListResponse<List<ServiceCommentMark>>>

    @GET("p/wedding/Admin/APIMerchant/merchant_check_status")
    suspend fun getMerchantCheckStatus(): BaseResponse<MerchantHomeCheckStatus>

    @GET("p/wedding/index.php/Home/APIOrderComment/InvalidInfo")
    suspend fun getCommentInvalidInfo(@Query("merchant_id") merchantId: Long): BaseResponse<CommentInvalidInfo>

    /**
     * Cases come back in MerchantHomeCaseListResponse rather than the plain ListResponse used for
     * works, so callers unwrap a different type.
     */
    @GET("p/wedding/Home/APISetMeal/case_list")
    suspend fun getMerchantHomeCases(
        @Query("merchant_id") merchantId: Long,
        @Query("category_id") categoryId: Long,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): BaseResponse<MerchantHomeCaseListResponse<List<Work>>>

    @GET("p/wedding/Home/APISetMeal/index_work_list")
    suspend fun getMerchantHomeWorks(
        @Query("merchant_id") merchantId: Long,
        @Query("property_id") propertyId: Long,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): BaseResponse<ListResponse<List<MerchantWork>>>

    /**
     * Notes are fetched by user_id rather than merchant_id, and sort is passed through as a raw
     * string.
     */
    @GET("p/wedding/index.php/home/APINote/my_notes")
    suspend fun getMerchantNotes(
        @Query("user_id") userId: Long,
        @Query("sort") sort: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): BaseResponse<ListResponse<List<Note>>>

    /**
     * The configured converter serializes the map as the request body, and the reply stays an
     * untyped JsonElement that callers must read field by field.
     */
    @POST("p/wedding/Admin/APIMerchant/chose_theme_v2")
    suspend fun editShopTheme(
        @Body map: Map<String, Any>
    ): BaseResponse<JsonElement>

    @GET("p/wedding/Admin/APIMerchant/GoodBackgroundImages")
    suspend fun getGoodBackgroundImages(): BaseResponse<List<GoodExample>>

    /**
     * The whole ids string goes out unchanged as one coupon_id value, despite the plural name.
     */
    @GET("p/wedding/index.php/home/APIUserCoupon/ReceiveCoupon")
    suspend fun receiveCoupon(
        @Query("coupon_id") ids: String
    ): BaseResponse<ReceiveCouponResponse>

    @GET("p/wedding/index.php/home/APITopWedding/merchantTopCase")
    suspend fun getTopWeddingStarCases(
        @Query("merchant_id") merchantId: Long
    ): BaseResponse<ListResponse<List<TopWeddingStarCase>>>

    /**
     * This path uses the hps prefix, unlike the hms and p paths elsewhere here.
     */
    @GET("hps/home/comment/orderComment/buttonEvent")
    suspend fun onMerchantCommentEvent(
        @Query("merchantId") merchantId: Long
    ): BaseResponse<CommentButtonBean>

    @GET("p/wedding/Home/APIQaQuestion/list")
    suspend fun getQaQuestionList(
        @Query("merchant_id") merchantId: Long,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): BaseResponse<ListResponse<List<Question>>>

    @GET("p/wedding/home/APIMerchantChatlink")
    suspend fun getMerchantChatLink(
        @Query("merchant_id") merchantId: Long
    ): BaseResponse<MerchantChatData>

}
