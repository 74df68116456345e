/*
 * Retrofit declarations for the jewelry merchant pages: category filters, category rules, works,
 * series details, series lists and series sorting. Each method returns an RxJava Observable of
 * HljHttpResult, which JewelryApi unwraps and moves onto the right threads. Most list calls wrap
 * their payload in HljHttpData for paging, but the category rules come back as a bare list.
 */
package com.dratenia.hljmerchanthomelibrary.api.jewelry;

import com.dratenia.hljcommonlibrary.base_models.BaseMark;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;
import com.dratenia.hljmerchanthomelibrary.model.jewelry.JewelryCategoryMark;
import com.dratenia.hljmerchanthomelibrary.model.jewelry.JewelrySeries;
import com.dratenia.hljmerchanthomelibrary.model.jewelry.JewelryWork;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * getMerchantWorks and getWorksBySeriesId hit the same endpoint, one with a free-form QueryMap and
 * the other with fixed series, merchant and paging parameters, so a server-side change to that
 * endpoint affects both.
 */
public interface JewelryService {

    /**
     * 商家套装筛选属性
     *
     * @param merchantId
     * @return
     */
    @GET("p/wedding/index.php/Home/APISetMeal/hunJieMerchantCategory")
    Observable<HljHttpResult<HljHttpData<List<BaseMark>>>> getMerchantCategories(@Query("merchant_id")
            long merchantId);

    /**
     * 商家套装分类规则属性
     *
     * @param categoryId
     * @return
     */
    @GET("p/wedding/index.php/Home/APISetMealInfo/hunJieKeysInfo")
    Observable<HljHttpResult<List<JewelryCategoryMark>>> getMerchantCategoryMarks(@Query("jewelry_type")
            long categoryId);

    /**
     * 商家套餐作品
     *
     * @param params
     * @return
     */
    @GET("p/wedding/index.php/Home/APISetMeal/hunJieMerchantIndexSetMeal")
    Observable<HljHttpResult<HljHttpData<List<JewelryWork>>>> getMerchantWorks(@QueryMap Map<String, Object> params);

    /**
     * 系列详情
     */
    @GET("p/wedding/index.php/Home/APISeries/info")
    Observable<HljHttpResult<JewelrySeries>> getSeriesDetail(@Query("id") long id);

    /**
     * 系列列表
     */
    @GET("p/wedding/index.php/Home/APISeries/hotSeries")
    Observable<HljHttpResult<HljHttpData<List<JewelrySeries>>>> getSeriesList(@Query("merchant_id") long merchantId,
            @Query("page") int page,
            @Query("per_page") int perPage);

    /**
     * 商家系列套餐
     */
    @GET("p/wedding/index.php/Home/APISetMeal/hunJieMerchantIndexSetMeal")
    Observable<HljHttpResult<HljHttpData<List<JewelryWork>>>> getWorksBySeriesId(@Query("series_id") long seriesId,
            @Query("merchant_id") long merchantId,
            @Query("page") int page,
            @Query("per_page") int perPage);

    /**
     * 系列列表
     */
    @GET("p/wedding/index.php/Admin/APISeries/series")
    Observable<HljHttpResult<HljHttpData<List<JewelrySeries>>>> getAdminSeriesList(@Query("page") int page,
            @Query("per_page") int perPage);

    /**
     * 系列排序
     */
    @POST("p/wedding/index.php/Admin/APISeries/sortSeries")
    Observable<HljHttpResult<Object>> sortSeries(@Body Map<String, Object> params);
}
