/*
 * Declares the Retrofit HTTP calls of the search feature, each returning an RxJava Observable of
 * an HljHttpResult that wraps an HljHttpData list, a SearchResultData or a plain model. Most calls
 * hit the search index, surroundingCitiesData or recommend paths and pick a result kind through a
 * type query, either fixed in the path or passed as an argument; the rest fetch hot words,
 * suggestions, filters, topics and coupons. Paths that start with a slash resolve from the host
 * root, the others relative to the base URL of the Retrofit instance that builds this interface.
 * The methods keep no state and need no call order.
 */
package com.dratenia.hljsearchlibrary.api;

import com.google.gson.JsonElement;
import com.dratenia.hljcommonlibrary.models.MerchantProperty;
import com.dratenia.hljcommonlibrary.models.merchant.FinderMerchant;
import com.dratenia.hljcommonlibrary.models.search.MerchantFilter;
import com.dratenia.hljcommonlibrary.models.search.NewHotKeyWord;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;
import com.dratenia.hljsearchlibrary.model.HotWordAndTrend;
import com.dratenia.hljsearchlibrary.model.LinkWord;
import com.dratenia.hljsearchlibrary.model.MarketPopAndFilter;
import com.dratenia.hljsearchlibrary.model.NewSearchTip;
import com.dratenia.hljsearchlibrary.model.SearchResultData;
import com.dratenia.hljsearchlibrary.model.SearchResultFeed;
import com.dratenia.hljsearchlibrary.model.SearchTopic;
import com.dratenia.hljsearchlibrary.model.SearchWordInfo;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface NewSearchService {

    /**
     * Absolute path into the PHP API; scenes goes out exactly as given, as one query value.
     */
    @GET("/p/wedding/index.php/Home/APISearchWordV2/words_by_scenes")
    Observable<HljHttpResult<HljHttpData<List<NewHotKeyWord>>>> getHotSearchWords(@Query("scenes") String scenes);

    /**
     * Autocomplete suggestions for the typed keyword; the second argument is sent under the scenes
     * key, and each returned NewSearchTip keeps its entity as raw JSON until its entity_type is
     * read.
     */
    @GET("hms/hljBusinessSearch/appApi/preSearch/autocomplete")
    Observable<HljHttpResult<HljHttpData<List<NewSearchTip>>>> getSearchTips(@Query("keyword") String keyword, @Query
            ("scenes") String specialWords);

    /**
     * Sends no query parameters at all, so the request is the same on every call.
     */
    @GET("hms/hljBusinessSearch/appApi/preSearch/professionalWords")
    Observable<HljHttpResult<HljHttpData<List<LinkWord>>>> getLinkWords();

    /**
     * Paged lookup on the PHP API; page and per_page are primitives and always sent, so page 1
     * with perPage 20 adds page=1&per_page=20 after the keyword.
     */
    @GET("p/wedding/index.php/home/APISearchV4/hot_page")
    Observable<HljHttpResult<HljHttpData<List<SearchWordInfo>>>> getSearchWordInfo(@Query
                                                                                           ("keyword") String keyWord, @Query
                                                                                           ("page") int page, @Query
                                                                                           ("per_page") int perPage);

    /**
     * Generic search entry where the caller chooses the result kind through type; Retrofit leaves
     * any null keyword, showTabs or type out of the query, while couponView, being an int, is
     * always sent.
     */
    @GET("hms/hljBusinessSearch/appApi/search/index")
    Observable<HljHttpResult<SearchResultData>> getSearchResult(@Query("keyword") String keyword, @Query("showTabs")
            String showTabs, @Query("couponView") int couponView, @Query("type") String type);

    /**
     * type=hotel is fixed in the path and the annotated queries are appended after it; each params
     * entry becomes its own query pair, and a key that repeats an existing one is added again
     * rather than replacing it.
     */
    @GET("hms/hljBusinessSearch/appApi/search/index?type=hotel")
    Observable<HljHttpResult<SearchResultData>> getSearchHotelList(@Query("keyword") String keyword, @QueryMap Map<String, String> params,
                                                                   @Query("local") int local, @Query("couponView") int
                                                                           couponView, @Query("page") int page);

    /**
     * The ints fill local, couponView and page in that order; propertyId and areaId are boxed, so
     * passing null drops them from the URL and searches without those filters.
     */
    @GET("hms/hljBusinessSearch/appApi/search/index?type=merchant")
    Observable<HljHttpResult<SearchResultData>> getSearchMerchantList(@Query("keyword") String keyword, @Query
            ("marketingId") String marketingId,
                                                                      @Query("local") int couponView, @Query
                                                                              ("couponView") int local, @Query("page") int page,
                                                                      @Query("propertyId") Long propertyId, @Query
                                                                              ("areaId") Long areaId);

    /**
     * sort is passed through as a plain string and params adds extra filter pairs; local and page
     * are always sent.
     */
    @GET("hms/hljBusinessSearch/appApi/search/index?type=shop_product")
    Observable<HljHttpResult<SearchResultData>> getSearchShopProductList(@Query("keyword") String keyword, @QueryMap Map<String, String> params, @Query("sort") String sort,
                                                                         @Query("local") int local, @Query("page") int page);

    /**
     * Argument order is keyword, the int for local, marketingId, the int for couponView, page,
     * then the nullable ids and price bounds, each omitted when null: minPrice 1000 with maxPrice
     * null sends only minPrice=1000.
     */
    @GET("hms/hljBusinessSearch/appApi/search/index?type=package")
    Observable<HljHttpResult<SearchResultData>> getWorkList(@Query("keyword") String keyword, @Query("local") int
            couponView, @Query("marketingId") String marketingId,
                                                            @Query("couponView") int local, @Query("page") int page,
                                                            @Query("propertyId") Long propertyId, @Query("areaId") Long
                                                                    areaId, @Query("minPrice") Integer minPrice, @Query("maxPrice") Integer maxPrice);

    /**
     * The reply is a plain HljHttpData list of SearchResultFeed, not a SearchResultData; the two
     * ints go out as page and then perPage.
     */
    @GET("hms/hljBusinessSearch/appApi/search/index?type=community")
    Observable<HljHttpResult<HljHttpData<List<SearchResultFeed>>>> getSearchThreadsList
            (@Query("keyword") String keyword,
             @Query("page") int local, @Query("perPage") int couponView);

    /**
     * The ints fill local and then page; propertyId or areaId disappear from the query when null.
     */
    @GET("hms/hljBusinessSearch/appApi/search/index?type=example")
    Observable<HljHttpResult<SearchResultData>> getSearchCaseList(@Query("keyword") String keyword, @Query("local") int
            couponView, @Query("page") int local, @Query("propertyId") Long propertyId, @Query("areaId") Long areaId);

    //周边城市搜索
    @GET("hms/hljBusinessSearch/appApi/search/surroundingCitiesData?type=example")
    Observable<HljHttpResult<HljHttpData<List<SearchResultFeed>>>> getSurroundingCaseList(@Query("keyword") String
                                                                                                  keyword, @Query
            ("nationwide") int nationwide, @Query
                                                                                                  ("local") int
                                                                                                  couponView, @Query
                                                                                                  ("page") int local);

    /**
     * Arguments map by annotation, so the URL gets keyword, page, local and nationwide, each int
     * always present.
     */
    @GET("hms/hljBusinessSearch/appApi/search/surroundingCitiesData?type=hotel")
    Observable<HljHttpResult<HljHttpData<List<SearchResultFeed>>>> getSurroundingHotelList(@Query("keyword") String keyword,
                                                                                           @Query("page") int page,
                                                                                           @Query("local") int local,
                                                                                           @Query("nationwide") int nationwide);

    /**
     * Absolute path, unlike the other surroundingCitiesData calls; the ints fill nationwide, local
     * and page in that order.
     */
    @GET("/hms/hljBusinessSearch/appApi/search/surroundingCitiesData?type=package")
    Observable<HljHttpResult<HljHttpData<List<SearchResultFeed>>>> getSurroundingWorkList(@Query("keyword") String keyword,
                                                          @Query("nationwide") int local,
                                                          @Query("local") int couponView,
                                                          @Query("page") int page);

    /**
     * One request returns both the hot word list and the trend list inside a HotWordAndTrend.
     */
    @GET("hms/hljBusinessSearch/appApi/preSearch/hotWordsAndTrends")
    Observable<HljHttpResult<HotWordAndTrend>> getHotWordAndTrend();

    /**
     * After keyword and marketingId, the ints fill page, local and nationwide in that order.
     */
    @GET("hms/hljBusinessSearch/appApi/search/surroundingCitiesData?type=merchant")
    Observable<HljHttpResult<HljHttpData<List<SearchResultFeed>>>> getSurroundingMerchantList(@Query("keyword") String
                                                                                                       keyword, @Query
            ("marketingId") String marketingId,
                                                                                               @Query("page") int
                                                                                                       couponView, @Query
                                                                                                       ("local")
                                                                                                       int local, @Query
                                                                                                       ("nationwide") int
                                                                                                       nationwide);

    /**
     * Sends only the local query, with no keyword or page.
     */
    @GET("hms/hljBusinessSearch/appApi/search/recommend?type=hotel")
    Observable<HljHttpResult<HljHttpData<List<SearchResultFeed>>>> getSearchHotelRecommendList(@Query("local") int
                                                                                                       couponView);

    /**
     * Recommendations for a keyword and marketingId, paged by page; local is always sent.
     */
    @GET("hms/hljBusinessSearch/appApi/search/recommend?type=shop_product")
    Observable<HljHttpResult<HljHttpData<List<SearchResultFeed>>>> getSearchProductRecommendList(@Query("keyword") String keyword, @Query("marketingId") String marketingId,
                                                                         @Query("local") int local, @Query("page") int page);
    /**
     * The two ints fill local and then page.
     */
    @GET("hms/hljBusinessSearch/appApi/search/recommend?type=merchant")
    Observable<HljHttpResult<HljHttpData<List<SearchResultFeed>>>> getSearchMerchantRecommend
            (@Query("keyword") String keyword,@Query("marketingId") String marketingId, @Query("local") int couponView, @Query
            ("page") int local);

    /**
     * Absolute path on a different service, paged by pageNum and pageSize: arguments (1, 20)
     * request pageNum=1&pageSize=20.
     */
    @GET("/hms/hljLego/appApi/weddingProduct/recommend")
    Observable<HljHttpResult<HljHttpData<List<SearchResultFeed>>>> getProductRecommendList(
            @Query("pageNum") int local, @Query("pageSize") int couponView);

    /**
     * The body is a bare SearchTopic list, not wrapped in HljHttpData; propertyId is a primitive
     * long and is always sent.
     */
    @GET("hms/hljWeddingSalad/appApi/hot/topic/getInfo")
    Observable<HljHttpResult<List<SearchTopic>>> getTopicInfo(@Query("propertyId") long propertyId);

    /**
     * Returns the market popup and the filter labels for one keyword and result type in a single
     * reply.
     */
    @GET("hms/hljBusinessSearch/appApi/preSearch/marketPopAndFilter")
    Observable<HljHttpResult<MarketPopAndFilter>> getMarketPopupAndFilter(@Query("keyword") String keyWord,
                                                                          @Query("type") String type);

    /**
     * Absolute path; each map value becomes a query string through Retrofit's string conversion,
     * and a null key or value in the map makes Retrofit throw.
     */
    @GET("/hms/merchant/appApi/home/hotelMerchant/recommendHotel")
    Observable<HljHttpResult<List<FinderMerchant>>> getRecommendedHotelMerchant(@QueryMap Map<String, Object> params);

    /**
     * Takes no arguments and returns shop categories as MerchantProperty items.
     */
    @GET("p/wedding/index.php/Shop/APIShopProduct/shop_category")
    Observable<HljHttpResult<HljHttpData<List<MerchantProperty>>>> getProductFilterData();

    /**
     * city=0 is fixed in the path, so the caller cannot pass a city.
     */
    @GET("p/wedding/index.php/home/APIMerchant/merchant_filter?city=0")
    Observable<HljHttpResult<MerchantFilter>> getMerchantFilterData();

    /**
     * The result stays a raw JsonElement, so callers read its fields themselves; the id is sent as
     * coupon_id.
     */
    @GET("p/wedding/index.php/home/APIUserCoupon/ReceiveCoupon")
    Observable<HljHttpResult<JsonElement>> receiveCoupon(@Query("coupon_id") String couponId);
}
