/*
 * Declares three Retrofit endpoints and wraps each in a static method. Each method builds the
 * service from the shared HljHttp Retrofit instance, runs the request on the io scheduler and
 * delivers on the Android main thread. The bind list and share-points calls pass their results
 * through HljHttpResultFunc, while the bind call hands back the whole HljHttpResult.
 */
package com.dratenia.hljsharelibrary.third;

import com.dratenia.hljcommonlibrary.models.EquityInfo;
import com.dratenia.hljhttplibrary.HljHttp;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;
import com.dratenia.hljhttplibrary.utils.HljHttpResultFunc;
import com.dratenia.hljsharelibrary.models.ThirdLoginBind;
import com.dratenia.hljsharelibrary.models.ThirdLoginParameter;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Third-party account bindings and the points a share earns.
 */
public class ThirdApi {

    /**
     * The paths are relative to the base URL of the Retrofit instance that HljHttp provides.
     */
    interface ThirdService {
        @GET("hms/hljUser/appApi/third/bindList")
        Observable<HljHttpResult<List<ThirdLoginBind>>> getThirdBind();

        @POST("hms/hljUser/appApi/third/bind")
        Observable<HljHttpResult> thirdBind(@Body ThirdLoginParameter parameter);

        /**
         * score is sent as the "score" query string parameter.
         */
        @GET("p/wedding/index.php/home/APIScore/share")
        Observable<HljHttpResult<EquityInfo>> getIntegralShare(@Query("score") String score);
    }

    /**
     * Creates a fresh service proxy on every call; nothing is cached here.
     */
    private static ThirdService getService() {
        return HljHttp.getRetrofit()
                .create(ThirdService.class);
    }

    public static Observable<List<ThirdLoginBind>> getThirdBind() {
        return getService().getThirdBind()
                .map(new HljHttpResultFunc<List<ThirdLoginBind>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Binds the account; the whole answer is returned so the caller reads its status.
     */
    public static Observable<HljHttpResult> thirdBind(ThirdLoginParameter parameter) {
        // Unlike the other two calls, this one has no HljHttpResultFunc step, so the subscriber
        // gets the HljHttpResult itself.
        return getService().thirdBind(parameter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<EquityInfo> getIntegralShare(String score) {
        return getService().getIntegralShare(score)
                .map(new HljHttpResultFunc<EquityInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
