/*
 * Wraps the library's HTTP calls as RxJava 1 Observables built on the shared Retrofit instance
 * from HljHttp. Each method creates a service proxy, sends one request and maps the response
 * wrapper through HljHttpResultFunc to its payload. The work runs on the io scheduler, and results
 * arrive on the Android main thread. The url-based methods can reach any endpoint and turn a
 * JsonElement body into query parameters, a JSON body or form fields, depending on the method.
 * getCompressStyleV2 also inflates a compressed payload before it is delivered.
 */
package com.dratenia.hljdynamiclibrary.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljhttplibrary.HljHttp;
import com.dratenia.hljhttplibrary.api.CommonService;
import com.dratenia.hljhttplibrary.utils.GzipUtil;
import com.dratenia.hljhttplibrary.utils.HljHttpResultFunc;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DynamicApi {
    /**
     * Nothing is sent until the returned Observable is subscribed, and each new subscription sends
     * the request again.
     */
    public static Observable<JsonElement> getSetMealBottom(long setMealId) {
        return HljHttp.getRetrofit()
                .create(DynamicService.class)
                .getSetMealBottom(setMealId)
                .map(new HljHttpResultFunc<JsonElement>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<JsonElement> getCaseBottom(long caseId) {
        return HljHttp.getRetrofit()
                .create(DynamicService.class)
                .getCaseBottom(caseId)
                .map(new HljHttpResultFunc<JsonElement>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<JsonElement> getDynamicObb(
            String url,
            JsonElement body) {
        // A null body sends no query parameters. Otherwise body must be a JSON object, because
        // getAsJsonObject throws for arrays and primitives. That throw happens when this method is
        // called, before any Observable exists.
        Map<String,Object> params=body==null?new HashMap<>():CommonUtil.toMap(body.getAsJsonObject());
        return HljHttp.getRetrofit()
                .create(DynamicService.class)
                .getDynamic(url, params)
                .map(new HljHttpResultFunc<JsonElement>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<JsonElement> postDynamicObb(
            String url,
            JsonElement body) {
        // The element goes to Retrofit unchanged as the JSON request body, whereas getDynamicObb
        // flattens its body into parameters.
        return HljHttp.getRetrofit()
                .create(DynamicService.class)
                .postDynamic(url, body)
                .map(new HljHttpResultFunc<JsonElement>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<JsonElement> postFormUrlDynamic(
            String url,
            JsonElement body) {
        // There is no null branch here, so body must be a non-null JSON object, and its entries
        // are sent as form fields.
        Map<String,Object> params=CommonUtil.toMap(body.getAsJsonObject());
        return HljHttp.getRetrofit()
                .create(DynamicService.class)
                .postFormUrlDynamic(url, params)
                .map(new HljHttpResultFunc<JsonElement>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<JsonElement> putDynamicObb(String url) {
        return HljHttp.getRetrofit()
                .create(DynamicService.class)
                .putDynamic(url)
                .map(new HljHttpResultFunc<JsonElement>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<JsonElement> deleteDynamicObb(String url) {
        return HljHttp.getRetrofit()
                .create(DynamicService.class)
                .deleteDynamic(url)
                .map(new HljHttpResultFunc<JsonElement>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable markNotInterested(long contentId) {
        // The request body is always {"contentId": <id>}. The Observable and HljHttpResultFunc are
        // raw-typed, so the payload type is not checked at compile time.
        JsonObject body = new JsonObject();
        body.addProperty("contentId", contentId);
        return HljHttp.getRetrofit()
                .create(DynamicService.class)
                .markNotInterested(body)
                .map(new HljHttpResultFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This method fetches through CommonService. A JsonObject payload passes through untouched,
     * while any other element is treated as compressed text, inflated with GzipUtil and parsed
     * back into a JsonElement. The inflation runs inside concatMap, before observeOn, so it
     * happens off the main thread.
     */
    public static Observable<JsonElement> getCompressStyleV2(String url) {
        return HljHttp.getRetrofit()
                .create(CommonService.class)
                .getCompressStyleV2(url)
                .map(new HljHttpResultFunc<JsonElement>())
                .concatMap(jsonElement -> Observable.unsafeCreate((Observable.OnSubscribe<JsonElement>) subscriber -> {
                    JsonElement je;
                    try {
                        if (jsonElement instanceof JsonObject) {
                            je = jsonElement;
                        } else {
                            // A null element throws on toString, and the catch below turns that
                            // into onError.
                            String str = GzipUtil.uncompress(jsonElement.toString());
                            JsonParser parser = new JsonParser();
                            je = parser.parse(str);
                        }
                        subscriber.onNext(je);
                        subscriber.onCompleted();

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any decode or parse failure reaches the subscriber as onError with the
                        // original exception, which is also printed to the stack trace.
                        subscriber.onError(e);
                    }
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
