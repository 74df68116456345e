/*
 * Builds the Retrofit call for the country-code list and unwraps the server envelope with
 * HljHttpResultFunc. The request runs on an IO thread and results are delivered on the Android
 * main thread.
 */
package com.dratenia.hljloginlibrary.api;

import com.dratenia.hljhttplibrary.HljHttp;
import com.dratenia.hljhttplibrary.utils.HljHttpResultFunc;
import com.dratenia.hljloginlibrary.model.CountryCode;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginApi {

    public static Observable<List<CountryCode>> getCountryCodeList(){
        return HljHttp.getRetrofit()
                .create(LoginService.class)
                .getCountryCodeList()
                .map(new HljHttpResultFunc<List<CountryCode>>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
