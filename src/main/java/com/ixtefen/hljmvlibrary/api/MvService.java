/*
 * Declares the HTTP endpoints used by MvApi as a Retrofit interface, and Retrofit builds the
 * implementation. MvApi calls each method, and every method returns an RxJava Observable of an
 * HljHttpResult. GET methods pass their arguments as @Query parameters. POST methods send a single
 * Map as the @Body, serialized by the converter of the shared Retrofit instance. Each path starts
 * with a slash, so Retrofit resolves it from the root of the base URL's host rather than appending
 * it to a base path.
 */
package com.ixtefen.hljmvlibrary.api;

import com.ixtefen.hljmvlibrary.models.FriendBargain;
import com.ixtefen.hljmvlibrary.models.MvCouponBean;
import com.ixtefen.hljmvlibrary.models.MvHelpBean;
import com.ixtefen.hljmvlibrary.models.MvLabelBean;
import com.ixtefen.hljmvlibrary.models.MvMusic;
import com.ixtefen.hljmvlibrary.models.MvPreviewBean;
import com.ixtefen.hljmvlibrary.models.MvTemplateListBean;
import com.ixtefen.hljmvlibrary.models.MvVideoMakeBean;
import com.dratenia.hljvideocardlibrary.models.MvVideoStatusBean;
import com.ixtefen.hljmvlibrary.models.MyMvProductionBean;
import com.dratenia.hljcommonlibrary.models.coupon.MemberInfo;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * The boxed Long parameters of getVideoMakeInit and getMemberInfo accept null, which Retrofit
 * omits from the query string; primitive long, int and boolean parameters are always sent.
 * getMemberInfo and getCardCouponList use paths outside /mvfactory/appApi but resolve against the
 * same host. getExportCount is a POST whose reply body is an MvVideoStatusBean.
 * getVideoStatusCount sends its argument under the query name status. The methods declared with a
 * raw HljHttpResult give the reply no payload type.
 */
public interface MvService {
    /**
     * 获取砍价详情
     *
     * @param movieId
     * @param payMode
     * @return
     */
    @GET("/mvfactory/appApi/assist/detail")
    Observable<HljHttpResult<FriendBargain>> getBargainDetail(@Query("movieId") long movieId,
                                                         @Query("payMode") int payMode);

    /**
     * 获取视频模板列表
     *
     * @param perPage
     * @param page
     * @param labelId
     * @param isCollect
     * @return
     */
    @GET("/mvfactory/appApi/mould/list")
    Observable<HljHttpResult<HljHttpData<List<MvTemplateListBean>>>> getTemplateListVideo(
            @Query("perPage") int perPage,
            @Query("page") int page,
            @Query("labelId") long labelId,
            @Query("isCollect") boolean isCollect
    );

    /**
     * mv制作获取详情
     *
     * @param id      mv视频id
     * @param movieId
     * @return
     */
    @GET("/mvfactory/appApi/movie/getMake")
    Observable<HljHttpResult<MvVideoMakeBean>> getVideoMakeInit(
            @Query("mouldId") long id,
            @Query("movieId") Long movieId
    );

    /**
     * mv制作获取背景音乐的列表
     *
     * @param perPage
     * @param page
     * @param markId
     * @param mouldId
     * @return
     */
    @GET("/mvfactory/appApi/music/list")
    Observable<HljHttpResult<HljHttpData<List<MvMusic>>>> getMvMusic(
            @Query("perPage") int perPage,
            @Query("page") int page,
            @Query("markId") long markId,
            @Query("mouldId") long mouldId
    );

    /**
     * 获取我制作的mv视频列表
     *
     * @param perPage
     * @param page
     * @param listType 制作状态
     * @return
     */
    @GET("/mvfactory/appApi/movie/list")
    Observable<HljHttpResult<HljHttpData<List<MyMvProductionBean>>>> getMvProductionList(
            @Query("perPage") int perPage,
            @Query("page") int page,
            @Query("listType") int listType
    );

    /**
     * 预览mv
     *
     * @param movieId
     * @return
     */
    @GET("/mvfactory/appApi/movie/low/getById")
    Observable<HljHttpResult<MvPreviewBean>> getPreviewInfo(
            @Query("movieId") long movieId
    );

    /**
     * 提交mv
     *
     * @param map
     * @return
     */
    @POST("/mvfactory/appApi/movie/update")
    Observable<HljHttpResult<Long>> commentMv(@Body Map<String, Object> map);

    /**
     * 删除mv视频
     *
     * @param map
     * @return
     */
    @POST("/mvfactory/appApi/movie/delete")
    Observable<HljHttpResult> deleteVideo(@Body Map<String, Object> map);

    /**
     * 使用mv优惠券
     *
     * @param map
     * @return
     */
    @POST("/mvfactory/appApi/coupon/use")
    Observable<HljHttpResult> useCoupon(@Body Map<String, Object> map);

    /**
     * 帮助与反馈
     *
     * @return
     */
    @GET("/mvfactory/appApi/text/getMvHelp")
    Observable<HljHttpResult<MvHelpBean>> getMvHelp();

    /**
     * 获取视频不同状态下列表的数量
     *
     * @return
     */
    @GET("/mvfactory/appApi/movie/getCountByStatus")
    Observable<HljHttpResult<MvVideoStatusBean>> getVideoStatusCount(@Query("status") int status);

    /**
     * 获取已导出数量
     *
     * @param map
     * @return
     */
    @POST("/mvfactory/appApi/movie/export")
    Observable<HljHttpResult<MvVideoStatusBean>> getExportCount(
            @Body Map<String, Object> map
    );

    /**
     * mv标签
     *
     * @return
     */
    @GET("/mvfactory/appApi/mould/label/list")
    Observable<HljHttpResult<MvLabelBean>> getMvLabelTypeList(@Query("hasRecommend") boolean hasRecommend);


    /**
     * mv优惠券列表
     *
     * @return
     */
    @GET("/mvfactory/appApi/coupon/list")
    Observable<HljHttpResult<MvCouponBean>> getCouponList();

    /**
     * 获取会员卡信息
     *
     * @param cardId
     * @return
     */
    @GET("/p/wedding/home/APIUserMember/memberInfo")
    Observable<HljHttpResult<MemberInfo>> getMemberInfo(
            @Query("movieId") Long movieId,
            @Query("cardId") Long cardId
    );

    /**
     * 会员卡优惠券列表
     */
    @GET("/hms/eInvitation/appApi/coupon/list")
    Observable<HljHttpResult<MvCouponBean>> getCardCouponList();

    /**
     * 编辑过的提交
     *
     * @param map
     * @return
     */
    @POST("/mvfactory/appApi/movie/updateByFast")
    Observable<HljHttpResult<MvPreviewBean>> updateByFast(@Body Map<String, Object> map);

    /**
     * mv 收藏
     *
     * @param map
     * @return
     */
    @POST("/mvfactory/appApi/mould/collect")
    Observable<HljHttpResult> collectMv(@Body Map<String, Object> map);

    /**
     * 修改制作好的视频  标题和描述
     * @param map
     * @return
     */
    @POST("/mvfactory/appApi/movie/updateDescribe")
    Observable<HljHttpResult> updateDescribe(@Body Map<String, Object> map);
}
