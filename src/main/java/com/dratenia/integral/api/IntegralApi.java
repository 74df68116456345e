/*
 * Wraps each IntegralService endpoint as an Observable that unwraps the HljHttpResult envelope
 * through HljHttpResultFunc. Each request runs on the IO scheduler, and results are delivered on
 * the Android main thread. Every method builds a fresh service proxy from the shared HljHttp
 * Retrofit instance, and no request is sent until a caller subscribes.
 */
package com.dratenia.integral.api;

import com.dratenia.hljhttplibrary.HljHttp;
import com.dratenia.hljhttplibrary.utils.HljHttpResultFunc;
import com.dratenia.integral.model.EquityQr;
import com.dratenia.integral.model.OfficialEventInfo;
import com.dratenia.integral.model.ScoreScanBean;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IntegralApi {


    /**
     * 活动开关
     */
    public static Observable<OfficialEventInfo> eventSwitch(long propertyid) {

        // Where subscribeOn sits in the chain does not matter, because it applies upstream; both
        // the request and the unwrapping map run on IO.
        return HljHttp.getRetrofit()
                .create(IntegralService.class)
                .eventSwitch(propertyid)
                .map(new HljHttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Latitude is sent first as gps_latitude, then longitude as gps_longitude.
     */
    public static Observable<EquityQr> getEquityQr(double latitude, double longitude) {
        return HljHttp.getRetrofit()
                .create(IntegralService.class)
                .getEquityQr(latitude, longitude)
                .map(new HljHttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public static Observable<ScoreScanBean> getScoreScanBean(String code) {
        return HljHttp.getRetrofit()
                .create(IntegralService.class)
                .getScoreIscan(code)
                .map(new HljHttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 设置送货地址
     */
    public static Observable<String> setAddress(long addressId) {
        // The payload is a String; AddressDialogFragment subscribes with setDataNullable(true), so
        // its onNext runs even without data.
        return HljHttp.getRetrofit()
                .create(IntegralService.class)
                .setAddress(addressId)
                .map(new HljHttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
