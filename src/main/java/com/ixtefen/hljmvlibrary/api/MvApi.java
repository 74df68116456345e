/*
 * Wraps each MvService endpoint in a static method that builds the request, runs it on the RxJava
 * IO scheduler and delivers the result on the Android main thread. Most methods map the reply
 * through HljHttpResultFunc, turning HljHttpResult<T> into T. commitMv, deleteVideo, useCoupon,
 * collectMv and updateDescribe instead return the HljHttpResult itself. Every paged list asks for
 * 20 items per page. Each POST method first assembles a Map body; some leave out optional keys
 * whose values are zero or empty, and commitMv and updateByFast turn the scenes of an
 * MvVideoMakeBean into a JSON array.
 */
package com.ixtefen.hljmvlibrary.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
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
import com.dratenia.hljcommonlibrary.models.ElementsBean;
import com.dratenia.hljcommonlibrary.models.coupon.MemberInfo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljhttplibrary.HljHttp;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;
import com.dratenia.hljhttplibrary.utils.HljHttpResultFunc;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MvApi {

    /**
     * 获取砍价详情
     * @param movieId
     * @param payMode
     * @return
     */
    public static Observable<FriendBargain>getBargainDetail(long movieId,int payMode) {
        // A fresh service proxy is created on each call. subscribeOn starts the request on the IO
        // scheduler and observeOn delivers values and errors on the main thread, so subscribers
        // can update views directly.
        return HljHttp.getRetrofit()
                .create(MvService.class)
                .getBargainDetail(movieId,payMode)
                .map(new HljHttpResultFunc<FriendBargain>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取视频模板列表
     * @param page
     * @param labelId
     * @param isCollect
     * @return
     */
    public static Observable<HljHttpData<List<MvTemplateListBean>>> getMvTemplateVideos(int page, long labelId, boolean isCollect) {
        // Callers choose only the page, the label and the collection filter; the page size is
        // fixed at 20.
        return HljHttp.getRetrofit()
                .create(MvService.class)
                .getTemplateListVideo(20, page, labelId, isCollect)
                .map(new HljHttpResultFunc<HljHttpData<List<MvTemplateListBean>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取视频模板列表
     *
     * @param page
     * @param labelId
     * @return
     */
    public static Observable<HljHttpData<List<MvTemplateListBean>>> getMvTemplateVideos(int page, long labelId) {
       // This overload always sends isCollect as false.
       return getMvTemplateVideos(page, labelId, false);
    }

    /**
     * 制作mv视频信息
     *
     * @param mouldId mv视频id
     * @param movieId
     * @return
     */
    public static Observable<MvVideoMakeBean> getMvMakeInfo(long mouldId, long movieId) {
        // A movieId of zero or less becomes null, and Retrofit leaves null query values out of the
        // URL. For example, (12, 0) sends only mouldId=12.
        return HljHttp.getRetrofit()
                .create(MvService.class)
                .getVideoMakeInit(mouldId, movieId > 0 ? movieId : null)
                .map(new HljHttpResultFunc<MvVideoMakeBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * mv制作获取背景音乐的列表
     *
     * @param page
     * @param markId
     * @param mouldId
     * @return
     */
    public static Observable<HljHttpData<List<MvMusic>>> getMvMusic(int page, long markId, long mouldId) {
        // markId and mouldId are sent as given, even when zero.
        return HljHttp.getRetrofit()
                .create(MvService.class)
                .getMvMusic(20, page, markId, mouldId)
                .map(new HljHttpResultFunc<HljHttpData<List<MvMusic>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取我制作的mv视频列表
     * @param page
     * @param listType  制作状态
     * @return
     */
    public static Observable<HljHttpData<List<MyMvProductionBean>>> getMvProductionList(int page,int listType) {
        // listType goes as an int query here, while deleteVideo sends its listType as a string in
        // the body.
        return HljHttp.getRetrofit()
                .create(MvService.class)
                .getMvProductionList(20, page, listType)
                .map(new HljHttpResultFunc<HljHttpData<List<MyMvProductionBean>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 预览mv
     * @param movieId
     * @return
     */
    public static Observable<MvPreviewBean> getPreviewInfo(long movieId) {
        return HljHttp.getRetrofit()
                .create(MvService.class)
                .getPreviewInfo(movieId)
                .map(new HljHttpResultFunc<MvPreviewBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 提交mv
     * @param bean
     * @param des 描述
     * @return
     */
    public static Observable<HljHttpResult<Long>> commitMv(MvVideoMakeBean bean, String des) {
        // mouldId, musicUrl and isPreview are always put in the body. movieId is added only when
        // non-zero, and des only when non-null and non-empty.
        Map<String, Object> map = new HashMap<>();
        map.put("mouldId", bean.getMouldId());
        map.put("musicUrl", bean.getMusic());
        map.put("isPreview", bean.getPreview());
        if (bean.getMovieId() != 0) {
            map.put("movieId", bean.getMovieId());
        }
        if (!CommonUtil.isEmpty(des)) {
            map.put("des", des);
        }

        JsonArray sceneArr = new JsonArray();
        JsonObject sceneObj;
        // bean.getScenes() must not be null. Each scene adds one object carrying its sceneId, even
        // when the scene has no elements.
        for (MvVideoMakeBean.ScenesBean scene : bean.getScenes()) {
            sceneObj = new JsonObject();
            sceneObj.addProperty("sceneId", scene.getSceneId());

            List<ElementsBean> elementsBeans = scene.getElements();
            // A scene whose element list is null or empty gets no elements key. Otherwise each
            // element sends its code, content and isVideo flag.
            if (!CommonUtil.isCollectionEmpty(elementsBeans)) {
                JsonArray elementsArr = new JsonArray();
                JsonObject elementsObj;
                for (ElementsBean elements : elementsBeans) {
                    elementsObj = new JsonObject();
                    elementsObj.addProperty("code", elements.getCode());
                    elementsObj.addProperty("content", elements.getContent());
                    elementsObj.addProperty("isVideo", elements.isVideo());
                    elementsArr.add(elementsObj);
                }
                if (elementsArr.size() > 0) {
                    sceneObj.add("elements", elementsArr);
                }
            }
            sceneArr.add(sceneObj);
        }
        // With no scenes, the scenes key is left out rather than sent as an empty array.
        if (sceneArr.size() > 0) {
            map.put("scenes", sceneArr);
        }

        // The result is not mapped, so subscribers receive the whole HljHttpResult<Long> rather
        // than the Long alone.
        return HljHttp.getRetrofit()
                .create(MvService.class)
                .commentMv(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 删除mv视频
     * @param movieId
     * @param listType 状态
     * @return
     */
    public static Observable<HljHttpResult> deleteVideo(long movieId,String listType) {
        // Both keys are always sent, with listType as a string.
        Map<String, Object> map = new HashMap<>();
        map.put("movieId", movieId);
        map.put("listType",listType);

        return HljHttp.getRetrofit()
                .create(MvService.class)
                .deleteVideo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * 使用mv优惠券
     * @param movieId
     * @param couponId  优惠券id
     * @param appId
     * @param extra  订单信息
     * @return
     */
    public static Observable<HljHttpResult> useCoupon(long movieId,long couponId,int appId,String extra) {
        // movieId is always sent. couponId and appId are added only when positive, and extra only
        // when non-empty. For example, (5, 0, 2, "") gives a body of movieId=5 and appId=2.
        Map<String, Object> map = new HashMap<>();
        map.put("movieId", movieId);
        if(couponId >0 ) {
            map.put("couponId", couponId);
        }
        if(appId >0 ) {
            map.put("appId", appId);
        }
        if(!CommonUtil.isEmpty(extra)) {
            map.put("extra", extra);
        }

        return HljHttp.getRetrofit()
                .create(MvService.class)
                .useCoupon(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 帮助与反馈
     *
     * @return
     */
    public static Observable<MvHelpBean> getMvHelp() {
        return HljHttp.getRetrofit()
                .create(MvService.class)
                .getMvHelp()
                .map(new HljHttpResultFunc<MvHelpBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取视频不同状态下列表的数量
     * @param type 状态
     * @return
     */
    public static Observable<MvVideoStatusBean> getVideoStatusCount(int type) {
        // The type argument is sent as the status query parameter.
        return HljHttp.getRetrofit()
                .create(MvService.class)
                .getVideoStatusCount(type)
                .map(new HljHttpResultFunc<MvVideoStatusBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * 开始增加视频导出队列数量
     *
     * @param movieId
     * @return
     */
    public static Observable<MvVideoStatusBean> postVideoExport(long movieId) {

        // The movie id travels in a POST body, and the reply is unwrapped to an MvVideoStatusBean.
        Map<String, Object> map = new HashMap<>();
        map.put("movieId", movieId);

        return HljHttp.getRetrofit()
                .create(MvService.class)
                .getExportCount(map)
                .map(new HljHttpResultFunc<MvVideoStatusBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * MV标签
     * @return
     */
    public static Observable<MvLabelBean> getMvLabelType() {
        // Always requests the label list with hasRecommend set to true.
        return HljHttp.getRetrofit()
                .create(MvService.class)
                .getMvLabelTypeList(true)
                .map(new HljHttpResultFunc<MvLabelBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * mv优惠券列表
     * @return
     */
    public static Observable<MvCouponBean> getMvCouponList() {
        return HljHttp.getRetrofit()
                .create(MvService.class)
                .getCouponList()
                .map(new HljHttpResultFunc<MvCouponBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取会员卡信息
     * @param movieId
     * @param cardId 会员卡id
     * @return
     */
    public static Observable<MemberInfo> getMemeberInfo(long movieId,long cardId) {
        // Non-positive ids become null, so Retrofit drops those query keys. For example, (0, 7)
        // sends only cardId=7.
        return HljHttp.getRetrofit()
                .create(MvService.class)
                .getMemberInfo(movieId > 0 ?movieId:null,cardId > 0 ? cardId : null)
                .map(new HljHttpResultFunc<MemberInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 会员卡优惠券列表
     * @return
     */
    public static Observable<MvCouponBean> getCardCouponList() {
        return HljHttp.getRetrofit()
                .create(MvService.class)
                .getCardCouponList()
                .map(new HljHttpResultFunc<MvCouponBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 编辑过的提交
     * @param bean
     * @param des 描述
     * @return
     */
    public static Observable<MvPreviewBean> updateByFast(MvVideoMakeBean bean, String des) {
        // The body follows the same key rules as commitMv; only the element content below differs.
        Map<String, Object> map = new HashMap<>();
        map.put("mouldId", bean.getMouldId());
        map.put("musicUrl", bean.getMusic());
        map.put("isPreview", bean.getPreview());
        if (!CommonUtil.isEmpty(des)) {
            map.put("des", des);
        }

        if (bean.getMovieId() != 0) {
            map.put("movieId", bean.getMovieId());
        }
        JsonArray sceneArr = new JsonArray();
        JsonObject sceneObj;
        for (MvVideoMakeBean.ScenesBean scene : bean.getScenes()) {
            sceneObj = new JsonObject();
            sceneObj.addProperty("sceneId", scene.getSceneId());

            List<ElementsBean> elementsBeans = scene.getElements();
            if (!CommonUtil.isCollectionEmpty(elementsBeans)) {
                JsonArray elementsArr = new JsonArray();
                JsonObject elementsObj;
                for (ElementsBean elements : elementsBeans) {
                    elementsObj = new JsonObject();
                    elementsObj.addProperty("code", elements.getCode());
                    // When isPreview is null and an element's content is empty, its template
                    // content is sent instead, provided that is non-empty. For example, content ""
                    // with templateContent "Our day" sends "Our day"; with a non-null preview the
                    // empty content is sent as is.
                    if(bean.getPreview() == null && CommonUtil.isEmpty(elements.getContent())
                            && !CommonUtil.isEmpty(elements.getTemplateContent())) {
                        elementsObj.addProperty("content", elements.getTemplateContent());
                    }else {
                        elementsObj.addProperty("content", elements.getContent());
                    }
                    elementsObj.addProperty("isVideo", elements.isVideo());
                    elementsArr.add(elementsObj);
                }
                if (elementsArr.size() > 0) {
                    sceneObj.add("elements", elementsArr);
                }
            }
            sceneArr.add(sceneObj);
        }
        if (sceneArr.size() > 0) {
            map.put("scenes", sceneArr);
        }

        // Unlike commitMv, this reply is mapped, so subscribers get the MvPreviewBean payload.
        return HljHttp.getRetrofit()
                .create(MvService.class)
                .updateByFast(map)
                .map(new HljHttpResultFunc<MvPreviewBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * mv 收藏
     * @param moudleId
     * @param isCollect
     * @return
     */
    public static Observable<HljHttpResult> collectMv(long moudleId,boolean isCollect) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", moudleId);
        // The flag is sent as an integer, with true as 0 and false as 1.
        map.put("isCollect", isCollect ? 0:1);

        return HljHttp.getRetrofit()
                .create(MvService.class)
                .collectMv(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 修改制作好的视频  标题和描述
     * @param movieId
     * @return
     */
    public static Observable<HljHttpResult> updateDescribe(long movieId,String describe) {
        // des goes into the body without the emptiness check that commitMv and updateByFast apply.
        Map<String, Object> map = new HashMap<>();
        map.put("movieId", movieId);
        map.put("des", describe);

        return HljHttp.getRetrofit()
                .create(MvService.class)
                .updateDescribe(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
