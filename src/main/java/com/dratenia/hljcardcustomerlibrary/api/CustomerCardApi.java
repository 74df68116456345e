/*
 * Wraps each CustomerCardService call in a ready-to-use observable. Every method creates the
 * service from the Retrofit instance HljHttp holds, makes the call off the main thread on the io
 * scheduler, and delivers results on the Android main thread, so callers can update views in their
 * subscriber. Most methods map the response through HljHttpResultFunc, so subscribers get only the
 * inner data; postCancellationReasons, postCheckBankPhone and smallBindBankCheck skip that step
 * and hand back the whole HljHttpResult, leaving its status for the caller to read. Nothing is
 * sent until an observable is subscribed.
 */
package com.dratenia.hljcardcustomerlibrary.api;

import com.dratenia.hljcardcustomerlibrary.models.Balance;
import com.dratenia.hljcardcustomerlibrary.models.CardReply;
import com.dratenia.hljcardcustomerlibrary.models.CancellationNotice;
import com.dratenia.hljcardcustomerlibrary.models.CancellationReason;
import com.dratenia.hljcardcustomerlibrary.models.CancellationResult;
import com.dratenia.hljcardcustomerlibrary.models.UserGift;
import com.dratenia.hljcardcustomerlibrary.models.VideoStatusBean;
import com.dratenia.hljhttplibrary.HljHttp;
import com.dratenia.hljhttplibrary.entities.HljHttpCardData;
import com.dratenia.hljhttplibrary.entities.HljHttpCountData;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;
import com.dratenia.hljhttplibrary.utils.HljHttpResultFunc;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Static methods only; each one makes its own service instance from the shared Retrofit.
 */
public class CustomerCardApi {

    public static Observable<VideoStatusBean> getVideoStatusCount() {
        return HljHttp.getRetrofit()
                .create(CustomerCardService.class)
                .getVideoStatusCount()
                .map(new HljHttpResultFunc<VideoStatusBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Asks for pages of 20 gifts; type picks cash or presents as the service defines, and page
     * goes to the server as given.
     */
    public static Observable<HljHttpCardData<List<UserGift>>> getUserCashGiftsObb(
            int type, int page) {
        return HljHttp.getRetrofit()
                .create(CustomerCardService.class)
                .getUserCashGifts(type, page, 20)
                .map(new HljHttpResultFunc<HljHttpCardData<List<UserGift>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<HljHttpData<List<CardReply>>> getCardRepliesObb() {
        return HljHttp.getRetrofit()
                .create(CustomerCardService.class)
                .getCardReplies()
                .map(new HljHttpResultFunc<HljHttpData<List<CardReply>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The result is a HljHttpCountData holding the balance list.
     */
    public static Observable<HljHttpCountData<List<Balance>>> getBalanceObb() {
        return HljHttp.getRetrofit()
                .create(CustomerCardService.class)
                .getBalance()
                .map(new HljHttpResultFunc<HljHttpCountData<List<Balance>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<CancellationNotice> getCancellationNotice() {
        return HljHttp.getRetrofit()
                .create(CustomerCardService.class)
                .getCancellationNotice()
                .map(new HljHttpResultFunc<CancellationNotice>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends an empty map as the body, so the request carries no fields of its own.
     */
    public static Observable<CancellationResult> postCancellation() {
        return HljHttp.getRetrofit()
                .create(CustomerCardService.class)
                .postCancellation(new HashMap<String, Object>())
                .map(new HljHttpResultFunc<CancellationResult>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<List<CancellationReason>> getCancellationReasons() {
        return HljHttp.getRetrofit()
                .create(CustomerCardService.class)
                .getCancellationReasons()
                .map(new HljHttpResultFunc<List<CancellationReason>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The type ids go under the single key "types"; no mapping is applied, so the caller reads the
     * whole result.
     */
    public static Observable<HljHttpResult> postCancellationReasons(List<Integer> types) {
        Map<String, Object> params = new HashMap<>();
        params.put("types", types);
        return HljHttp.getRetrofit()
                .create(CustomerCardService.class)
                .postCancellationReasons(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the card number and the SMS code under "bank_card_number" and "sms_code".
     */
    public static Observable<HljHttpResult<Object>> postCheckBankPhone(
            String bankCardNumber, String smsCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("bank_card_number", bankCardNumber);
        params.put("sms_code", smsCode);
        return HljHttp.getRetrofit()
                .create(CustomerCardService.class)
                .postCheckBankPhone(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The amount is sent as the given string under "cash", with the card number under
     * "bank_card_number".
     */
    public static Observable<HljHttpResult<Object>> smallBindBankCheck(
            String bankCardNumber, String cash) {
        Map<String, Object> params = new HashMap<>();
        params.put("bank_card_number", bankCardNumber);
        params.put("cash", cash);
        return HljHttp.getRetrofit()
                .create(CustomerCardService.class)
                .smallBindBankCheck(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
