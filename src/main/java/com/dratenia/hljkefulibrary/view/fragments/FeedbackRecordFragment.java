/*
 * Shows a list of feedback records in a RecyclerView inside a pull-to-refresh wrapper whose pull
 * gesture is turned off, and tapping any record opens the support screen through an ARouter path.
 * onCreateView binds the views, builds the adapter with a footer that holds the no-more and
 * loading views, then requests page 1. Page 1 replaces the adapter's data; if the server reports
 * more than one page, a paging observable loads later pages as the list scrolls and appends them.
 * One subscriber field holds first the page-1 request and then the paging stream, and it is
 * unsubscribed when the view is destroyed.
 */
package com.dratenia.hljkefulibrary.view.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.fragments.RefreshFragment;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljhttplibrary.utils.pagination.PaginationTool;
import com.dratenia.hljhttplibrary.utils.pagination.PagingListener;
import com.dratenia.hljkefulibrary.R;
import com.dratenia.hljkefulibrary.R2;
import com.dratenia.hljkefulibrary.api.KeFuApi;
import com.dratenia.hljkefulibrary.models.FeedbackListRecord;
import com.dratenia.hljkefulibrary.view.adapters.FeedbackAdapter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class FeedbackRecordFragment extends RefreshFragment {

    @BindView(R2.id.empty_view) HljEmptyView emptyView;
    @BindView(R2.id.progress) ProgressBar progressBar;
    @BindView(R2.id.refresh_feedback) PullToRefreshVerticalRecyclerView refreshFeedback;

    private FeedbackAdapter mFeedbackAdapter;

    /**
     * Holds the page-1 subscriber until buildFeedbackPaging replaces it with the paging
     * subscriber; onDestroyView unsubscribes whichever one it holds at that moment.
     */
    private HljHttpSubscriber mPageSub;

    private Unbinder mUnbinder;

    /**
     * Both views come from the same footer layout and are handed to the pagination tool as its
     * end-of-list and loading indicators.
     */
    private View endView, loadView;

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback_record, container, false);
        // Binding must come before setupViews, which dereferences refreshFeedback straight away.
        mUnbinder = ButterKnife.bind(this, view);

        setupViews();
        initFeedbackList();

        return view;
    }

    private void setupViews() {
        View footView = View.inflate(getContext(), R.layout.hlj_foot_no_more___cm, null);
        endView = footView.findViewById(R.id.no_more_hint);
        loadView = footView.findViewById(R.id.loading);
        // Pull gestures are off, and refresh() is empty, so the list has no user-triggered reload.
        refreshFeedback.setMode(PullToRefreshBase.Mode.DISABLED);

        mFeedbackAdapter = new FeedbackAdapter(new OnItemClickListener<FeedbackListRecord.Feedback>() {
            @Override
            public void onItemClick(int position, FeedbackListRecord.Feedback feedback) {
                // The position and record are ignored, so every item opens the same screen.
                gotoCustomerService();
            }
        });
        mFeedbackAdapter.setFooter(footView);

        RecyclerView recyclerView = refreshFeedback.getRefreshableView();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mFeedbackAdapter);
    }

    private void gotoCustomerService() {
        ARouter.getInstance()
                .build("/app/go_to_support")
                .navigation(getActivity());
    }

    private void initFeedbackList() {
        // Skips a new request while the held subscriber is still subscribed; once paging has
        // replaced mPageSub, this check applies to the paging subscriber instead.
        if (mPageSub == null || mPageSub.isUnsubscribed()) {
            // Only the page-1 subscriber gets the empty view and content view; the paging
            // subscriber built later gets neither.
            mPageSub = HljHttpSubscriber.buildSubscriber(getContext())
                    .setEmptyView(emptyView)
                    .setContentView(refreshFeedback)
                    .setOnNextListener(new SubscriberOnNextListener<FeedbackListRecord>() {
                        @Override
                        public void onNext(FeedbackListRecord feedbackListRecord) {
                            mFeedbackAdapter.setFeedbacks(feedbackListRecord.getData());
                            // Paging is set up only after page 1 arrives, because the page count
                            // comes from that response.
                            buildFeedbackPaging(feedbackListRecord.getPageCount());
                        }
                    })
                    .build();
            KeFuApi.getFeedbackList(1)
                    .subscribe(mPageSub);
        }
    }

    private void buildFeedbackPaging(int pageCount) {
        // A page count of 0 or 1 means nothing more to load; for example, pageCount 3 builds a
        // paging stream bounded by 3 pages.
        if (pageCount <= 1) return;

        // Overwrites the reference to the page-1 subscriber, which has already delivered its
        // result.
        mPageSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(new SubscriberOnNextListener<FeedbackListRecord>() {
                    @Override
                    public void onNext(FeedbackListRecord feedbackListRecord) {
                        // A null or empty page leaves the list unchanged instead of appending
                        // nothing.
                        if (feedbackListRecord.getData() == null || feedbackListRecord.getData()
                                .isEmpty()) {
                            return;
                        }
                        mFeedbackAdapter.insertFeedbacks(feedbackListRecord.getData());
                    }
                })
                .build();

        // The pagination tool watches this RecyclerView and calls onNextPage with each page number
        // it wants, bounded by pageCount.
        PaginationTool.buildPagingObservable(
                refreshFeedback.getRefreshableView(),
                pageCount,
                new PagingListener<FeedbackListRecord>() {
                    @Override
                    public Observable<FeedbackListRecord> onNextPage(int pageNum) {
                        return KeFuApi.getFeedbackList(pageNum);
                    }
                })
                .setEndView(endView)
                .setLoadView(loadView)
                .build()
                .getPagingObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mPageSub);
    }

    /**
     * mPageSub is unsubscribed only when the views were bound, which onCreateView always does
     * before any request is made.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mUnbinder != null){
            mUnbinder.unbind();
            CommonUtil.unSubscribeSubs(mPageSub);
        }
    }

    @Override
    public void refresh(Object... params) {

    }
}
