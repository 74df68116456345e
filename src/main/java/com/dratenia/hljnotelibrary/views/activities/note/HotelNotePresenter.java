/*
 * Presenter that loads a merchant's notes and toggles praise and collect on single notes through
 * the note API. fetchNoteList loads page one and hands it to the view. The view then calls
 * initPagination, which subscribes to a paging stream tied to the recycler view and passes each
 * non-empty page to addData. Each operation keeps its own subscriber field, cancels or guards
 * against the previous one, and registers it with addDisposable.
 */
package com.dratenia.hljnotelibrary.views.activities.note;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridefen.mvp.BasePresenter;
import com.dratenia.hljcommonlibrary.models.note.Note;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.EmptySubscriber;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.utils.HljHttpExceptionHandler;
import com.dratenia.hljhttplibrary.utils.pagination.PaginationTool;
import com.dratenia.hljnotelibrary.api.NoteApi;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HotelNotePresenter extends BasePresenter<HotelNoteContract.View> {
    
    private Subscriber<HljHttpData<List<Note>>> subscriber;
    private Subscriber<HljHttpData<List<Note>>> pageSubscriber;
    private Subscriber<String>                  praiseSubscriber;
    private Subscriber<String>                  collectSubscriber;
    
    public void fetchNoteList(final Context context, long merchantId) {
        // Cancels a first-page request that is still running, so a refresh cannot deliver two
        // results.
        CommonUtil.unSubscribeSubs(subscriber);
        subscriber = new HljHttpExceptionHandler<HljHttpData<List<Note>>>(
                context) {

            @Override
            public void onNext(HljHttpData<List<Note>> hljHttpData) {
                mView.setData(hljHttpData);
            }

            // On failure the loading indicator is hidden and the empty state shown, since setData
            // is never reached.
            @Override
            protected void onError() {
                mView.hideLoading();
                mView.showEmpty();
            }
        };
        // Always page 1; later pages come from the pagination stream.
        NoteApi.getHotelNoteList(merchantId, 1)
                .subscribe(subscriber);
        addDisposable(subscriber);
    }
    
    public void initPagination(int pageCount,
                               final long merchantId,
                               RecyclerView recyclerView,
                               View loadView,
                               View endView) {
        // Cancels paging left over from an earlier setData, so only one stream appends to the
        // adapter.
        CommonUtil.unSubscribeSubs(pageSubscriber);
        // Built from the recycler view and the page count; the lambda maps each requested page
        // number to the API call for this merchant.
        Observable<HljHttpData<List<Note>>> observable = PaginationTool.buildPagingObservable(
                recyclerView, pageCount, page -> NoteApi.getHotelNoteList(merchantId, page))
                .setLoadView(loadView)
                .setEndView(endView)
                .build()
                .getPagingObservable();
        observable = observable.observeOn(AndroidSchedulers.mainThread());
        pageSubscriber = new EmptySubscriber<HljHttpData<List<Note>>>() {
            @Override
            public void onNext(HljHttpData<List<Note>> listHljHttpData) {
                // Null or empty pages are skipped rather than passed to the view.
                if (listHljHttpData != null && !listHljHttpData.isEmpty()) {
                    mView.addData(listHljHttpData.getData());
                }
            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pageSubscriber);
        addDisposable(pageSubscriber);
    }
    
    public void onPraise(final TextView tvPraise, final Note note) {
        // While the previous praise subscriber has not been unsubscribed, meaning its request is
        // still running, further taps are ignored.
        if (praiseSubscriber != null && !praiseSubscriber.isUnsubscribed()) {
            return;
        }
        mView.showLoading();
        praiseSubscriber = new HljHttpExceptionHandler<String>(tvPraise.getContext()) {
            @Override
            public void onNext(String s) {
                mView.hideLoading();
                // The state flips first and the count follows it: with 4 likes and not praised,
                // the note becomes praised with a count of 5; un-praising from 1 leaves 0, and the
                // label shows the placeholder text instead of a number.
                note.setPraised(!note.isPraised());
                tvPraise.setSelected(note.isPraised());
                note.setLikeCount(note.getLikeCount() + (note.isPraised() ? 1 : -1));
                if (note.getLikeCount() == 0) {
                    tvPraise.setText("赞");
                } else {
                    tvPraise.setText(String.valueOf(note.getLikeCount()));
                }
            }
        
            @Override
            protected void onError() {
                mView.hideLoading();
            }
        };
        // Sends the requested state, the opposite of the current one; the note itself changes only
        // once the server answers.
        NoteApi.praiseNote(!note.isPraised(), note.getId())
                .subscribe(praiseSubscriber);
        addDisposable(praiseSubscriber);
    }
    
    public void onCollect(final TextView tvCollect, final Note note) {
        // Uses the same guard, flip and count rule as praise, applied to the followed flag and the
        // collect count.
        if (collectSubscriber != null && !collectSubscriber.isUnsubscribed()) {
            return;
        }
        mView.showLoading();
        collectSubscriber = new HljHttpExceptionHandler<String>(tvCollect.getContext()) {
            @Override
            public void onNext(String s) {
                mView.hideLoading();
                note.setFollowed(!note.isFollowed());
                tvCollect.setSelected(note.isFollowed());
                note.setCollectCount(note.getCollectCount() + (note.isFollowed() ? 1 : -1));
                if (note.getCollectCount() == 0) {
                    tvCollect.setText("收藏");
                } else {
                    tvCollect.setText(String.valueOf(note.getCollectCount()));
                }
            }
    
            @Override
            protected void onError() {
                mView.hideLoading();
            }
        };
        NoteApi.collectNote(!note.isFollowed(), note.getId())
                .subscribe(collectSubscriber);
        addDisposable(collectSubscriber);
    }
}
