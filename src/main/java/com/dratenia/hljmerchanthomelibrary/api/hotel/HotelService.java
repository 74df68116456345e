/*
 * Retrofit declarations for the hotel and wedding-banquet screens, covering packages, menus,
 * photos, VR tours, themes, comments, recommendations, quotes and merchant settings. Each method
 * returns an RxJava Observable of HljHttpResult, so callers must subscribe and unwrap the payload
 * themselves. Paths without a leading slash resolve under the base URL path, while the few that
 * start with a slash resolve from the host root of the base URL. Write calls send a Map as the
 * @Body, and many of them return a raw JsonElement that the caller interprets.
 */
package com.dratenia.hljmerchanthomelibrary.api.hotel;

import com.google.gson.JsonElement;
import com.dratenia.hljcommonlibrary.models.Comment;
import com.dratenia.hljcommonlibrary.models.Support;
import com.dratenia.hljcommonlibrary.models.merchant.FinderMerchant;
import com.dratenia.hljcommonlibrary.models.merchant.HotelMenu;
import com.dratenia.hljcommonlibrary.models.merchant.HotelWork;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HXQuote;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HljHotelChannelHttpData;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HljHttpHotelMenu;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HljHttpVR;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelCommentDetail;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelConsultCheck;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelCover;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelGuideDetail;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelPhotoAlbum;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelPhotoInfo;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelPreferential;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelPrivilegeContent;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelThemeList;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelThemeMerchant;
import com.dratenia.hljmerchanthomelibrary.model.setting.CommonSettingWrap;
import com.dratenia.hljmerchanthomelibrary.models.hotel.HotelFeed;
import com.dratenia.hljmerchanthomelibrary.models.hotel.HotelOtherDataModel;
import com.dratenia.hljmerchanthomelibrary.models.hotel.HotelQuoteResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Retrofit builds the implementation at runtime from these annotations, so renaming a query key or
 * path here changes the request sent to the server, not only the Java signature.
 */
public interface HotelService {

    //获取婚宴套餐详情
    @GET("hms/merchant/appApi/home/weddingHallMeal/detail")
    Observable<HljHttpResult<HotelWork>> getHotelWorkDetail(@Query("id") long id);

    //婚宴套餐
    @GET("/hms/merchant/appApi/home/weddingHallMeal/list")
    Observable<HljHttpResult<HljHttpData<List<HotelWork>>>> getHotelWorkList(@QueryMap Map<String, Object>
                                                                                     params);

    /**
     * 获取酒店详情
     *
     * @param mid
     * @return
     */
    @GET("p/wedding/index.php/home/APIMerchant/hotelAllData")
    Observable<HljHttpResult<HotelPhotoAlbum>> getHotelAllData(@Query("merchant_id") long mid);

    /**
     * 查看商家VR列表
     *
     * @param mid
     * @return
     */
    @GET("p/wedding/index.php/Home/APIPano/vrList")
    Observable<HljHttpResult<HljHttpVR>> getVrList(@Query("merchant_id") long mid);

    //获取酒店菜单
    @GET("p/wedding/index.php/home/APIMerchant/hotelMenuListV2")
    Observable<HljHttpResult<HljHttpHotelMenu<List<HotelMenu>>>> getHotelMenuList(@Query("merchant_id") long mid,
                                                                                  @Query("page") int page,
                                                                                  @Query("per_page") int pageSize);

    //可终止咨询状态
    @GET("hps/home/hotelMerchant/merchant/consultCheck")
    Observable<HljHttpResult<HotelConsultCheck>> getConsultCheck(@Query("cid") long cid);

    /**
     * 获取婚宴详情
     *
     * @param scene
     * @return
     */
    @GET("p/wedding/index.php/admin/APIHotelMerchant/hotelPhotoInfo")
    Observable<HljHttpResult<HotelPhotoInfo>> getHotelPhotoInfo(@Query("scene") int scene);


    //获取婚宴专题
    @GET("hps/home/hotelMerchant/merchant/themeHotel")
    Observable<HljHttpResult<HotelThemeList>> getHotelTheme(@Query("id") long id);

    //获取婚宴专题商家
    @GET("hps/home/hotelMerchant/merchant/topHotel")
    Observable<HljHttpResult<List<HotelThemeMerchant>>> getTopHotel();

    //获取手艺人图片和文字列表
    @GET("p/wedding/index.php/Home/APIOrderComment/Recommend")
    Observable<HljHttpResult<HljHttpData<List<Comment>>>> getWordRecommends(@Query("page") int page,
                                                                            @Query("per_page") int per_page);

    //获取预约评价详情
    @GET("p/wedding/index.php/Home/APIOrderComment/RecommendDetails")
    Observable<HljHttpResult<HotelCommentDetail>> getRecommendDetails(@Query("order_comment_id") long id);

    //婚宴推荐
    @GET("p/wedding/index.php/home/APIMerchant/nearbyRecommendMerchant")
    Observable<HljHttpResult<HljHttpData<List<FinderMerchant>>>> recommendHotel(@Query("merchant_id") long mid);

    /**
     * 热门婚宴列表
     * @return
     */
    @GET("hps/home/hotelMerchant/merchant/highPriceHotel")
    Observable<HljHttpResult<List<HotelThemeMerchant>>> getHighPriceHotel();

    /**
     * 推荐婚宴列表
     * @param params
     * @return
     */
    @GET("/hms/merchant/appApi/home/hotelMerchant/recommendHotel")
    Observable<HljHttpResult<List<FinderMerchant>>> getRecommendedHotelMerchant(@QueryMap
            Map<String, Object>
                                                                                        params);

    //获取修改的婚宴图片
    @GET("p/wedding/index.php/admin/APIHotelMerchant/hotelCoverV2")
    Observable<HljHttpResult<HotelCover>> getHotelCoverV2();

    //修改婚宴封面
    @POST("p/wedding/index.php/admin/APIHotelMerchant/changeHotelCover")
    Observable<HljHttpResult<JsonElement>> postChaneHotelCover(@Body Map<String, Object> params);

    //修改婚宴套餐
    @POST("p/wedding/Admin/APIMerchantPrivilege/editHotelFeatures")
    Observable<HljHttpResult<JsonElement>> editHotelFeatures(@Body Map<String, Object> params);

    //获取可以设置的婚宴标签
    @GET("p/wedding/Admin/APIMarkMappers/preferentialList")
    Observable<HljHttpResult<HotelPreferential>> getReferentialList();

    //修改婚宴标签
    @POST("p/wedding/Admin/APIMarkMappers/editPreferentialMarks")
    Observable<HljHttpResult<JsonElement>> editPreferentialMarks(@Body Map<Object, Object> params);


    /**
     * The caller's puId goes out as the "id" query parameter, and the response is parsed into
     * HotelPrivilegeContent.
     */
    @GET("p/wedding/Admin/APIMerchantPrivilege/current_list")
    Observable<HljHttpResult<HotelPrivilegeContent>> getCurrentList(@Query("id") long puId);

    /**
     * The map is serialized by the Retrofit converter as the request body, and the reply is kept
     * as an untyped JsonElement.
     */
    @POST("p/wedding/index.php/admin/APIHotelMerchant/hotelPhotoInfoApp")
    Observable<HljHttpResult<JsonElement>> postHotelPhotoInfoApp(@Body Map<String, Object> params);

    /**
     * The quote submission is a POST with a map body, and it returns a Support object rather than
     * a raw JsonElement.
     */
    @POST("p/wedding/Home/APIWeddingHotelSubPage/HxQuote")
    Observable<HljHttpResult<Support>> postHxQuote(@Body Map<String, Object> params);

    /**
     * Takes no parameters, so the server works out the answer from the request context alone; the
     * result is parsed into HXQuote.
     */
    @GET("p/wedding/Home/APIWeddingHotelSubPage/IsEnableHxQuote")
    Observable<HljHttpResult<HXQuote>> isEnableHxQuote();

    /**
     * The reply content travels entirely in the body map, and the response is left as a
     * JsonElement.
     */
    @POST("p/wedding/Home/APIHxUser/Reply")
    Observable<HljHttpResult<JsonElement>> postReply(@Body Map<String, Object> params);

    /**
     * Returns a paged HljHttpData wrapper around the merchant list, although no page arguments are
     * sent.
     */
    @GET("p/wedding/index.php/Home/APIWeddingHotelSubPage/CollectHotels")
    Observable<HljHttpResult<HljHttpData<List<FinderMerchant>>>> getCollectHotels();

    /**
     * Submits the sub-hotel quote form as a map body and gets back a JsonElement.
     */
    @POST("p/wedding/index.php/Home/APIWeddingHotelSubPage/SubHotelQuoteV2")
    Observable<HljHttpResult<JsonElement>> postSubHotelQuote(@Body Map<String, Object> params);

    /**
     * Every map entry becomes a query parameter, and Retrofit rejects a null key or a null value
     * in a QueryMap at request time.
     */
    @GET("p/wedding/index.php/Home/APIWeddingHotelSubPage/QuoteMersV3")
    Observable<HljHttpResult<HotelQuoteResult>> getQuoteMersV3(@QueryMap Map<String, Object> params);

    /**
     * The count comes back as a JsonElement, so the caller reads the number out of it.
     */
    @GET("p/wedding/index.php/Home/APIWeddingHotelSubPage/QuoteCount")
    Observable<HljHttpResult<JsonElement>> getQuoteCount();

    /**
     * This list fetch is a POST, so its filters go in the body map rather than in the query
     * string.
     */
    @POST("p/wedding/index.php/home/APIMerchant/hotRecommendMerchant")
    Observable<HljHttpResult<HljHttpData<List<FinderMerchant>>>> hotRecommendMerchant(@Body Map<String, Object>
                                                                                              params);

    @GET("p/wedding/index.php/Home/APIWeddingHotelSubPage/StrategyMerchant")
    Observable<HljHttpResult<HotelGuideDetail>> getStrategyMerchants(@Query("id") long id, @Query("sort") String
            sort);

    /**
     * This endpoint lives under a different path prefix from the other calls, but it still
     * resolves against the same base URL.
     */
    @GET("hms/mainLocalService/appApi/channel/commonSetting")
    Observable<HljHttpResult<CommonSettingWrap>> commonSetting();

    @GET
    Observable<HljHttpResult<HljHotelChannelHttpData<List<HotelFeed>>>> getHotelFeeds(
            @Url String url,
            @Query("page") int page, @Query("perPage") int pageSize);

    /**
     * fullEdition is sent as an int query value together with merchantId.
     */
    @GET("hms/merchant/appApi/merchant/index/hotel/other")
    Observable<HljHttpResult<HotelOtherDataModel>> getHotelOtherData(
            @Query("merchantId") long merchantId, @Query("fullEdition") int fullEdition);
}
