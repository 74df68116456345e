package com.dratenia.hljcardcustomerlibrary.api;

import com.dratenia.hljcardcustomerlibrary.models.VideoStatusBean;
import com.dratenia.hljhttplibrary.HljHttp;
import com.dratenia.hljhttplibrary.utils.HljHttpResultFunc;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CustomerCardApi {

    public static Observable<VideoStatusBean> getVideoStatusCount() {
        return HljHttp.getRetrofit()
                .create(CustomerCardService.class)
                .getVideoStatusCount()
                .map(new HljHttpResultFunc<VideoStatusBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
