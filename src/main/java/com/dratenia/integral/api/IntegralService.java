/*
 * Retrofit interface declaring the integral module's HTTP endpoints; each call returns an
 * Observable of the raw HljHttpResult envelope, which IntegralApi unwraps and schedules. Paths are
 * relative to the base URL of the HljHttp Retrofit instance.
 */
package com.dratenia.integral.api;

import com.dratenia.hljhttplibrary.entities.HljHttpResult;
import com.dratenia.integral.model.EquityQr;
import com.dratenia.integral.model.OfficialEventInfo;
import com.dratenia.integral.model.ScoreScanBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * IntegralApi turns these methods into calls, and its names differ in places: getScoreIscan backs
 * getScoreScanBean.
 */
public interface IntegralService {

    /**
     * 活动开关
     */
    @GET("hps/home/localServerMerchant/shopGift/switch")
    Observable<HljHttpResult<OfficialEventInfo>> eventSwitch(@Query("propertyId") long propertyId);

    /**
     * 获取二维码 参数Latitude：纬度  Longitude 经度
     */
    @GET("p/wedding/index.php/home/APIScore/qrcode")
    Observable<HljHttpResult<EquityQr>> getEquityQr(@Query("gps_latitude") double Latitude, @Query("gps_longitude") double Longitude);


    /**
     * Sends the code as a query parameter and returns the scan state as a ScoreScanBean.
     */
    @GET("p/wedding/index.php/home/APIScore/isScan")
    Observable<HljHttpResult<ScoreScanBean>> getScoreIscan(@Query("code") String code);

    /**
     * 设置送货地址
     */
    @FormUrlEncoded
    @POST("hps/home/localServerMerchant/shopGift/setAddress")
    Observable<HljHttpResult<String>> setAddress(@Field("addressId") long addressId);
}
