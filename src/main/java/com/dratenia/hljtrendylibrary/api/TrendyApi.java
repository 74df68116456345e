/*
 * Static entry points that build Rx observables for the trendy-day endpoints declared in
 * TrendyService. Each method creates the service from HljHttp's shared Retrofit and calls one
 * endpoint. HljHttpResultFunc then unwraps the HljHttpResult envelope. The request runs on the IO
 * scheduler and results arrive on the Android main thread. Nothing is sent until a caller
 * subscribes.
 */
package com.dratenia.hljtrendylibrary.api;

import com.google.gson.JsonElement;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljhttplibrary.HljHttp;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.utils.HljHttpResultFunc;
import com.dratenia.hljtrendylibrary.models.TrendyContractInfo;
import com.dratenia.hljtrendylibrary.models.TrendyGiftOrder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TrendyApi {
    /**
     * The map step replaces the HljHttpResult wrapper with its payload type, so subscribers
     * receive a TrendyContractInfo directly.
     */
    public static Observable<TrendyContractInfo> getContractInfoObb(String contractNo) {
        return HljHttp.getRetrofit()
                .create(TrendyService.class)
                .getContractInfo(contractNo)
                .map(new HljHttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Copies six fields of the given contract into the POST body map; status and reason are not
     * sent. A null argument throws NullPointerException at the first getter. The map keys name the
     * body's fields, so they must match what the contract/input endpoint reads.
     */
    public static Observable<JsonElement> editContractInfoObb(TrendyContractInfo trendyContractInfo) {
        Map<String, Object> params = new HashMap<>();
        params.put("categoryId", trendyContractInfo.getCategoryId());
        params.put("userName", trendyContractInfo.getUserName());
        params.put("mobile", trendyContractInfo.getMobile());
        // contractUrlArr goes in as a list, so it is sent as an array. HashMap accepts a null list
        // as a null value.
        params.put("contractUrlArr", trendyContractInfo.getContractUrlArr());
        params.put("trendyId", trendyContractInfo.getTrendyId());
        params.put("contractNo", trendyContractInfo.getContractNo());

        return HljHttp.getRetrofit()
                .create(TrendyService.class)
                .editContractInfo(params)
                .map(new HljHttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<TrendyGiftOrder> getGiftOrderInfoObb(String orderNo) {
        return HljHttp.getRetrofit()
                .create(TrendyService.class)
                .getGiftOrderInfo(orderNo)
                .map(new HljHttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * page and orderSubId pass straight through as query parameters. The result keeps the
     * HljHttpData paging wrapper around the merchant list.
     */
    public static Observable<HljHttpData<List<BaseServerMerchant>>> getIntentionMerchantsObb(
            int page,
            long orderSubId
    ) {
        return HljHttp.getRetrofit()
                .create(TrendyService.class)
                .getIntentionMerchants(page, orderSubId)
                .map(new HljHttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The payload here is plain text, so subscribers get a String rather than a model object.
     */
    public static Observable<String> getQaDescribeObb(long orderSubId) {
        return HljHttp.getRetrofit()
                .create(TrendyService.class)
                .getQaDescribe(orderSubId)
                .map(new HljHttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<JsonElement> bindShippingAddressObb(
            long addressId,
            String orderNo
    ) {
        // addressId is boxed to a Long in the body map; both values are posted together to the
        // bindAddress endpoint.
        Map<String, Object> params = new HashMap<>();
        params.put("addressId", addressId);
        params.put("orderNo", orderNo);

        return HljHttp.getRetrofit()
                .create(TrendyService.class)
                .bindShippingAddress(params)
                .map(new HljHttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
