/*
 * Declares the Retrofit endpoints for notes and related data: album info, creating and modifying
 * notes, random topics and marks, hotel halls, cases, note detail, comments, likes, collects and
 * merchant follows. Every method is a suspend function, so it must be called from a coroutine.
 * Each reply comes wrapped in BaseResponse, with paged lists nested in ListResponse. Retrofit
 * builds the implementation from these annotations when the companion's invoke runs.
 */
package com.dratenia.hljnotelibrary.api

import com.google.gson.JsonElement
import com.dratenia.hljcommonlibrary.models.EquityInfo
import com.dratenia.hljcommonlibrary.models.PostCollectBody
import com.dratenia.hljcommonlibrary.models.PostIdBody
import com.dratenia.hljcommonlibrary.models.comment.RepliedComment
import com.dratenia.hljcommonlibrary.models.merchant.HotelHall
import com.dratenia.hljcommonlibrary.models.note.Note
import com.dratenia.hljcommonlibrary.models.note.NoteTopic
import com.dratenia.hljcommonlibrary.models.work.WorkGroupMark
import com.dratenia.hljcorewraplibrary.mvvm.net.model.BaseResponse
import com.dratenia.hljcorewraplibrary.mvvm.net.model.ListResponse
import com.dratenia.hljnotelibrary.models.NoteManagerInfo
import com.dratenia.hljnotelibrary.models.RelateCase
import com.dratenia.hljnotelibrary.models.wrappers.CreateNoteResponse
import com.dratenia.hljhttplibrary.HljHttp
import java.util.HashMap
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface NoteServiceKt {

    companion object {
        /**
         * The operator lets callers write NoteServiceKt(). Each call asks Retrofit to create a new
         * proxy from the instance that HljHttp.getRetrofit() returns.
         */
        operator fun invoke(): NoteServiceKt = HljHttp.getRetrofit().create(NoteServiceKt::class.java)

        /**
         * Only delegates to invoke, so it uses the same Retrofit instance and base URL as
         * NoteServiceKt().
         */
        fun fromWeddingServer(): NoteServiceKt = invoke()
    }

    @GET("hms/hljLocalserviceProduct/adminApi/note/photoAlbumInfo")
    suspend fun getPhotoAlbumInfo(): BaseResponse<NoteManagerInfo>

    @POST("p/wedding/Home/APINote/modify")
    suspend fun deleteNote(@Body note: Note): BaseResponse<CreateNoteResponse>

    @GET("hps/admin/note/noteTopic/randomTopics")
    suspend fun randomTopics(@Query("num") num: Int): BaseResponse<List<NoteTopic>>

    @GET("p/wedding/index.php/home/APIMerchant/hotel_hall_list")
    suspend fun getHallList(
            @Query("merchant_id") id: Long?,
            @Query("page") page: Int,
            @Query("per_page") perPage: Int
    ): BaseResponse<ListResponse<List<HotelHall>>>

    @GET("p/wedding/index.php/admin/APISetMeal/randomMarks")
    suspend fun randomMarks(@Query("num") num: Int): BaseResponse<List<WorkGroupMark>>

    @POST("p/wedding/index.php/Home/APINote/create")
    suspend fun createNote(@Body body: Map<String, @JvmSuppressWildcards Any>): BaseResponse<CreateNoteResponse>

    @GET("hms/hljLocalserviceProduct/adminApi/note/setMealList")
    suspend fun getCaseList(@Query("pageNum") page: Int, @Query("pageSize") perPage: Int): BaseResponse<ListResponse<List<RelateCase>>>

    @GET("p/wedding/index.php/Home/APINote/detail")
    suspend fun getNoteDetail(
            @Query("id") id: Long,
            @Query("is_merchant_index") isMerchantIndex: Int
    ): BaseResponse<Note>

    @POST("p/wedding/index.php/Home/APICommunityComment/deleteFunc")
    suspend fun deleteFunc(@Body postIdBody: PostIdBody): BaseResponse<Any>

    @GET("p/wedding/index.php/home/APICommunityComment/hot_list")
    suspend fun getHotComments(
            @Query("entity_id") entityId: Long,
            @Query("entity_type") entityType: String
    ): BaseResponse<ListResponse<List<RepliedComment>>>

    @GET("p/wedding/index.php/home/APICommunityComment/latest_list")
    suspend fun getCommonComments(
            @Query("entity_id") entityId: Long,
            @Query("entity_type") entityType: String,
            @Query("page") page: Int,
            @Query("per_page") per_page: Int
    ): BaseResponse<ListResponse<List<RepliedComment>>>

    @POST
    suspend fun postLike(
            @Url url: String,
            @Body body: Map<String, @JvmSuppressWildcards Any>
    ): BaseResponse<Any>

    @POST
    suspend fun postCollect(
            @Url url: String,
            @Body body: PostCollectBody
    ): BaseResponse<EquityInfo>

    /**
     * Returns the raw JsonElement, leaving the caller to read the reply data.
     */
    @POST("p/wedding/index.php/shop/APIProduct/focus_merchant")
    suspend fun postMerchantFollow(@Body map: HashMap<String, Any>): BaseResponse<JsonElement>
}
