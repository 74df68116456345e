/*
 * Retrofit declarations for the trendy-day server calls, with paths relative to the base URL of
 * the Retrofit instance that creates the service. GET methods put their arguments in the query
 * string, and POST methods send a map as the request body. Every response is typed as an
 * HljHttpResult wrapping the payload, which TrendyApi unwraps.
 */
package com.dratenia.hljtrendylibrary.api;

import com.google.gson.JsonElement;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;
import com.dratenia.hljtrendylibrary.models.TrendyContractInfo;
import com.dratenia.hljtrendylibrary.models.TrendyDayEntrance;
import com.dratenia.hljtrendylibrary.models.TrendyGiftOrder;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface TrendyService {
    @GET("hms/hljTrendyDay/appApi/contract/detail")
    Observable<HljHttpResult<TrendyContractInfo>> getContractInfo(@Query("contractNo") String contractNo);

    @POST("hms/hljTrendyDay/appApi/contract/input")
    Observable<HljHttpResult<JsonElement>> editContractInfo(@Body Map<String, Object> params);

    @POST("hms/punchCard/appApi/island/task/complete")
    Observable<HljHttpResult<TrendyDayEntrance>> completeTask(@Body Map<String, Object> params);

    @GET("hms/hljTrendyDay/appApi/gift/orderInfo")
    Observable<HljHttpResult<TrendyGiftOrder>> getGiftOrderInfo(@Query("orderNo") String orderNo);

    /**
     * page and orderSubId become query parameters; the payload is an HljHttpData page holding the
     * merchant list.
     */
    @GET("hps/home/trendyDay/merchant/myIntention")
    Observable<HljHttpResult<HljHttpData<List<BaseServerMerchant>>>> getIntentionMerchants(
            @Query("page") int page,
            @Query("orderSubId") long orderSubId
    );

    @GET("hps/home/trendyDay/order/warmPrompt")
    Observable<HljHttpResult<String>> getQaDescribe(@Query("orderSubId") long orderSubId);

    @POST("hms/hljTrendyDay/appApi/gift/bindAddress")
    Observable<HljHttpResult<JsonElement>> bindShippingAddress(@Body Map<String, Object> params);
}
