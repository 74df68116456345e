/*
 * Requests the WXWall data through the shared Retrofit instance, maps the result through
 * `HljHttpResultFunc`, runs the call on the IO scheduler and delivers the result on the main
 * thread.
 */
package com.example.suncloud.hljweblibrary.api;

import com.example.suncloud.hljweblibrary.models.WXWall;
import com.dratenia.hljhttplibrary.HljHttp;
import com.dratenia.hljhttplibrary.utils.HljHttpResultFunc;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JsApi {
    public static Observable<WXWall> getWXWall() {
        return HljHttp.getRetrofit()
                .create(JsService.class)
                .getWXWall()
                .map(new HljHttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
