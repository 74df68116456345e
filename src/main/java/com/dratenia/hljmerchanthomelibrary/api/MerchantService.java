/*
 * Declares the Retrofit HTTP endpoints behind the merchant home pages: hotel halls, menus and
 * cases, set-meal works, dress and style lists, service comments, coupons, brand and top-wedding
 * pages, merchant stories and case details. Retrofit generates the implementation, and each method
 * here returns an RxJava Observable, so a request is made only when that Observable is subscribed.
 * Every response is wrapped in HljHttpResult, and paged lists are usually wrapped again in
 * HljHttpData, with the page size chosen by the caller. The interface holds no state, so calls can
 * be made in any order. Where a query parameter is a boxed Long or Integer, passing null leaves
 * that parameter out of the URL.
 */
package com.dratenia.hljmerchanthomelibrary.api;

import com.google.gson.JsonElement;
import com.dratenia.hljcommonlibrary.models.comment.RepliedComment;
import com.google.gson.JsonObject;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.base_models.BaseVideo;
import com.dratenia.hljcommonlibrary.flat_model.MerchantVideo;
import com.dratenia.hljcommonlibrary.models.CasePhoto;
import com.dratenia.hljcommonlibrary.models.Label;
import com.dratenia.hljcommonlibrary.models.Mark;
import com.dratenia.hljcommonlibrary.models.Work;
import com.dratenia.hljcommonlibrary.models.comment.ServiceComment;
import com.dratenia.hljcommonlibrary.models.comment.ServiceCommentInfo;
import com.dratenia.hljcommonlibrary.models.comment.ServiceCommentMark;
import com.dratenia.hljcommonlibrary.models.live.LiveChannel;
import com.dratenia.hljcommonlibrary.models.merchant.HotelCase;
import com.dratenia.hljcommonlibrary.models.merchant.HotelHall;
import com.dratenia.hljcommonlibrary.models.merchant.HotelMenu;
import com.dratenia.hljcommonlibrary.models.merchant.MerchantChatData;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.entities.HljHttpMerchantData;
import com.dratenia.hljhttplibrary.entities.HljHttpMerchantHome;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;
import com.dratenia.hljmerchanthomelibrary.model.CaseInfo;
import com.dratenia.hljmerchanthomelibrary.model.CaseListPostBody;
import com.dratenia.hljmerchanthomelibrary.model.CaseNext;
import com.dratenia.hljmerchanthomelibrary.model.DetailWork;
import com.dratenia.hljmerchanthomelibrary.model.FranchiseeMark;
import com.dratenia.hljmerchanthomelibrary.model.GoodExample;
import com.dratenia.hljmerchanthomelibrary.model.MerchantHomeCheckStatus;
import com.dratenia.hljmerchanthomelibrary.model.MerchantProduct;
import com.dratenia.hljmerchanthomelibrary.model.MerchantShopProduct;
import com.dratenia.hljmerchanthomelibrary.model.MerchantStoryDiary;
import com.dratenia.hljmerchanthomelibrary.model.MerchantStoryMerchant;
import com.dratenia.hljmerchanthomelibrary.model.MerchantWork;
import com.dratenia.hljmerchanthomelibrary.model.RelatedCase;
import com.dratenia.hljmerchanthomelibrary.model.WorkIntroItem;
import com.dratenia.hljmerchanthomelibrary.model.dress.DressProduct;
import com.dratenia.hljmerchanthomelibrary.model.dress.StyleAlbum;
import com.dratenia.hljmerchanthomelibrary.model.dress.StyleTabResponse;
import com.dratenia.hljmerchanthomelibrary.model.dress.wrappers.DressProductCategoriesData;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelMerchant;
import com.dratenia.hljmerchanthomelibrary.model.topwedding.PlanHome;
import com.dratenia.hljmerchanthomelibrary.model.topwedding.TopPlannerData;
import com.dratenia.hljmerchanthomelibrary.model.topwedding.TopStarCase;
import com.dratenia.hljmerchanthomelibrary.model.topwedding.TopWedding;
import com.dratenia.hljmerchanthomelibrary.model.topwedding.TopWeddingStarCase;
import com.dratenia.hljmerchanthomelibrary.model.work_case.BaseMerchantCase;
import com.dratenia.hljmerchanthomelibrary.model.wrappers.HljHttpMerchantNotesData;
import com.dratenia.hljmerchanthomelibrary.model.wrappers.HotelHallDetail;
import com.dratenia.hljmerchanthomelibrary.models.AppointmentPostBody;
import com.dratenia.hljmerchanthomelibrary.models.BrandInfo;
import com.dratenia.hljmerchanthomelibrary.models.HljHttpCommentsData;
import com.dratenia.hljmerchanthomelibrary.models.PostScheduleDateBody;
import com.dratenia.hljmerchanthomelibrary.models.comment.CommentResponse;
import com.dratenia.hljmerchanthomelibrary.models.hotel.HotelHallPhoto;
import com.dratenia.hljmerchanthomelibrary.models.hotel.HotelMenuPhoto;

import java.util.ArrayList;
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
 * 主页部分api
 */
public interface MerchantService {

    // 主页基础接口
    // 商家主页检查状态
    @GET("p/wedding/Admin/APIMerchant/merchant_check_status")
    Observable<HljHttpResult<MerchantHomeCheckStatus>> getMerchantHomeCheckStatus();

    // 主页背景图片
    @GET("p/wedding/Admin/APIMerchant/GoodBackgroundImages")
    Observable<HljHttpResult<List<GoodExample>>> getGoodBackgroundImages();

    // 提交标签主页装修
    @POST("/p/wedding/Admin/APIMerchant/chose_theme_v2")
    Observable<HljHttpResult> editShopTheme(@Body Map<String, Object> body);

    // 预约
    @POST("p/wedding/index.php/home/APIMerchant/MakeAppointment")
    Observable<HljHttpResult<JsonElement>> makeAppointment(@Body AppointmentPostBody body);

    // 商家信息查询接口
    // 获取商家简单信息
    @GET("p/wedding/Home/APIMerchant/merchantSimpleInfo")
    Observable<HljHttpResult<BaseServerMerchant>> getMerchantSimpleInfo(@Query("merchant_id") long id);

    // 酒店信息查询
    @GET("p/wedding/home/APIHotelHall/infoV2")
    Observable<HljHttpResult<HotelHallDetail>> getHotelHallDetail(@Query("id") long hallId);

    /**
     * Hall photos are looked up by merchant id, not hall id, and paged only by page number; the
     * page size is left to the server.
     */
    @GET("p/wedding/index.php/home/APIHotelHall/hallPhotos")
    Observable<HljHttpResult<HljHttpData<List<HotelHallPhoto>>>> getHotelHallPhotos(
            @Query("merchant_id") long merchantId, @Query("page") int page);

    /**
     * Unlike the menu photos below, menus come back as a bare list without the HljHttpData paging
     * wrapper, so the whole list arrives in one response.
     */
    @GET("p/wedding/Home/APIMerchant/hotel_menu_list")
    Observable<HljHttpResult<List<HotelMenu>>> getHotelMenus(@Query("merchant_id") long merchantId);

    /**
     * Paged menu photos for a merchant. The result has the same HljHttpData shape as the hall
     * photos above, so callers can share paging logic between the two.
     */
    @GET("p/wedding/index.php/home/APIMerchant/menuPhotos")
    Observable<HljHttpResult<HljHttpData<List<HotelMenuPhoto>>>> getHotelMenuPhotos(
            @Query("merchant_id") long merchantId, @Query("page") int page);

    /**
     * The hall list is keyed by a hall id rather than a merchant id. The result is wrapped in
     * HljHttpData even though no page parameter is sent.
     */
    @GET("p/wedding/home/APIHotelHall/hall_list")
    Observable<HljHttpResult<HljHttpData<List<HotelHall>>>> getHotelHallSimpleList(@Query("hall_id") long hallId);

    /**
     * Pages through a hotel merchant's cases. The caller supplies both the page number and the
     * page size.
     */
    @GET("p/wedding/Home/APIMerchant/hotel_case_list")
    Observable<HljHttpResult<HljHttpData<List<HotelCase>>>> getHotelCases(@Query("merchant_id") long merchantId,
            @Query("page") int page, @Query("per_page") int perPage);

    // 订单快照
    @POST("p/wedding/index.php/home/APIOrder/GetSnapshotV2")
    Observable<HljHttpResult<DetailWork>> getAdminOrderSnapshot(@Body Map<String, Object> body);

    // 获取酒店简单信息
    @GET("p/wedding/index.php/home/APIMerchant/hotelMerchantInfo")
    Observable<HljHttpResult<HotelMerchant>> getHotelMerchantSimple(@Query("merchant_id") long merchantId);

    // 分销商家推广
    @GET("p/wedding/index.php/home/APIMerchantProperties/list")
    Observable<HljHttpResult<List<FranchiseeMark>>> getFranchiseeProperties(@Query("merchant_id") long merchantId);

    /**
     * Lists a franchisee's works filtered by property id. The sort string is passed through
     * unchanged, and all five arguments are primitives or strings, so each is always sent.
     */
    @GET("p/wedding/index.php/home/APISetMeal/franchisee_list")
    Observable<HljHttpResult<HljHttpData<List<MerchantWork>>>> getFranchiseeWorkList(
            @Query("merchant_id") long merchantId, @Query("property_id") long propertyId,
            @Query("sort") String sort, @Query("page") int page, @Query("per_page") int perPage);

    /**
     * Uses the shop module path rather than the set-meal path. It takes the same sort, page and
     * page-size parameters as the franchisee work list, but returns shop products.
     */
    @GET("p/wedding/shop/APIFranchiseeShopProduct/list")
    Observable<HljHttpResult<HljHttpData<List<MerchantShopProduct>>>> getFranchiseeShopProductList(
            @Query("merchant_id") long merchantId, @Query("sort") String sort, @Query("page") int page,
            @Query("per_page") int perPage);

    //发送酒店通知
    @POST("p/wedding/index.php/home/APIHotelLead/memberHotel")
    Observable<HljHttpResult<JsonElement>> postMemberHotel(@Body Map<String, Object> body);

    // 套餐详情相关
    @GET("p/wedding/index.php/home/APISetMeal/infoDetail")
    Observable<HljHttpResult<List<WorkIntroItem>>> getWorkIntroItems(@Query("id") long id);

    @GET("p/wedding/index.php/home/APISetMeal/list?kind=set_meal")
    Observable<HljHttpResult<HljHttpData<List<MerchantWork>>>> getMerchantWorks(@Query("id") long merchantId,
            @Query("sort") String sort, @Query("page") int page);

    // 商家套餐和案例列表
    @GET("p/wedding/index.php/home/APISetMeal/list")
    Observable<HljHttpResult<HljHttpData<List<Work>>>> getMerchantWorksAndCases(@Query("id") long merchantId,
            @Query("kind") String kind, @Query("sort") String sort,
            @Query("merchant_category_id") Long merchantCategoryId, @Query("property_id") Long propertyId,
            @Query("hot_tag") Integer hotTag, @Query("meal_type") Integer mealType, @Query("page") int page,
            @Query("per_page") int perPage);

    // 主页套餐列表
    @GET("/p/wedding/Home/APISetMeal/index_work_list")
    Observable<HljHttpResult<HljHttpData<List<MerchantWork>>>> getMerchantHomeWorkList(
            @Query("merchant_id") long merchantId, @Query("property_id") Long propertyId, @Query("page") int page,
            @Query("per_page") int perPage);

    // 商家商品列表
    @GET("p/wedding/index.php/home/APISetMeal/merchant_product_list")
    Observable<HljHttpResult<HljHttpData<List<MerchantProduct>>>> getMerchantProductList(
            @Query("merchant_id") long merchantId);

    // 主页礼服列表
    @GET("p/wedding/Home/APISetMealSingleProduct/List")
    Observable<HljHttpResult<HljHttpData<List<DressProduct>>>> getMerchantHomeDressList(
            @Query("merchant_id") long merchantId, @Query("category_id") Long categoryId,
            @Query("sort_time") String sortTime, @Query("sort_collectors_count") String sortCollectorsCount,
            @Query("page") int page, @Query("per_page") int perPage);

    // 主页礼服分类
    @GET("p/wedding/Home/APISetMealSingleProduct/CategoryList")
    Observable<HljHttpResult<DressProductCategoriesData>> getMerchantHomeDressTabList(
            @Query("merchant_id") long merchantId);

    /**
     * Paged cases related to one set meal, identified by set_meal_id.
     */
    @GET("p/wedding/index.php/home/APISetMealRelation/relative_meal")
    Observable<HljHttpResult<HljHttpData<List<RelatedCase>>>> getRelatedCases(@Query("set_meal_id") long setMealId,
            @Query("page") int page, @Query("per_page") int perPage);

    /**
     * Paged case photos related to a set meal, from the v2 endpoint. They come back as CasePhoto,
     * the same type returned by getCasePhotoDetail.
     */
    @GET("p/wedding/index.php/home/APISetMealRelation/relative_examples_v2")
    Observable<HljHttpResult<HljHttpData<List<CasePhoto>>>> getRelatedCasePhotos(@Query("set_meal_id") long
            setMealId, @Query("page") int page, @Query("per_page") int perPage);

    /**
     * admin=1 is fixed in the path, so this always requests the admin view of the set meal. The id
     * is appended as a second query parameter.
     */
    @GET("p/wedding/index.php/home/APISetMeal/infoV2?admin=1")
    Observable<HljHttpResult<DetailWork>> getAdminDetailWork(@Query("id") long setMealId);

    /**
     * Fetches a DetailWork snapshot by GET using both an order id and a set meal id.
     * getAdminOrderSnapshot posts a free-form body to a different endpoint.
     */
    @GET("p/wedding/index.php/home/APIOrderV2/snapshotV2")
    Observable<HljHttpResult<DetailWork>> getOrderSnapshot(@Query("order_id") long
            orderId, @Query("set_meal_id") long setMealId);

    // 优惠券相关
    @GET("p/wedding/index.php/home/APIUserCoupon/ReceiveCoupon")
    Observable<HljHttpResult<JsonElement>> receiveCoupon(@Query("coupon_id") String couponId);

    /**
     * Sends a coupon id with an integer type code. The response is kept as a raw JsonElement and
     * left to the caller to read.
     */
    @GET("p/wedding/index.php/home/APIUserCoupon/UsedCoupon")
    Observable<HljHttpResult<JsonElement>> useCoupon(@Query("id") long id, @Query("type") int type);

    /**
     * Returns other merchants inside HljHttpData, but no page or page size is sent, so the server
     * decides how many come back.
     */
    @GET("p/wedding/index.php/Home/APIMerchant/other_merchant_list")
    Observable<HljHttpResult<HljHttpData<List<BaseServerMerchant>>>> getOtherMerchantList(
            @Query("merchant_id") long merchantId);

    // 获取商家日记列表
    @GET("p/wedding/index.php/Home/APIMerchant/merchant_diary_list")
    Observable<HljHttpResult<HljHttpData<List<MerchantStoryDiary>>>> getMerchantDiaryList(
            @Query("merchant_id") long merchantId,
            @Query("page") int page, @Query("per_page") int perPage);


    //商家直播间
    @GET("p/wedding/home/APILiveChannel/merchantLives")
    Observable<HljHttpResult<HljHttpData<List<LiveChannel>>>> getMerchantStroyLives(
            @Query("merchantId") long id, @Query("page") int page, @Query("perPage") int perPage);


    //商家视频列表
    @GET("p/wedding/Home/APIMerchantVideo/list")
    Observable<HljHttpResult<HljHttpData<List<BaseVideo>>>> getMerchantVideos(
            @Query("merchant_id") long id, @Query("page") int page, @Query("per_page") int perPage);


    /**
     * 服务评价
     */

    /**
     * 获取服务评论
     */
    @GET("hms/hljWeddingSalad/appApi/comment/merchantCommentList")
    Observable<HljHttpResult<HljHttpCommentsData>> getServiceComments(@QueryMap Map<String, String> options);

    /**
     * 获取评论列表页
     */
    @GET("hms/hljWeddingSalad/appApi/comment/merchantCommentList")
    Observable<HljHttpResult<HljHttpData<List<ServiceComment>>>> getMerchantCommentList(
            @Query("page") int page
            , @Query("perPage") int perPage, @Query("merchantId") long merchantId, @Query("tagId") long tagId);

    /**
     * 获取服务评论标签
     */

    @GET("p/wedding/index.php/Home/APIOrderComment/commentTags")
    Observable<HljHttpResult<ServiceCommentInfo>> getServiceCommentTags(@QueryMap Map<String, String> options);

    /**
     * 回复服务评论
     */
    @POST("p/wedding/home/APIMixComment/add")
    Observable<HljHttpResult<RepliedComment>> postRepliedComment(@Body Map<String, Object> params);

    /**
     * 获取服务评论详情
     */
    @GET("p/wedding/index.php/Home/APIOrderComment/orderCommentDetail")
    Observable<HljHttpResult<ServiceComment>> getServiceCommentDetail(@Query("order_comment_id") long commentId);

    /**
     * 获取婚车服务评论详情
     */
    @GET("p/wedding/index.php/Admin/APICarOrderComment/orderCommentDetail")
    Observable<HljHttpResult<ServiceComment>> getCarServiceCommentDetail(
            @Query("order_comment_id") long commentId);

    /**
     * 删除评论
     */
    @POST("/p/wedding/home/APIOrderComment/delCommentV2")
    Observable<HljHttpResult> deleteComment(@Body Map<String, Object> options);

    /**
     * The payload is typed as Object, so no model class is bound to it. Callers get Gson's generic
     * mapping and normally only check the HljHttpResult status.
     */
    @POST("p/wedding/index.php/Admin/APIOrderCommentAppeal/CheckCommunityAppeal")
    Observable<HljHttpResult<Object>> checkCommunityAppeal(@Body Map<String, Object> options);

    /**
     * 服务评价相关
     * 服务理由标签
     */
    @GET("p/wedding/home/APIOrderComment/order_comment_tags")
    Observable<HljHttpResult<HljHttpData<List<ServiceCommentMark>>>> getServiceCommentMarks(@Query("merchant_id") long merchantId);

    /**
     * 提交评论
     */
    @POST
    Observable<HljHttpResult<CommentResponse>> commentService(@Url String url, @Body Map<String, Object> options);

    //直播间预约
    @POST("p/wedding/Home/APILiveChannel/appointment")
    Observable<HljHttpResult<JsonElement>> makeAppointment(@Body Map<String, Object> params);

    /**
     * The path starts with a slash, so Retrofit resolves it from the host root and drops any path
     * segment of the base URL. The query names here are camelCase, unlike the snake_case of the
     * older endpoints.
     */
    @GET("/hms/hljLocalserviceProduct/appApi/case/indexCondition")
    Observable<HljHttpResult<List<Mark>>> getCaseMarks(@Query("merchantId") long merchantId);

    /**
     * The whole case-list filter travels as a serialized CaseListPostBody in the POST body rather
     * than as query parameters. The result is a paged list of Work.
     */
    @POST("/hms/hljLocalserviceProduct/appApi/case/list")
    Observable<HljHttpResult<HljHttpData<List<Work>>>> getPlanCaseList(@Body CaseListPostBody body);

    // 案例列表
    @GET("p/wedding/Home/APISetMeal/case_list")
    Observable<HljHttpResult<HljHttpMerchantHome<List<Work>>>> getCaseList(@QueryMap Map<String, Object> options);

    // 商家案例分类
    @GET("p/wedding/Home/APISetMeal/merchant_category")
    Observable<HljHttpResult<List<Label>>> getMerchantCasesLabelsObb(@Query("merchant_id") long merchantId);

    // 案例图片详情
    @GET("/p/wedding/Home/APISetMealRelation/case_photo_detail")
    Observable<HljHttpResult<CasePhoto>> getCasePhotoDetail(@Query("case_photo_id") long casePhotoId);

    /**
     * Returns the property marks shown on the merchant index for one commodity type. The integer
     * type is sent unchanged.
     */
    @GET("p/wedding/index.php/home/APISetMeal/merchant_index_properties")
    Observable<HljHttpResult<HljHttpData<List<Mark>>>> getMerchantIndexProperties(
            @Query("merchant_id") long merchantId, @Query("commodity_type") int commodityType);

    /**
     * Paged brand certifications for a merchant, using camelCase page-size naming (perPage).
     */
    @GET("hms/merchant/appApi/brandcert/aggregation")
    Observable<HljHttpResult<HljHttpData<List<BrandInfo>>>>getBrandList(@Query("merchantId") long merchantId, @Query(
            "page") int page, @Query("perPage") int perPage);

    /**
     * Detail of a single brand certification, keyed by brandId. It returns the same BrandInfo type
     * as the list entries.
     */
    @GET("hms/merchant/appApi/brandcert/detail")
    Observable<HljHttpResult<BrandInfo>> getBrandDetail(@Query("brandId")long brandId);

    /**
     * The property_id is sent as a long here, while the top-case and planner endpoints below
     * declare it as an int.
     */
    @GET("hps/home/figure/topWedding/index")
    Observable<HljHttpResult<PlanHome>> getHighWeddingIndex(@Query("property_id")long propertyId);

    /**
     * The leading slash resolves this path from the host root. All three ids are primitives, so
     * each is always sent, and a caller with no video or person still sends 0.
     */
    @GET("/hps/home/figure/topWedding/center")
    Observable<HljHttpResult<TopWedding>> getTop(@Query("property_id")long propertyId,@Query("video_id")long videoId,@Query("person_id")long personId);

    /**
     * Paged top-wedding cases filtered by label id, with property_id declared as an int.
     */
    @GET("hps/home/figure/topWedding/topCase")
    Observable<HljHttpResult<HljHttpData<List<TopStarCase>>>> getCustomCase(@Query("label_id") long labelId,
            @Query("property_id") int propertyId, @Query("page") int page, @Query("per_page") int perPage);

    /**
     * Sends page and page-size parameters even though the response is a single TopPlannerData
     * object rather than an HljHttpData list.
     */
    @GET("hps/home/figure/person/show")
    Observable<HljHttpResult<TopPlannerData>>getTopPlannerDetail(@Query("id")long id,@Query("property_id")int propertyId,@Query("page")int page,@Query("per_page")int perPage);

    //风格相关
    @GET("hms/hljLocalserviceProduct/appApi/style/styleTabList")
    Observable<HljHttpResult<StyleTabResponse>> getStyleTabList(@Query("merchantId") long merchantId);

    /**
     * The Java parameter pageSize is sent under the query name perPage. Category and merchant ids
     * select which style albums come back.
     */
    @GET("hms/hljLocalserviceProduct/appApi/style/styleList")
    Observable<HljHttpResult<HljHttpData<List<StyleAlbum>>>> getStyleList(@Query("merchantId") long merchantId, @Query
            ("categoryId")long categoryId, @Query("page")int page, @Query("perPage")int pageSize);

    //商家故事

    @GET("p/wedding/index.php/Home/APIMerchant/merchant_story")
    Observable<HljHttpResult<MerchantStoryMerchant>> getMerchantStory(@Query("merchant_id") long merchantId);

    /**
     * Calls the same path as getMerchantVideos but reads the reply as HljHttpMerchantData of
     * MerchantVideo, so the same JSON is bound to a different model for the story page.
     */
    @GET("p/wedding/Home/APIMerchantVideo/list")
    Observable<HljHttpResult<HljHttpMerchantData<ArrayList<MerchantVideo>>>> getMerchantStoryVideo(@Query
            ("merchant_id") long merchantId, @Query("page") int page, @Query("per_page") int per_page);

    // 获取商家笔记列表
    @GET("p/wedding/index.php/home/APINote/merchantNotes")
    Observable<HljHttpResult<HljHttpMerchantNotesData>> getMerchantNotes(@Query("merchant_id") long merchantId,
            @Query("type") Long type, @Query("page") int page, @Query("per_page") int perPage);

    /**
     * city is sent explicitly and the map supplies any further filters, each converted with
     * toString. Retrofit rejects a null map or a null map value with an IllegalArgumentException
     * before sending. The reply stays a raw JsonObject.
     */
    @GET("p/wedding/index.php/home/APIMerchant/merchant_filter")
    Observable<HljHttpResult<JsonObject>> getMerchantFilter(@Query("city") long id,@QueryMap Map<String, Object>
            options);

    /**
     * Returns one merchant's top-wedding star cases in a paging wrapper, without any page
     * parameters.
     */
    @GET("p/wedding/index.php/home/APITopWedding/merchantTopCase")
    Observable<HljHttpResult<HljHttpData<List<TopWeddingStarCase>>>> getMerchantTopWeddingStarCases(@Query
            ("merchant_id")long id);


    /**
     * Posts the selected schedule dates as a PostScheduleDateBody and returns the raw JSON reply.
     */
    @POST("p/wedding/index.php/home/APIHotelSchedule/add_schedule")
    Observable<HljHttpResult<JsonElement>> submitHotelSchedule(@Body PostScheduleDateBody params);

    /**
     * The path ends at the controller name with no action segment, and the merchant id is sent as
     * merchant_id.
     */
    @GET("p/wedding/home/APIMerchantChatlink")
    Observable<HljHttpResult<MerchantChatData>> getMerchantChatData(@Query("merchant_id") long id);

    /**
     * Case detail by id. getCaseDetailHeaderInfo and getCaseNextId take the same id to build the
     * rest of the case page.
     */
    @GET("p/wedding/Home/APISetMeal/CaseDetail")
    Observable<HljHttpResult<CaseInfo>> getCaseDetailInfo(@Query("id")long id);
    /**
     * Pages through the case entries tied to the given id by page number only, with no page size
     * sent.
     */
    @GET("p/wedding/Home/APISetMeal/CaseInfoList")
    Observable<HljHttpResult<HljHttpData<List<BaseMerchantCase>>>> getCaseDetailHeaderInfo(@Query("id") long id,@Query("page") int page);
    /**
     * The leading slash resolves this path from the host root. Given the current case id, the
     * reply's CaseNext gives the case to show next.
     */
    @GET("/p/wedding/Home/APISetMeal/NextCaseId")
    Observable<HljHttpResult<CaseNext>> getCaseNextId(@Query("id")long id);



}
