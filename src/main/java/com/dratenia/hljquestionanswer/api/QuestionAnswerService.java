/*
 * Declares the Retrofit endpoints the Q&A screens call, each returning an RxJava 1 Observable of
 * the server's HljHttpResult envelope. List endpoints take page and per_page query values and give
 * their rows inside HljHttpData. Detail endpoints take an id. Actions such as follow, invite,
 * praise and create send a Map as the request body. With Retrofit's Rx adapter nothing is sent
 * until the returned Observable is subscribed, and unsubscribing cancels the call.
 */
package com.dratenia.hljquestionanswer.api;

import com.google.gson.JsonElement;
import com.dratenia.hljcommonlibrary.models.questionanswer.Answer;
import com.dratenia.hljcommonlibrary.models.questionanswer.Question;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;
import com.dratenia.hljquestionanswer.models.ContentCenterInfo;
import com.dratenia.hljquestionanswer.models.ThinkTank;
import com.dratenia.hljquestionanswer.models.ThinkTankMerchant;
import com.dratenia.hljquestionanswer.models.wrappers.RecQaWrappers;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Requests of the Q&A screens.
 */
public interface QuestionAnswerService {

    /**
     * activity_id is a primitive long, so it is always sent, 0 included.
     */
    @GET("p/wedding/index.php/Home/APIQaActivity/merchantList")
    Observable<HljHttpResult<HljHttpData<List<ThinkTankMerchant>>>> getActivityMerchantList(
            @Query("activity_id") long activityId,
            @Query("page") int page,
            @Query("per_page") int perPage);

    @GET("p/wedding/index.php/Home/APIQaQuestion/recommendList")
    Observable<HljHttpResult<HljHttpData<List<RecQaWrappers>>>> getRecommendQuestion(
            @Query("page") int page,
            @Query("per_page") int perPage);

    @GET("p/wedding/index.php/Home/APIQaQuestion/invitationList")
    Observable<HljHttpResult<HljHttpData<List<RecQaWrappers>>>> getInvitationQuestion(
            @Query("page") int page,
            @Query("per_page") int perPage);

    /**
     * Retrofit serializes the Map through the converter the Retrofit instance was built with, so
     * its keys become the body's field names; the reply is read only as a loose JsonElement.
     */
    @POST("p/wedding/index.php/Home/APIQaQuestion/follow")
    Observable<HljHttpResult<JsonElement>> followQuestion(@Body Map<String, Object> body);

    /**
     * questionId is a boxed Long, and Retrofit leaves a null query value out of the URL, so null
     * sends no question_id at all.
     */
    @GET("p/wedding/index.php/Home/APIQaThinkTank/list")
    Observable<HljHttpResult<HljHttpData<List<ThinkTank>>>> getThinkTankList(
            @Query("question_id") Long questionId,
            @Query("page") int page,
            @Query("per_page") int perPage);

    @POST("p/wedding/index.php/Home/APIQaThinkTank/invite")
    Observable<HljHttpResult<JsonElement>> inviteThinkTank(@Body Map<String, Object> body);

    /**
     * Takes no parameters and returns a single ContentCenterInfo rather than a page.
     */
    @GET("p/wedding/index.php/Home/APIQaContent/contentCenter")
    Observable<HljHttpResult<ContentCenterInfo>> getContentCenter();

    @GET("p/wedding/index.php/Home/APIQaQuestion/detail")
    Observable<HljHttpResult<Question>> getQuestionDetail(@Query("id") long id);

    @GET("p/wedding/index.php/Home/APIQaAnswer/list")
    Observable<HljHttpResult<HljHttpData<List<Answer>>>> getAnswerList(
            @Query("question_id") long questionId,
            @Query("page") int page,
            @Query("per_page") int perPage);

    @GET("p/wedding/index.php/Home/APIQaAnswer/detail")
    Observable<HljHttpResult<Answer>> getAnswerDetail(@Query("id") long id);

    @POST("p/wedding/index.php/Home/APIQaAnswer/praise")
    Observable<HljHttpResult<JsonElement>> praiseAnswer(@Body Map<String, Object> body);

    /**
     * Both filters are boxed Longs and a null one is left out of the query, so a caller fills in
     * only the filter it needs.
     */
    @GET("p/wedding/Home/APIQaQuestion/list")
    Observable<HljHttpResult<HljHttpData<List<Question>>>> getQuestionList(
            @Query("mark_id") Long markId,
            @Query("merchant_id") Long merchantId,
            @Query("page") int page,
            @Query("per_page") int perPage);

    /**
     * Unlike the other actions, the reply is read as the created Question.
     */
    @POST("p/wedding/index.php/Home/APIQaQuestion/create")
    Observable<HljHttpResult<Question>> createQuestion(@Body Map<String, Object> body);
}
