/*
 * Builds requests for the video card service and returns them as Observables that subscribe on the
 * IO scheduler and deliver on the Android main thread. Each call creates the service from the
 * shared Retrofit instance. IDs are passed as query values, or fields are packed into a map that
 * is sent as the JSON body. Except for the export and coupon calls, HljHttpResultFunc unwraps the
 * HljHttpResult envelope, so subscribers get the data object itself. The fast-make call turns the
 * scene and element tree of a MvCardVideoMakeBean into nested JSON arrays.
 */
package com.dratenia.hljvideocardlibrary.api;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixtefen.hljmvlibrary.models.MvCardVideoMakeBean;
import com.dratenia.hljcommonlibrary.models.ElementsBean;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljhttplibrary.HljHttp;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;
import com.dratenia.hljhttplibrary.utils.HljHttpResultFunc;
import com.dratenia.hljvideocardlibrary.models.MvCardComBean;
import com.dratenia.hljvideocardlibrary.models.MvCardMakeUploadBean;
import com.dratenia.hljvideocardlibrary.models.MvCardWebSendInfoBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MvCardApi {


    /**
     * A cardId of zero or less is passed as null, which Retrofit leaves out of the query. This
     * matches the service note that sending a cardId means editing an existing card.
     */
    public static Observable<MvCardVideoMakeBean> getMvMakeInfo(long themeId, long cardId) {
        return HljHttp.getRetrofit()
                .create(MvCardService.class)
                .getVideoMakeInit(themeId, cardId > 0 ? cardId : null)
                .map(new HljHttpResultFunc<MvCardVideoMakeBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Sends the theme, the preview flag and the scenes. cardId is added only when it is non-zero,
     * so a new card is sent without it.
     */
    public static Observable<MvCardMakeUploadBean> updateByFast(MvCardVideoMakeBean mvCardVideoMakeBean) {
        Map<String, Object> params = new HashMap<>();
        params.put("themeId", mvCardVideoMakeBean.getThemeId());
        params.put("isPreview", mvCardVideoMakeBean.getPreview());

        if (mvCardVideoMakeBean.getCardId() != 0) {
            params.put("cardId", mvCardVideoMakeBean.getCardId());
        }
        JsonArray scenes = new JsonArray();
        for (MvCardVideoMakeBean.ScenesBean scenesBean : mvCardVideoMakeBean.getScenes()) {
            JsonObject scenesObj = new JsonObject();
            // Every scene is sent with its ID even when it has no elements. The elements key is
            // added only when at least one element was built.
            scenesObj.addProperty("sceneId", scenesBean.getSceneId());
            List<ElementsBean> elementsBeans = scenesBean.getElements();
            if (!CommonUtil.isCollectionEmpty(elementsBeans)) {
                JsonArray elementArray = new JsonArray();
                for (ElementsBean elementsBean : elementsBeans) {
                    JsonObject elementObj = new JsonObject();
                    elementObj.addProperty("code", elementsBean.getCode());
                    // When the preview flag is null and an element's own content is empty, its
                    // template content is sent instead, if there is any. Example: content "" with
                    // template "A" sends "A"; with a non-null preview flag the same element sends
                    // "".
                    if(mvCardVideoMakeBean.getPreview()==null && CommonUtil.isEmpty(elementsBean.getContent())
                            && !CommonUtil.isEmpty(elementsBean.getTemplateContent())){
                        elementObj.addProperty("content", elementsBean.getTemplateContent());
                    }else {
                        elementObj.addProperty("content", elementsBean.getContent());
                    }
                    elementObj.addProperty("contentType", elementsBean.getContentType());
                    elementObj.addProperty("isVideo", elementsBean.isVideo());
                    elementArray.add(elementObj);
                }
                if (elementArray.size() > 0) {
                    scenesObj.add("elements", elementArray);
                }
            }
            scenes.add(scenesObj);
        }
        // An empty scene list leaves the scenes key out of the body entirely.
        if (scenes.size() > 0) {
            params.put("scenes", scenes);
        }
        return HljHttp.getRetrofit()
                .create(MvCardService.class)
                .updateByFast(params)
                .map(new HljHttpResultFunc<MvCardMakeUploadBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Sends the setup options for an existing card. claimPhone and mapImage are added only when
     * non-empty, while the other fields are always put as the bean returns them.
     */
    public static Observable<MvCardComBean> makeBySetUp(MvCardMakeUploadBean uploadBean) {
        Map<String, Object> params = new HashMap<>();
        params.put("cardId", uploadBean.getCardId());
        params.put("danmu", uploadBean.isDanmu());
        params.put("gift", uploadBean.isGift());
        params.put("gold", uploadBean.isGold());
        params.put("wish", uploadBean.isWish());
        params.put("latitude", uploadBean.getLatitude());
        params.put("longitude", uploadBean.getLongitude());
        if (!CommonUtil.isEmpty(uploadBean.getPhone())) {
            params.put("claimPhone", uploadBean.getPhone());
        }

        if (!TextUtils.isEmpty(uploadBean.getMapImage())) {
            params.put("mapImage", uploadBean.getMapImage());
        }
        params.put("place", uploadBean.getPlace());
        return HljHttp.getRetrofit()
                .create(MvCardService.class)
                .makeBySet(params)
                .map(new HljHttpResultFunc<MvCardComBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Returns the raw HljHttpResult without applying HljHttpResultFunc, so the subscriber reads
     * the status itself. The body carries only cardId.
     */
    public static Observable<HljHttpResult> postVideoExport(long id) {
        Map<String, Object> params = new HashMap<>();
        params.put("cardId", id);
        return HljHttp.getRetrofit()
                .create(MvCardService.class)
                .getExportCount(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Loads a saved card's setup fields into the same bean type that makeBySetUp sends back to the
     * server.
     */
    public static Observable<MvCardMakeUploadBean> getEditInfo(long cardId) {
        return HljHttp.getRetrofit()
                .create(MvCardService.class)
                .getEditInfo(cardId)
                .map(new HljHttpResultFunc<MvCardMakeUploadBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetches the saved card's sending details, unwrapped to the data object.
     */
    public static Observable<MvCardWebSendInfoBean> getCardSendInfo(long cardId) {
        return HljHttp.getRetrofit()
                .create(MvCardService.class)
                .getCardSendInfo(cardId)
                .map(new HljHttpResultFunc<MvCardWebSendInfoBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Like the export call, this returns the raw result envelope. The body pairs the card with the
     * coupon to apply to it.
     */
    public static Observable<HljHttpResult> useCoupon(long cardId, long couponId) {
        Map<String, Object> params = new HashMap<>();
        params.put("cardId", cardId);
        params.put("couponId", couponId);
        return HljHttp.getRetrofit()
                .create(MvCardService.class)
                .useCoupon(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }
}
