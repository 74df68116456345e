/*
 * Declares the Retrofit endpoints that DynamicApi calls. Each returns an RxJava Observable of the
 * HljHttpResult wrapper, which DynamicApi then unwraps.
 */
package com.dratenia.hljdynamiclibrary.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

public interface DynamicService {
    @GET("p/wedding/Home/APICustomTag/set_meal_bottom")
    Observable<HljHttpResult<JsonElement>> getSetMealBottom(@Query("set_meal_id") long setMealId);

    @GET("p/wedding/Home/APICustomTag/case_bottom")
    Observable<HljHttpResult<JsonElement>> getCaseBottom(@Query("set_meal_id") long setMealId);

    @GET
    Observable<HljHttpResult<JsonElement>> getDynamic(
            @Url String url, @QueryMap Map<String, Object> params);


    @POST
    Observable<HljHttpResult<JsonElement>> postDynamic(
            @Url String url, @Body JsonElement body);

    @FormUrlEncoded
    @POST
    Observable<HljHttpResult<JsonElement>> postFormUrlDynamic(
            @Url String url, @FieldMap Map<String, Object> params);
    @PUT
    Observable<HljHttpResult<JsonElement>> putDynamic(@Url String url);

    @DELETE
    Observable<HljHttpResult<JsonElement>> deleteDynamic(@Url String url);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, which drops any path
     * part of the base URL.
     */
    @POST("/p/wedding/index.php/home/APIFallGroundV2/markNotInterested")
    Observable<HljHttpResult> markNotInterested(@Body JsonObject body);
}
