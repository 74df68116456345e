/*
 * Declares the shared endpoints as Retrofit methods. Their paths are relative and resolve against
 * HljHttp's HOST base URL, after which HljHttp's host interceptor may move a request to another
 * host by its first path segment. Most methods return an Observable of HljHttpResult for CommonApi
 * to unwrap. getCertifyCode uses the raw wrapper type, and getDiaryDetail returns a plain Call
 * with no wrapper or Rx scheduling.
 */
package com.dratenia.hljhttplibrary.api;

import com.dratenia.hljcommonlibrary.models.EquityInfo;
import com.dratenia.hljcommonlibrary.models.PostCollectBody;
import com.dratenia.hljcommonlibrary.models.PostPraiseBody;
import com.dratenia.hljcommonlibrary.models.communitythreads.ViewScanScore;
import com.dratenia.hljcommonlibrary.models.modelwrappers.PosterData;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;
import com.google.gson.JsonElement;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Requests shared by many libraries: banners, follows, praises, collects, details.
 */
public interface CommonService {

    /**
     * The method's cid parameter is sent as the "city" query.
     */
    @GET("p/wedding/index.php/Home/APIPoster/banner")
    Observable<HljHttpResult<PosterData>> getBanner(
            @Query("id") long id, @Query("city") long cid);

    @POST("p/wedding/index.php/shop/APIProduct/focus_merchant")
    Observable<HljHttpResult<JsonElement>> postMerchantFollow(@Body Map<String, Object> body);

    /**
     * Same path as the POST above. DELETE carries the merchant id in the query string instead of a
     * body.
     */
    @DELETE("p/wedding/index.php/shop/APIProduct/focus_merchant")
    Observable<HljHttpResult<JsonElement>> deleteMerchantFollow(
            @Query("merchant_id") long merchantId);

    @POST("p/wedding/index.php/Home/APIUserFollow/follow")
    Observable<HljHttpResult<JsonElement>> followOrUnfollowUser(@Body Map<String, Object> body);

    /**
     * The body keys vary by caller: CommonApi sends post_id for threads, or id, type and
     * entity_type for diaries.
     */
    @POST("p/wedding/home/APICommunityPraise/like")
    Observable<HljHttpResult<JsonElement>> postLike(@Body Map<String, Object> body);

    @POST("p/wedding/home/APICommunityPraise/cancel_like")
    Observable<HljHttpResult<JsonElement>> postCancelLike(@Body Map<String, Object> body);

    @POST("p/wedding/index.php/home/APISetMeal/addCollection")
    Observable<HljHttpResult<JsonElement>> collectWorkAndCase(@Body Map<String, Object> body);

    @POST("p/wedding/index.php/home/APISetMeal/cancelCollection")
    Observable<HljHttpResult<JsonElement>> cancelCollectWorkAndCase(
            @Body Map<String, Object> body);

    /**
     * PostPraiseBody is serialized by the Gson instance from GsonUtil that the converter factory
     * was built with.
     */
    @POST("p/wedding/index.php/Home/APICommunityPraise/praise")
    Observable<HljHttpResult<JsonElement>> postPraise(@Body PostPraiseBody body);

    @POST("p/wedding/index.php/Home/APICommunityCollect/collect")
    Observable<HljHttpResult<EquityInfo>> postCollect(@Body PostCollectBody body);

    @POST("p/wedding/index.php/Home/APICommunityCollect/cancel_collect")
    Observable<HljHttpResult<EquityInfo>> postCancelCollect(@Body PostCollectBody body);

    /**
     * The phone fills the {phone} path segment, which Retrofit URL-encodes. The first segment
     * "hms" routes the request to the Java host.
     */
    @GET("hms/hljUser/appApi/captcha/sms/{phone}")
    Observable<HljHttpResult> getCertifyCode(
            @Path("phone") String phone,
            @Query("codeType") String codeType,
            @Query("smsCodeType") String smsCodeType);

    @POST("p/wedding/index.php/Home/APICommunityComment/deleteFunc")
    Observable<HljHttpResult<JsonElement>> deleteFunc(@Body Map<String, Object> body);

    @POST("p/wedding/index.php/home/APIScore/scan")
    Observable<HljHttpResult<ViewScanScore>> postScoreScan(@Body Map<String, Object> body);

    @POST("p/wedding/index.php/Home/APIMerchant/confirm_phone")
    Observable<HljHttpResult<JsonElement>> postConfirmPhone(@Body Map<String, Object> body);

    /**
     * The target url is sent as a query value, so Retrofit encodes its reserved characters.
     */
    @GET("p/wedding/index.php/Home/APIDynamic/compress_style_v2")
    Observable<HljHttpResult<JsonElement>> getCompressStyleV2(@Query("url") String url);

    @GET("p/wedding/index.php/Home/APIMerchant/merchant_detail")
    Observable<HljHttpResult<JsonElement>> getMerchantDetail(
            @Query("id") long id,
            @Query("need_contract") int needContract,
            @Query("view_type") int viewType);

    @GET("p/wedding/index.php/Home/APISetMeal/detail")
    Observable<HljHttpResult<JsonElement>> getDetailWork(
            @Query("id") long id, @Query("view_type") int viewType);

    /**
     * {api} fills the second path segment. The first, "hms", sends the request to the Java host.
     */
    @GET("hms/hljCommunity/{api}/post/detail")
    Observable<HljHttpResult<JsonElement>> getPostDetail(
            @Path("api") String api, @Query("id") long id, @Query("view_type") int viewType);

    /**
     * The body is parsed straight into a JsonElement without the HljHttpResult wrapper. The caller
     * chooses between execute, which blocks, and enqueue.
     */
    @GET("p/wedding/home/APIDiary/detail")
    Call<JsonElement> getDiaryDetail(@Query("id") long id);
}
