/*
 * Declares the Retrofit GET endpoints used by WorkApi; each returns an Observable of an
 * HljHttpResult envelope around a paged HljHttpData list of MerchantWork.
 */
package com.dratenia.hljmerchanthomelibrary.api.work;

import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;
import com.dratenia.hljmerchanthomelibrary.model.MerchantWork;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface WorkService {

    @GET("hps/home/localServerMerchant/work/recommendList")
    Observable<HljHttpResult<HljHttpData<List<MerchantWork>>>> getRecommendList(
            @Query("id") long tagId, @Query("page") int page);


    @GET("hms/hljLocalserviceProduct/appApi/case/page")
    Observable<HljHttpResult<HljHttpData<List<MerchantWork>>>> getCaseGallery(
            @Query("merchantId") long merchantId,
            @Query("page") int page,
            @Query("perPage") int perPage);
}
