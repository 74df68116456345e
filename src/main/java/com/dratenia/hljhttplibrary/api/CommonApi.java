/*
 * Turns CommonService calls into Observables for callers. Each call builds a service from
 * HljHttp's shared Retrofit. Most results pass through onMain, which maps the HljHttpResult
 * wrapper to its payload through HljHttpResultFunc. The request then runs on the io scheduler and
 * results arrive on the main thread. Simple POST bodies are one-key maps from idBody that some
 * methods extend. getPostCertifyCode is the exception, returning the wrapper itself.
 */
package com.dratenia.hljhttplibrary.api;

import android.content.Context;

import com.dratenia.hljcommonlibrary.models.EquityInfo;
import com.dratenia.hljcommonlibrary.models.PostCollectBody;
import com.dratenia.hljcommonlibrary.models.PostPraiseBody;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.models.communitythreads.ViewScanScore;
import com.dratenia.hljcommonlibrary.models.modelwrappers.PosterData;
import com.dratenia.hljhttplibrary.HljHttp;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;
import com.dratenia.hljhttplibrary.utils.HljHttpResultFunc;
import com.dratenia.hljhttplibrary.utils.PosterUtil;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The shared requests, each run on the io scheduler and delivered on the main thread.
 */
public class CommonApi {

    /**
     * The Retrofit is fetched on every call, so after HljHttp.setHOST clears it, the next request
     * is built on the new host.
     */
    private static CommonService getService() {
        return HljHttp.getRetrofit()
                .create(CommonService.class);
    }

    /**
     * subscribeOn keeps the network call off the main thread. Because observeOn comes last, the
     * subscriber and any operator a caller chains on afterwards also run on the main thread.
     */
    private static <T> Observable<T> onMain(Observable<HljHttpResult<T>> observable) {
        return observable.map(new HljHttpResultFunc<T>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns a mutable HashMap, so callers such as postDiaryPraiseObb and postConfirmPhone can
     * add more keys.
     */
    private static Map<String, Object> idBody(String key, Object id) {
        Map<String, Object> body = new HashMap<>();
        body.put(key, id);
        return body;
    }

    /**
     * The CMS data of banner position id in the city cid.
     */
    public static Observable<PosterData> getBanner(Context context, long id, long cid) {
        return onMain(getService().getBanner(id, cid));
    }

    /**
     * The posters of one site of the banner position.
     */
    public static Observable<List<Poster>> getPosterObb(
            Context context, long id, long cid, final String site) {
        // This map is chained after onMain's observeOn, so the poster list is built on the main
        // thread. A null posterData passes null floors on to PosterUtil.
        return getBanner(context, id, cid).map(posterData -> PosterUtil.getPosterList(
                posterData == null ? null : posterData.getFloors(),
                site,
                false));
    }

    public static Observable<JsonElement> postMerchantFollowObb(long merchantId) {
        // Following POSTs a JSON body, while unfollowing below sends DELETE with the id as a query
        // parameter.
        return onMain(getService().postMerchantFollow(idBody("merchant_id", merchantId)));
    }

    public static Observable<JsonElement> deleteMerchantFollow(long merchantId) {
        return onMain(getService().deleteMerchantFollow(merchantId));
    }

    /**
     * Follows the user, or unfollows one already followed (the server toggles).
     */
    public static Observable<JsonElement> followOrUnfollowUserObb(long userId) {
        return onMain(getService().followOrUnfollowUser(idBody("user_id", userId)));
    }

    /**
     * Likes, or (isPraised: the current state) takes the like back.
     */
    public static Observable<JsonElement> postLikeObb(Map<String, Object> params, boolean isPraised) {
        // isPraised true goes to cancel_like and false to like. Both take the same params map
        // unchanged.
        return onMain(isPraised ? getService().postCancelLike(params) : getService().postLike(
                params));
    }

    public static Observable<JsonElement> collectWorkAndCaseObb(long id) {
        // Collecting and uncollecting a work or case both send the id under the key "set_meal_id".
        return onMain(getService().collectWorkAndCase(idBody("set_meal_id", id)));
    }

    public static Observable<JsonElement> cancelCollectWorkAndCaseObb(long id) {
        return onMain(getService().cancelCollectWorkAndCase(idBody("set_meal_id", id)));
    }

    public static Observable<JsonElement> postPraiseObb(PostPraiseBody body) {
        return onMain(getService().postPraise(body));
    }

    /**
     * Collects, or (isCollected: the state before the tap) takes the collect back.
     */
    public static Observable<EquityInfo> postCollectObb(PostCollectBody body, boolean isCollected) {
        // isCollected true goes to cancel_collect and false to collect. Both answer with
        // EquityInfo.
        return onMain(isCollected ? getService().postCancelCollect(body) : getService()
                .postCollect(body));
    }

    /**
     * Asks for an SMS code; the whole answer is returned so the caller can read its status.
     */
    public static Observable<HljHttpResult> getPostCertifyCode(
            String phone, String codeType, String smsCodeType) {
        // The path begins with "hms", so HljHttp's host interceptor sends this request to the Java
        // host.
        return getService().getCertifyCode(phone, codeType, smsCodeType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<JsonElement> deleteFuncObb(long id) {
        return onMain(getService().deleteFunc(idBody("id", id)));
    }

    public static Observable<JsonElement> postThreadPraiseObb(long postId) {
        // A thread praise uses the same like endpoint as postLikeObb, with only "post_id" in the
        // body.
        return onMain(getService().postLike(idBody("post_id", postId)));
    }

    public static Observable<JsonElement> postDiaryPraiseObb(long id, int type, String entityType) {
        // A diary praise body carries id, type and entity_type.
        Map<String, Object> body = idBody("id", id);
        body.put("type", type);
        body.put("entity_type", entityType);
        return onMain(getService().postLike(body));
    }

    public static Observable<ViewScanScore> postScoreScan() {
        // An empty map is sent, so Gson writes the body as "{}".
        return onMain(getService().postScoreScan(new HashMap<String, Object>()));
    }

    public static Observable<JsonElement> postConfirmPhone(long merchantId, String type, String phone) {
        // The body carries merchant_id, type and phone.
        Map<String, Object> body = idBody("merchant_id", merchantId);
        body.put("type", type);
        body.put("phone", phone);
        return onMain(getService().postConfirmPhone(body));
    }
}
