/*
 * Declares the card and account endpoints as a Retrofit interface. Each method returns an RxJava 1
 * Observable of a HljHttpResult wrapper, and the request is made only when that observable is
 * subscribed. GET calls pass their inputs as query parameters; POST calls send a map as the
 * request body, serialized by the converter the Retrofit instance is built with. Every path starts
 * with a slash, so Retrofit resolves it from the host root rather than below any path in the base
 * URL.
 */
package com.dratenia.hljcardcustomerlibrary.api;

import com.dratenia.hljcardcustomerlibrary.models.Balance;
import com.dratenia.hljcardcustomerlibrary.models.CardReply;
import com.dratenia.hljcardcustomerlibrary.models.CancellationNotice;
import com.dratenia.hljcardcustomerlibrary.models.CancellationReason;
import com.dratenia.hljcardcustomerlibrary.models.CancellationResult;
import com.dratenia.hljcardcustomerlibrary.models.UserGift;
import com.dratenia.hljcardcustomerlibrary.models.VideoStatusBean;
import com.dratenia.hljhttplibrary.entities.HljHttpCardData;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.entities.HljHttpCountData;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * CustomerCardApi is the caller that adds threading and unwrapping; postCancellationReasons alone
 * is declared with the raw HljHttpResult type, so its body is not typed.
 */
public interface CustomerCardService {

    /**
     * 视频请帖导出状态
     */
    @GET("/hms/eInvitation/appApi/card/videoStatusCount")
    Observable<HljHttpResult<VideoStatusBean>> getVideoStatusCount();

    /**
     * 收到的礼金(type 0)或礼物(type 1)，及收到的总额
     */
    @GET("/hms/eInvitation/appApi/gift/list")
    Observable<HljHttpResult<HljHttpCardData<List<UserGift>>>> getUserCashGifts(
            @Query("type") int type,
            @Query("page") int page,
            @Query("perPage") int perPage);

    /**
     * 宾客对用户所有请帖的回复
     */
    @GET("/hms/eInvitation/appApi/reply/list")
    Observable<HljHttpResult<HljHttpData<List<CardReply>>>> getCardReplies();

    /**
     * 余额明细
     */
    @GET("/hms/eInvitation/appApi/balance/list")
    Observable<HljHttpResult<HljHttpCountData<List<Balance>>>> getBalance();

    /**
     * 账号注销须知
     */
    @GET("/hms/eInvitation/appApi/user/cancellation/notice")
    Observable<HljHttpResult<CancellationNotice>> getCancellationNotice();

    /**
     * 申请注销账号
     */
    @POST("/hms/eInvitation/appApi/user/cancellation")
    Observable<HljHttpResult<CancellationResult>> postCancellation(@Body Map<String, Object> params);

    /**
     * 注销原因
     */
    @GET("/hms/eInvitation/appApi/user/cancellation/reasons")
    Observable<HljHttpResult<List<CancellationReason>>> getCancellationReasons();

    /**
     * 提交注销原因
     */
    @POST("/hms/eInvitation/appApi/user/cancellation/reasons")
    Observable<HljHttpResult> postCancellationReasons(@Body Map<String, Object> params);

    /**
     * 验证银行卡预留手机号收到的验证码
     */
    @POST("/hms/eInvitation/appApi/bank/checkPhone")
    Observable<HljHttpResult<Object>> postCheckBankPhone(@Body Map<String, Object> params);

    /**
     * 小额打款验证: 收到的金额
     */
    @POST("/hms/eInvitation/appApi/bank/smallCheck")
    Observable<HljHttpResult<Object>> smallBindBankCheck(@Body Map<String, Object> params);
}
