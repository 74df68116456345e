/*
 * Retrofit declaration of the HTTP endpoints behind DiaryAndGuideApi. Annotations give each call's
 * method and path, @Query values are added to the URL, and @Body maps are serialized as the
 * request body. Every call returns an RxJava Observable of an HljHttpResult envelope, which the
 * caller unwraps. Paths that start with "/" resolve from the host root under Retrofit's rules, so
 * they drop any path segment in the base URL, while the others append to it.
 */
package com.dratenia.hljdiaryguidebaselibrary.api;

import com.dratenia.hljcommonlibrary.models.BasePostResult;
import com.dratenia.hljcommonlibrary.models.Merchant;
import com.dratenia.hljcommonlibrary.models.community.DiaryGuideReply;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryDetail;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryMentionItem;
import com.dratenia.hljcommonlibrary.models.communitythreads.CommunityPostPraiseResult;
import com.dratenia.hljdiaryguidebaselibrary.model.http.HljDiaryReplyHttpData;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface DiaryAndGuideService {

    /**
     * This and getDiaryBookReplyList share one URL. The entity_type query tells the server which
     * kind of entity entity_id refers to.
     */
    @GET("p/wedding/home/APIMixComment/commentList")
    Observable<HljHttpResult<HljHttpData<List<DiaryGuideReply>>>> getDiaryReplyList(
            @Query("entity_id") long id,
            @Query("entity_type") String type,
            @Query("page") int page,
            @Query("per_page") int pageSize);

    @GET("p/wedding/home/APIMixComment/commentList")
    Observable<HljHttpResult<HljHttpData<List<DiaryGuideReply>>>> getDiaryBookReplyList(
            @Query("entity_id") long id,
            @Query("entity_type") String type,
            @Query("page") int page,
            @Query("per_page") int pageSize);

    /**
     * Takes the comment id as "id" and returns the reply-specific HljDiaryReplyHttpData rather
     * than a generic list wrapper.
     */
    @GET("p/wedding/home/APIMixComment/replyList")
    Observable<HljHttpResult<HljDiaryReplyHttpData>> getReplyList(
            @Query("id") long id,
            @Query("page") int page,
            @Query("per_page") int pageSize);

    /**
     * The map is serialized as the body, so its keys become the posted field names.
     */
    @POST("hms/hljCommunity/appApi/threadsPosts/createNewPost")
    Observable<HljHttpResult<BasePostResult>> createPost(@Body Map<String, Object> params);

    /**
     * Same body shape as createPost, on the merchant-manager path.
     */
    @POST("hms/hljCommunity/merchantManagerApi/communityThread/createNewPost")
    Observable<HljHttpResult<BasePostResult>> createMerchantPost(@Body Map<String, Object> body);

    @POST("p/wedding/home/APIMixComment/add")
    Observable<HljHttpResult<BasePostResult>> addComment(@Body Map<String, Object> params);

    /**
     * The leading slash resolves this path from the host root, not from the base URL path.
     */
    @POST("/p/wedding/home/APICommunityPraise/like")
    Observable<HljHttpResult<CommunityPostPraiseResult>> like(@Body Map<String, Object> params);

    /**
     * The Java parameter is named title, but it is sent as the "keyword" query.
     */
    @GET("p/wedding/index.php/Home/APISearchV3/textLinkMerchantList")
    Observable<HljHttpResult<HljHttpData<List<Merchant>>>> getTextLinkMerchantList(
            @Query("keyword") String title,
            @Query("page") int page,
            @Query("per_page") int pageSize);

    /**
     * Uses a root-relative path like like(). The diary id is sent as "id".
     */
    @GET("/p/wedding/index.php/Home/APIDiary/RelatedRecDiaryList")
    Observable<HljHttpResult<HljHttpData<List<DiaryDetail>>>> getRelatedRecDiaryList(
            @Query("id") long diaryId,
            @Query("page") int page,
            @Query("per_page") int pageSize);

    /**
     * Root-relative path. The payload is a plain list with no paging data.
     */
    @GET("/hps/home/diary/diary/diaryMention")
    Observable<HljHttpResult<List<DiaryMentionItem>>> getDiaryMentions(@Query("diary_id") long diaryId,
                                                  @Query("mention_type") int mentionType);
}
