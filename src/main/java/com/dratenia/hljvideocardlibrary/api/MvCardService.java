/*
 * Declares the Retrofit endpoints for making, editing, exporting and sending video cards and for
 * using coupons; each returns an RxJava Observable of the HljHttpResult envelope. GET calls take
 * IDs as query parameters. POST calls take a string-keyed map, filled by MvCardApi, that is
 * serialized as the JSON body. The export and coupon endpoints use the raw envelope type, so their
 * data is left untyped.
 */
package com.dratenia.hljvideocardlibrary.api;

import com.ixtefen.hljmvlibrary.models.MvCardVideoMakeBean;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;
import com.dratenia.hljvideocardlibrary.models.MvCardComBean;
import com.dratenia.hljvideocardlibrary.models.MvCardMakeUploadBean;
import com.dratenia.hljvideocardlibrary.models.MvCardWebSendInfoBean;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * getVideoMakeInit takes cardId as a boxed Long so a null can be passed and the parameter left
 * out; the other IDs are primitive and are always sent.
 */
public interface MvCardService {
    /**
     * 视频卡初始页
     * @param cardId 有cardId 则是编辑卡片
     */
    @GET("/hms/eInvitation/appApi/card/mv/getMake")
    Observable<HljHttpResult<MvCardVideoMakeBean>> getVideoMakeInit(
            @Query("themeId") long themeId,
            @Query("cardId") Long cardId);

    /**
     * 快速制卡接口
     */
    @POST("/hms/eInvitation/appApi/card/mv/make")
    Observable<HljHttpResult<MvCardMakeUploadBean>> updateByFast(@Body Map<String, Object> params);

    /**
     * 高级制卡接口
     */
    @POST("/hms/eInvitation/appApi/card/mv/makeBySetup")
    Observable<HljHttpResult<MvCardComBean>> makeBySet(@Body Map<String, Object> params);

    /**
     * 输出视频数量
     */
    @POST("/hms/eInvitation/appApi/card/mv/export")
    Observable<HljHttpResult> getExportCount(@Body Map<String, Object> params);

    /**
     * 编辑卡片数据
     */
    @GET("/hms/eInvitation/appApi/card/mv/getEditById")
    Observable<HljHttpResult<MvCardMakeUploadBean>> getEditInfo(@Query("cardId") long cardId);

    /**
     * 卡片保存详情
     */
    @GET("/hms/eInvitation/appApi/card/mv/getCardMovieById")
    Observable<HljHttpResult<MvCardWebSendInfoBean>> getCardSendInfo(@Query("cardId") long cardId);

    /**
     * 使用套餐券
     */
    @POST("/hms/eInvitation/appApi/coupon/use")
    Observable<HljHttpResult> useCoupon(@Body Map<String, Object> params);
}
