/*
 * Builds the app's own requests on CommonService through HljHttp's Retrofit. Each request runs on
 * the io scheduler and delivers its result on the main thread. The config, login and address
 * requests are unwrapped to their payload by HljHttpResultFunc. The certify and feedback requests
 * return the raw HljHttpResult, so callers must check its status themselves.
 */
package com.dratenia.cardmaster.api;

import android.content.Context;

import com.dratenia.cardmaster.models.config.ApolloConfig;
import com.dratenia.cardmaster.models.login.CertifyPostBody;
import com.dratenia.cardmaster.models.login.LoginResult;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljhttplibrary.HljHttp;
import com.dratenia.hljcommonlibrary.models.product.ShippingAddress;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;
import com.dratenia.hljhttplibrary.utils.HljHttpResultFunc;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The app's own requests.
 */
public class CommonApi {

    /**
     * The remote config; each one received is also kept in the private file apollo_config.json,
     * which ApolloConfigUtil reads back when the server can't be reached.
     */
    public static Observable<ApolloConfig> getApolloConfigObb(final Context context) {
        // Creates a new CommonService from HljHttp's Retrofit on every call.
        return HljHttp.getRetrofit()
                .create(CommonService.class)
                .getApolloConfig()
                .map(new HljHttpResultFunc<ApolloConfig>())
                .doOnNext(apolloConfig -> {
                    try (OutputStreamWriter writer = new OutputStreamWriter(context.openFileOutput(
                            "apollo_config.json",
                            Context.MODE_PRIVATE))) {
                        GsonUtil.getGsonInstance()
                                .toJson(apolloConfig, writer);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The phone and flag travel as a CertifyPostBody; the result is not unwrapped, so the caller
     * reads its status.
     */
    public static Observable<HljHttpResult> postCertifyObb(String phone, String flag) {
        return HljHttp.getRetrofit()
                .create(CommonService.class)
                .postCertify(new CertifyPostBody(phone, flag))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * All three fields go into the body as given, with no checks here.
     */
    public static Observable<LoginResult> loginObb(String phone, String code, String region) {
        Map<String, Object> body = new HashMap<>();
        body.put("phone", phone);
        body.put("code", code);
        body.put("region", region);
        return HljHttp.getRetrofit()
                .create(CommonService.class)
                .login(body)
                .map(new HljHttpResultFunc<LoginResult>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The result stays raw; FeedBackActivity checks its retCode to decide between success and the
     * server's error message.
     */
    public static Observable<HljHttpResult> postFeedbackObb(String content, String contact) {
        Map<String, Object> body = new HashMap<>();
        body.put("content", content);
        body.put("contact", contact);
        return HljHttp.getRetrofit()
                .create(CommonService.class)
                .postFeedback(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The result is unwrapped to HljHttpData, so callers read the list itself with getData().
     */
    public static Observable<HljHttpData<List<ShippingAddress>>> getShippingAddressesObb() {
        return HljHttp.getRetrofit()
                .create(CommonService.class)
                .getShippingAddresses()
                .map(new HljHttpResultFunc<HljHttpData<List<ShippingAddress>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
