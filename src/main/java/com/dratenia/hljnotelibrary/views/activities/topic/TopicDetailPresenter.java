/*
 * Loads a topic's detail and its note list in parallel and feeds the merged result to the contract
 * view. The two requests are zipped, run on the io scheduler and delivered on the main thread, and
 * both outcomes end the refresh and loading states.
 */
package com.dratenia.hljnotelibrary.views.activities.topic;

import android.content.Context;

import com.bridefen.mvp.BasePresenter;
import com.dratenia.hljhttplibrary.utils.HljHttpExceptionHandler;
import com.dratenia.hljnotelibrary.api.NoteApi;
import com.dratenia.hljnotelibrary.models.TopicDetail;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TopicDetailPresenter extends BasePresenter<TopicDetailContract.View> {

    public void loadData(Context context, long id, boolean isShowLoading) {

        // Callers pass true for the initial load and false for pulls, which rely on the pull
        // spinner instead.
        if (isShowLoading) {
            mView.showLoading();
        }

        HljHttpExceptionHandler<TopicDetail> subscriber =
                new HljHttpExceptionHandler<TopicDetail>(context) {
                    @Override
                    public void onNext(TopicDetail topic) {
                        mView.onRefreshComplete();
                        mView.hideLoading();
                        if (topic == null) {
                            mView.showEmpty();
                        } else {
                            mView.setData(topic);
                        }
                    }

                    @Override
                    protected void onError() {
                        mView.onRefreshComplete();
                        mView.hideLoading();
                        mView.showEmpty();
                    }
                };

        // a failed note list request is tolerated; the topic detail is still shown
        Observable.zip(NoteApi.getNoteList(id)
                        .onErrorReturn(e -> null),
                NoteApi.getTopicDetail(id),
                (data, detail) -> {
                    // With no note list the detail is kept without notes; a null detail passes
                    // through and ends as the empty state in onNext.
                    if (detail != null && data != null) {
                        detail.setNoteList(data.getData());
                    }
                    return detail;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        addDisposable(subscriber);
    }


}
