/*
 * Declares the card library's HTTP endpoints for Retrofit; CardApi adds the threading and result
 * mapping on top. Every path starts with "/", so Retrofit resolves it against the host root of the
 * base URL and drops any path the base URL has. Reads are GETs with @Query parameters, and writes
 * are POSTs whose fields arrive as a Map body. Every response is wrapped in HljHttpResult; the
 * POSTs that return the bare HljHttpResult have no typed payload.
 */
package com.dratenia.hljcardlibrary.api;

import com.dratenia.hljcardlibrary.models.Audio;
import com.dratenia.hljcardlibrary.models.Card;
import com.dratenia.hljcardlibrary.models.CardMarkHttpData;
import com.dratenia.hljcardlibrary.models.CardSetup;
import com.dratenia.hljcardlibrary.models.CardThemeHome;
import com.dratenia.hljcardlibrary.models.OpenMemberPrice;
import com.dratenia.hljcardlibrary.models.Theme;
import com.dratenia.hljcardlibrary.models.wrappers.CardHttpData;
import com.dratenia.hljcommonlibrary.models.Mark;
import com.dratenia.hljcommonlibrary.models.ShareInfo;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * getThemes takes boxed Long and Integer filters so a caller can pass null, which Retrofit leaves
 * out of the query; page and perPage are primitives and are sent every time. The Map bodies are
 * written by the shared Retrofit's converter, so the map keys become the body's field names.
 */
public interface CardService {

    /**
     * 模板首页：分类及各分类下的模板
     */
    @GET("/hms/eInvitation/appApi/theme/home")
    Observable<HljHttpResult<CardMarkHttpData<List<CardThemeHome>>>> getCardThemeHomeList();

    /**
     * 模板分类
     */
    @GET("/hms/eInvitation/appApi/theme/marks")
    Observable<HljHttpResult<CardMarkHttpData<List<Mark>>>> getCardMarks();

    /**
     * 模板列表：某分类、会员模板或我的收藏
     */
    @GET("/hms/eInvitation/appApi/theme/list")
    Observable<HljHttpResult<CardMarkHttpData<List<Theme>>>> getThemes(
            @Query("markId") Long markId,
            @Query("member") Integer member,
            @Query("type") Integer type,
            @Query("collect") Integer collect,
            @Query("page") int page,
            @Query("perPage") int perPage);

    /**
     * 模板详情
     */
    @GET("/hms/eInvitation/appApi/theme/detail")
    Observable<HljHttpResult<Theme>> getTheme(@Query("id") long id);

    /**
     * 收藏(type 1)或取消收藏(type 2)模板
     */
    @POST("/hms/eInvitation/appApi/theme/collect")
    Observable<HljHttpResult> collectCard(@Body Map<String, Object> params);

    /**
     * 好友助力解锁详情
     */
    @GET("/hms/eInvitation/appApi/theme/helpLocked/detail")
    Observable<HljHttpResult<Theme>> getInvitedToHelpDetail(@Query("id") long id);

    /**
     * 会员特权：{"isMember": true}
     */
    @GET("/hms/eInvitation/appApi/member/privilege")
    Observable<HljHttpResult<JsonObject>> checkMemberPrivilege();

    /**
     * 开通会员价格
     */
    @GET("/hms/eInvitation/appApi/member/price")
    Observable<HljHttpResult<OpenMemberPrice>> getOpenMemberMoney();

    /**
     * 我的请帖
     */
    @GET("/hms/eInvitation/appApi/card/list")
    Observable<HljHttpResult<CardHttpData<List<Card>>>> getCardList(
            @Query("page") int page,
            @Query("perPage") int perPage);

    /**
     * 删除请帖
     */
    @POST("/hms/eInvitation/appApi/card/delete")
    Observable<HljHttpResult> deleteCard(@Body Map<String, Object> params);

    /**
     * 隐藏或显示收到的礼物
     */
    @POST("/hms/eInvitation/appApi/gift/hidden")
    Observable<HljHttpResult> hiddenCardGift(@Body Map<String, Object> params);

    /**
     * 请帖字体：字体文件地址列表
     */
    @GET("/hms/eInvitation/appApi/font/list")
    Observable<HljHttpResult<List<String>>> getFonts();

    /**
     * 请帖音乐库
     */
    @GET("/hms/eInvitation/appApi/music/list")
    Observable<HljHttpResult<List<Audio>>> getMusics();

    /**
     * 更换请帖音乐
     */
    @POST("/hms/eInvitation/appApi/card/music")
    Observable<HljHttpResult<Audio>> editCardMusic(@Body Map<String, Object> params);

    /**
     * 更换页面图片或视频
     */
    @POST("/hms/eInvitation/appApi/card/page/image")
    Observable<HljHttpResult> editPageImage(@Body Map<String, Object> params);

    /**
     * 修改页面文字
     */
    @POST("/hms/eInvitation/appApi/card/page/text")
    Observable<HljHttpResult> editPageText(@Body Map<String, Object> params);

    /**
     * 新建(themeId)或修改(cardId)请帖的新人信息
     */
    @POST("/hms/eInvitation/appApi/card/info")
    Observable<HljHttpResult<Card>> editCardInfo(@Body Map<String, Object> params);

    /**
     * 请帖的分享信息
     */
    @GET("/hms/eInvitation/appApi/card/share")
    Observable<HljHttpResult<ShareInfo>> getCardShareInfo(@Query("cardId") long cardId);

    /**
     * 请帖设置：弹幕、礼物、礼金、回复开关，音乐，绑定手机，提现信息
     */
    @GET("/hms/eInvitation/appApi/card/setup")
    Observable<HljHttpResult<CardSetup>> getCardSetup(@Query("cardId") long cardId);

    /**
     * 修改请帖设置的开关
     */
    @POST("/hms/eInvitation/appApi/card/setup")
    Observable<HljHttpResult> editCardSetup(@Body Map<String, Object> params);

    /**
     * 复制请帖
     */
    @POST("/hms/eInvitation/appApi/card/copy")
    Observable<HljHttpResult<Card>> copyCard(@Body Map<String, Object> params);
}
