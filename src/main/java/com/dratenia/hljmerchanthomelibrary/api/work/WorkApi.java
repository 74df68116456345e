/*
 * Wraps the two work endpoints of WorkService as Rx streams. Each call creates the Retrofit
 * service from HljHttp and uses HljHttpResultFunc to map the HljHttpResult envelope down to its
 * HljHttpData payload. The request runs on the io scheduler and results arrive on the Android main
 * thread.
 */
package com.dratenia.hljmerchanthomelibrary.api.work;

import com.dratenia.hljhttplibrary.HljHttp;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.utils.HljHttpResultFunc;
import com.dratenia.hljmerchanthomelibrary.model.MerchantWork;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WorkApi {


    public static Observable<HljHttpData<List<MerchantWork>>> getRecommendListObb(
            long tagId,
            int page) {
        return HljHttp.getRetrofit()
                .create(WorkService.class)
                .getRecommendList(tagId, page)
                .map(new HljHttpResultFunc<HljHttpData<List<MerchantWork>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Always asks for page 1 with a page size of 4, and sends id as the merchantId query.
     */
    public static Observable<HljHttpData<List<MerchantWork>>> getCaseGallery(long id) {
        return HljHttp.getRetrofit()
                .create(WorkService.class)
                .getCaseGallery(id, 1, 4)
                .map(new HljHttpResultFunc<HljHttpData<List<MerchantWork>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
