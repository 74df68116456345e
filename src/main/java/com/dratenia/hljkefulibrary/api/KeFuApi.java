/*
 * Builds the Retrofit service from HljHttp's shared client on each call and requests one page of
 * feedback. Each HljHttpResult is mapped through HljHttpResultFunc to a FeedbackListRecord; the
 * request runs on an io thread and results arrive on the main thread.
 */
package com.dratenia.hljkefulibrary.api;

import com.dratenia.hljhttplibrary.HljHttp;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;
import com.dratenia.hljhttplibrary.utils.HljHttpResultFunc;
import com.dratenia.hljkefulibrary.models.FeedbackListRecord;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Customer-service requests: the user's feedback history, a page at a time.
 */
public class KeFuApi {

    interface KeFuService {
        @GET("p/wedding/index.php/Home/APIFeedback/list")
        Observable<HljHttpResult<FeedbackListRecord>> getFeedbackList(
                @Query("page") int page, @Query("per_page") int perPage);
    }

    /**
     * The page size is fixed at 20 here; callers pass only the page number.
     */
    public static Observable<FeedbackListRecord> getFeedbackList(int page) {
        return HljHttp.getRetrofit()
                .create(KeFuService.class)
                .getFeedbackList(page, 20)
                .map(new HljHttpResultFunc<FeedbackListRecord>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
