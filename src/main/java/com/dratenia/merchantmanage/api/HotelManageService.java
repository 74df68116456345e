/*
 * Declares the Retrofit endpoints for a merchant's hotel halls and menus. They cover paged and
 * filtered list queries, detail lookups by id, menu templates, hall marks, status changes,
 * create-or-edit posts and a meal-binding check. Each method returns an RxJava Observable of an
 * HljHttpResult envelope, which HotelManageApi unwraps and schedules.
 */
package com.dratenia.merchantmanage.api;

import com.google.gson.JsonElement;
import com.dratenia.hljcommonlibrary.base_models.BaseMark;
import com.dratenia.hljcommonlibrary.models.merchant.HotelHall;
import com.dratenia.hljcommonlibrary.models.merchant.HotelMenu;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;
import com.dratenia.merchantmanage.model.HallPostBody;
import com.dratenia.merchantmanage.model.HotelHallMenuManageResult;
import com.dratenia.merchantmanage.model.MenuPostBody;
import com.dratenia.merchantmanage.model.MenuTemplate;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface HotelManageService {
    /**
     * Paths are relative to the Retrofit base URL and are used exactly as written, letter case
     * included, so changing a segment addresses a different URL.
     */
    @GET("p/wedding/index.php/admin/APIHotelMerchant/menu_list")
    Observable<HljHttpResult<HotelHallMenuManageResult<HotelMenu>>> getMenuList(
            @Query("page") int page,
            @Query("per_page") int perPage,
            @Query("status") Integer status,
            @Query("is_published") Integer isPublished);

    @GET("p/wedding/index.php/Admin/APIHotelMerchant/hall_info")
    Observable<HljHttpResult<HotelHall>> getHallDetail(@Query("id") long id);

    @GET("p/wedding/index.php/home/APIMerchant/menuTemplate")
    Observable<HljHttpResult<List<MenuTemplate>>> getMenuTemplateList();

    @GET("p/wedding/index.php/Admin/APIHotelMerchant/hallMarks")
    Observable<HljHttpResult<List<BaseMark>>> getMarkList();

    @GET("p/wedding/index.php/admin/APIHotelMerchant/menu_info")
    Observable<HljHttpResult<HotelMenu>> getMenuDetail(@Query("id") long id);

    /**
     * per_page is supplied by HotelManageApi as 20, and a null status or is_published is dropped
     * from the query by Retrofit.
     */
    @GET("p/wedding/index.php/admin/APIHotelMerchant/hall_list")
    Observable<HljHttpResult<HotelHallMenuManageResult<HotelHall>>> getHallList(
            @Query("page") int page,
            @Query("per_page") int perPage,
            @Query("status") Integer status,
            @Query("is_published") Integer isPublished);

    @POST("p/wedding/index.php/admin/APIHotelMerchant/hall_status")
    Observable<HljHttpResult<String>> editHall(@Body Map<String, String> map);

    @POST("p/wedding/index.php/admin/APIHotelMerchant/menu_status")
    Observable<HljHttpResult<String>> editMenu(@Body Map<String, String> map);

    @POST("p/wedding/index.php/admin/APIHotelMerchant/hall")
    Observable<HljHttpResult<String>> postHall(@Body HallPostBody hallPostBody);

    @POST("p/wedding/index.php/admin/APIHotelMerchant/menu")
    Observable<HljHttpResult<String>> postMenu(@Body MenuPostBody menuPostBody);

    /**
     * The payload stays a raw JsonElement, because only its mealId field is read, by
     * HotelManageApi.isBindMeal.
     */
    @GET("p/wedding/index.php/admin/APIHotelMerchant/MealCheckByMenulId")
    Observable<HljHttpResult<JsonElement>> getMealId(@Query("id") long id);

}
