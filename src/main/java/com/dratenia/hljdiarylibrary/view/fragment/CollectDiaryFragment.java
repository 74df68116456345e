/*
 * Shows the user's followed diaries as a pull-to-refresh list with endless paging.
 * onActivityCreated triggers onRefresh, which loads page 1 into CollectDiaryListAdapter, reports
 * the total count to the tab text listener and then calls initPagination with the page count from
 * the response, so later pages are appended as the list scrolls. The two subscriptions, loadSub
 * and pageSub, are each cancelled before being replaced, and both are cancelled in onDestroyView.
 */
package com.dratenia.hljdiarylibrary.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.fragments.ScrollAbleFragment;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljdiarylibrary.R2;
import com.dratenia.hljdiarylibrary.adapter.CollectDiaryListAdapter;
import com.dratenia.hljdiarylibrary.api.DiaryApi;
import com.dratenia.hljdiarylibrary.model.DiaryFollow;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljhttplibrary.utils.pagination.PaginationTool;
import com.dratenia.hljhttplibrary.utils.pagination.PagingListener;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CollectDiaryFragment extends ScrollAbleFragment implements PullToRefreshBase
        .OnRefreshListener{

    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R2.id.recycler_view)
    PullToRefreshVerticalRecyclerView recyclerView;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R2.id.btn_scroll_top)
    ImageButton btnScrollTop;

    private CollectDiaryListAdapter listAdapter;
    private HljHttpSubscriber loadSub;
    Unbinder unbinder;
    /**
     * Footer row inflated once in onCreate. loadView and endView below are its children, and the
     * pagination tool shows them while a page loads or when no pages remain.
     */
    private View footerView;
    private View loadView;
    private View endView;
    private HljHttpSubscriber pageSub;

    @Override
    public void refresh(Object... params) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent before any fragment view exists. The footer and the adapter
        // therefore belong to the fragment instance and are reused each time onCreateView and
        // initWidget run.
        footerView = LayoutInflater.from(getContext())
                .inflate(R.layout.hlj_foot_no_more___cm, null, false);
        endView = footerView.findViewById(R.id.no_more_hint);
        loadView = footerView.findViewById(R.id.loading);
        // Hidden until paging starts loading. INVISIBLE still keeps the footer's space in the
        // layout.
        loadView.setVisibility(View.INVISIBLE);
        listAdapter = new CollectDiaryListAdapter(getContext());
        listAdapter.setFooterView(footerView);
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.hlj_common_fragment_ptr_recycler_view___cm,
                container,
                false);
        unbinder = ButterKnife.bind(this, view);
        initWidget();
        return view;
    }

    private void initWidget() {
        recyclerView.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // The layout manager, animator and adapter go on the inner RecyclerView, not on the
        // pull-to-refresh wrapper. Change animations are turned off so a rebound row redraws in
        // place instead of cross-fading.
        recyclerView.getRefreshableView()
                .setLayoutManager(manager);
        ((SimpleItemAnimator) recyclerView.getRefreshableView()
                .getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.getRefreshableView()
                .setAdapter(listAdapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Passing null marks this as the initial load, which makes onRefresh hand over the centre
        // progress bar instead of relying on the pull header.
        onRefresh(null);
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Cancels any earlier load so that a slow earlier response cannot overwrite a newer one.
        CommonUtil.unSubscribeSubs(loadSub);
        // The subscriber is given the content, empty and pull-to-refresh views. The progress bar
        // is passed only when refreshView is null, so a user pull shows just the pull header.
        loadSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setContentView(recyclerView)
                .setPullToRefreshBase(recyclerView)
                .setEmptyView(emptyView)
                .setProgressBar(refreshView == null ? progressBar : null)
                .setOnNextListener(new SubscriberOnNextListener<HljHttpData<List<DiaryFollow>>>() {
                    @Override
                    public void onNext(HljHttpData<List<DiaryFollow>> diaryFollowsData) {
                        // A null response or a null data list leaves the adapter untouched, so the
                        // previous list stays visible.
                        if (diaryFollowsData != null && diaryFollowsData.getData() != null) {
                            listAdapter.setDiaryFollowList(diaryFollowsData.getData());
                            if (onTabTextChangeListener != null) {
                                onTabTextChangeListener.onTabTextChange(diaryFollowsData
                                        .getTotalCount());
                            }
                            // Paging restarts from the fresh page count after every successful
                            // page-1 load, replacing the previous paging subscription.
                            initPagination(diaryFollowsData.getPageCount());
                            listAdapter.notifyDataSetChanged();
                        }
                    }
                })
                .build();
        DiaryApi.getFollowList(1)
                .subscribe(loadSub);
    }

    private void initPagination(int pageCount) {
        // Only one paging stream may be active. Otherwise two streams would both append pages to
        // the same adapter.
        CommonUtil.unSubscribeSubs(pageSub);
        pageSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(new SubscriberOnNextListener<HljHttpData<List<DiaryFollow>>>() {
                    @Override
                    public void onNext(HljHttpData<List<DiaryFollow>> listHljHttpData) {
                        if (listHljHttpData != null) {
                            // Appends rather than replaces, so each page extends the list that
                            // onRefresh loaded.
                            listAdapter.addFollowList(listHljHttpData.getData());
                        }
                    }
                })
                .build();
        // PaginationTool watches the inner RecyclerView, is given pageCount, and asks onNextPage
        // for further page numbers as the list scrolls. Requests run on the io scheduler, and
        // results arrive on the main thread, where adapter changes are made.
        PaginationTool.buildPagingObservable(
                recyclerView.getRefreshableView(),
                pageCount,
                new PagingListener<HljHttpData<List<DiaryFollow>>>() {
                    @Override
                    public Observable<HljHttpData<List<DiaryFollow>>> onNextPage(int page) {
                        return DiaryApi.getFollowList(page);
                    }
                })
                .setLoadView(loadView)
                .setEndView(endView)
                .build()
                .getPagingObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pageSub);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields. Both subscriptions are cancelled right after so that
        // late responses do not update views that are gone.
        unbinder.unbind();
        CommonUtil.unSubscribeSubs(loadSub, pageSub);
    }

    @Override
    public View getScrollableView() {
        // Returns the inner RecyclerView rather than the pull-to-refresh wrapper, because the
        // inner view is the one that scrolls.
        return recyclerView.getRefreshableView();
    }
}
