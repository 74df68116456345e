/*
 * Retrofit interface for the diary and diary-book endpoints. Its paths are relative to the base
 * URL of the Retrofit instance that creates it. Most methods return an RxJava Observable of
 * HljHttpResult for DiaryApi to map and schedule; getDiaryDetail2 instead returns a raw Call of
 * JsonElement. @Body parameters are serialized as the JSON request body, and @Query and @QueryMap
 * values are added to the URL.
 */
package com.dratenia.hljdiarylibrary.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryBook;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryBookDiaryList;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryDetail;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryStage;
import com.dratenia.hljdiarylibrary.model.DiaryFollow;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface DiaryService {

    @GET("p/wedding/home/APIDiary/detail")
    Observable<HljHttpResult<DiaryDetail>> getDiaryDetail(@Query("id") long id);

    /**
     * Hits the same path as getDiaryDetail but yields the unparsed JSON as a Call, which the
     * caller must enqueue or execute itself.
     */
    @GET("p/wedding/home/APIDiary/detail")
    Call<JsonElement> getDiaryDetail2(@Query("id") long id);

    @GET("p/wedding/Home/APIDiary/EditDetail")
    Observable<HljHttpResult<DiaryDetail>> getEditDetail(@Query("id") long id);

    @POST("p/wedding/home/APIDiary/update")
    Observable<HljHttpResult<DiaryDetail>> saveOrUpdateDiary(@Body JsonObject params);

    /**
     * Paged query with stage_id, page and per_page parameters.
     */
    @GET("p/wedding/home/APIDiary/refinedDiary")
    Observable<HljHttpResult<HljHttpData<List<DiaryDetail>>>> getRefundDiaries(
            @Query("stage_id") long stageId, @Query("page") int page, @Query("per_page") int perPage);

    @GET("p/wedding/home/APIDiary/stages")
    Observable<HljHttpResult<List<DiaryStage>>> getStages();

    @GET("p/wedding/index.php/home/APIDiaryBook/Info")
    Observable<HljHttpResult<DiaryBook>> getDiaryBookInfo();

    @GET("p/wedding/index.php/home/APIDiaryBook/StageDiary")
    Observable<HljHttpResult<HljHttpData<List<DiaryStage>>>> getStageDiaryList();

    @GET("p/wedding/home/APIDiary/OptimizationDiary")
    Observable<HljHttpResult<HljHttpData<List<DiaryDetail>>>> getQualityDiaries(
            @Query("page") int page, @Query("per_page") int perPage);

    @POST("p/wedding/index.php/home/APIDiaryBook/Edit")
    Observable<HljHttpResult> editDiaryBook(@Body JsonObject params);

    /**
     * A DELETE request that sends the id as a query parameter, not in a body.
     */
    @DELETE("p/wedding/home/APIDiary/DelDiary")
    Observable<HljHttpResult> deleteDiary(@Query("id") long id);

    @POST("p/wedding/index.php/home/APIDiary/ApplyRefined")
    Observable<HljHttpResult> applyRefined(@Body JsonObject body);

    @GET("p/wedding/home/APIDiary/stageProperty")
    Observable<HljHttpResult<List<String>>> getStageProperty(@Query("diary_id") long diaryId);


    /**
     * An empty map adds no query parameters; only the entries present are appended.
     */
    @GET("p/wedding/home/APIDiaryBook/detail")
    Observable<HljHttpResult<DiaryBook>> getDiaryBook(@QueryMap Map<String, Object> params);

    @GET("p/wedding/home/APIDiaryBook/diaryList")
    Observable<HljHttpResult<DiaryBookDiaryList>> getDiaryList(@QueryMap Map<String, Object> params);


    @POST("p/wedding/home/APIDiary/updateChecklist")
    Observable<HljHttpResult> updateChecklist(@Body JsonObject body);

    /**
     * Paged query; the page size comes from the caller through per_page.
     */
    @GET("p/wedding/home/APIDiaryBook/followList")
    Observable<HljHttpResult<HljHttpData<List<DiaryFollow>>>> getFollowList(
            @Query("page") int page, @Query("per_page") int perPage);

}
