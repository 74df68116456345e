package com.dratenia.hljpaymentlibrary.api;

import com.dratenia.hljhttplibrary.HljHttp;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;
import com.dratenia.hljhttplibrary.utils.HljHttpResultFunc;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Places the order that a PayConfig names: its path (absolute, or relative to the main host) gets
 * the caller's params and the chosen pay agent, and answers the params the agent pays with.
 */
public class PaymentApi {

    interface PaymentService {
        @POST
        Observable<HljHttpResult<JsonElement>> postOrder(@Url String url, @Body JsonObject body);
    }

    public static Observable<JsonElement> postOrder(String path, JsonObject body) {
        String url = path.startsWith("http") ? path : HljHttp.getHOST() + path;
        return HljHttp.getRetrofit()
                .create(PaymentService.class)
                .postOrder(url, body)
                .map(new HljHttpResultFunc<JsonElement>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
