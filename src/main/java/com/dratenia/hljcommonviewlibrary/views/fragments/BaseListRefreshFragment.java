/*
 * Runs a pull-to-refresh list that loads page 1 through the subclass's getHttpObb and fetches
 * further pages as the user scrolls. onActivityCreated builds the adapter in initView before
 * onRefresh starts the first request, because the response handler writes into that adapter. A
 * non-empty first page fills the list, and when more pages exist initPage starts a paginated
 * stream whose results are appended. initSub and pageSub hold the two live requests and are
 * cancelled in onDestroyView. After that recyclerView is null, so refresh does nothing.
 */
package com.dratenia.hljcommonviewlibrary.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.dratenia.hljcommonlibrary.adapters.BaseCommonRecyclerAdapter;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.fragments.ScrollAbleFragment;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.widgets.ScrollTopHelper;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljhttplibrary.utils.pagination.PaginationTool;

import java.util.Collection;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BaseListRefreshFragment<T> extends ScrollAbleFragment
        implements PullToRefreshBase.OnRefreshListener<RecyclerView>, OnItemClickListener<T> {

    protected HljEmptyView emptyView;
    protected PullToRefreshVerticalRecyclerView recyclerView;
    protected ProgressBar progressBar;
    protected View gradientView;
    protected ImageButton btnScrollTop;
    protected RelativeLayout rlContainer;
    protected ScrollTopHelper scrollTopHelper;
    protected BaseCommonRecyclerAdapter<T> commonAdapter;
    /**
     * Holds the page-1 request; while it is still subscribed, further onRefresh calls start
     * nothing new.
     */
    protected HljHttpSubscriber initSub;
    /**
     * Holds the paginated request from initPage; each successful first-page load cancels it and
     * replaces it.
     */
    protected HljHttpSubscriber pageSub;
    /**
     * Read only once, in initView; assign it before onActivityCreated, because later changes never
     * reach the adapter.
     */
    protected View headerView;
    protected View footerView;
    protected BaseListRefreshFragment<T>.FooterViewHolder footerViewHolder;

    @Override
    public void refresh(Object... params) {
        // recyclerView is null before onCreateView and after onDestroyView, so a refresh at those
        // times is dropped.
        if (recyclerView == null) {
            return;
        }
        onRefresh(recyclerView);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The footer is built once per fragment instance and outlives view recreation; each call
        // to initView hands this same view to its new adapter.
        initFooter();
    }

    private void initFooter() {
        footerView = View.inflate(getContext(), R.layout.hlj_foot_no_more___cm, null);
        footerViewHolder = new BaseListRefreshFragment<T>.FooterViewHolder(footerView);
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.list_fragment_ptr_recycler_view___cm,
                container,
                false);
        emptyView = rootView.findViewById(R.id.empty_view);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        progressBar = rootView.findViewById(R.id.progress_bar);
        btnScrollTop = rootView.findViewById(R.id.btn_scroll_top);
        rlContainer = rootView.findViewById(R.id.rl_container);
        gradientView = rootView.findViewById(R.id.gradient_view);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        // The adapter must exist before the first request, because the response handler calls
        // commonAdapter.setData.
        onRefresh(recyclerView);
    }

    protected void initView() {

        if (!isSupportPullToRefresh()) {
            recyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        recyclerView.setOnRefreshListener(this);
        // Both empty-view taps, on network error and on empty, retry through onRefresh.
        onNetError();
        RecyclerView refreshableView = recyclerView.getRefreshableView();
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        refreshableView.setLayoutManager(layoutManager);
        commonAdapter = new BaseCommonRecyclerAdapter<T>() {
            @Override
            protected BaseViewHolder<T> getItemViewHolder(ViewGroup parent) {
                return BaseListRefreshFragment.this.getViewHolder(parent);
            }
        };
        // The cast relies on the default item animator still being set; turning off change
        // animations keeps rebound items from cross-fading.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) refreshableView.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        // The adapter is told whether the layout is staggered, based on the type of the layout
        // manager that getLayoutManager returned.
        commonAdapter.setStagger(layoutManager instanceof StaggeredGridLayoutManager);
        commonAdapter.setHeaderView(headerView);
        commonAdapter.setFooterView(footerView);
        commonAdapter.setOnItemClickListener(this);
        refreshableView.setAdapter(commonAdapter);
        scrollTopHelper = new ScrollTopHelper(getContext(), btnScrollTop, 15);
        scrollTopHelper.attachToRecyclerView(recyclerView.getRefreshableView());
    }

    protected RecyclerView.LayoutManager getLayoutManager() {

        return new LinearLayoutManager(getContext());
    }

    protected void onNetError() {
        emptyView.setNetworkErrorClickListener(() -> onRefresh(recyclerView));
        emptyView.setOnEmptyClickListener(() -> onRefresh(recyclerView));
    }

    protected abstract BaseViewHolder<T> getViewHolder(ViewGroup parent);

    protected abstract boolean isSupportPullToRefresh();

    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {

        // If a page-1 request is still running, a new pull or refresh does not restart it.
        if (initSub == null || initSub.isUnsubscribed()) {
            initSub = HljHttpSubscriber.buildSubscriber(getContext())
                    .setProgressBar(recyclerView.isRefreshing() ? null : progressBar)
                    .setContentView(recyclerView)
                    .setEmptyView(emptyView)
                    .setPullToRefreshBase(recyclerView)
                    .setOnNextListener((SubscriberOnNextListener<HljHttpData<List<T>>>) data -> {
                        // A null response or an empty list hides the list and the gradient and
                        // returns before paging starts or refreshCompleted runs.
                        if (data == null || CommonUtil.isCollectionEmpty(data.getData())) {
                            emptyView.showEmptyView();
                            recyclerView.setVisibility(View.GONE);
                            gradientView.setVisibility(View.GONE);
                            return;
                        }
                        emptyView.hideEmptyView();
                        recyclerView.setVisibility(View.VISIBLE);
                        gradientView.setVisibility(showGradientView()
                                                   ? View.VISIBLE
                                                   : View.GONE);
                        // With hasNext true, paging starts directly; otherwise it starts only when
                        // pageCount is above 1. For example, hasNext false with pageCount 3 still
                        // enables paging.
                        if (data.isHasNext()) {
                            initPage(data.isHasNext());
                        } else {
                            initPage(data.getPageCount());
                        }
                        commonAdapter.setData(data.getData());
                        refreshCompleted(data.getData());
                    })
                    .setOnErrorListener(error -> gradientView.setVisibility(View.GONE))
                    .setDataNullable(true)
                    .build();
            // Page numbering starts at 1; the pager asks getHttpObb for the later pages.
            getHttpObb(1).subscribe(initSub);
        }
    }

    protected void refreshCompleted(List<T> data) {
    }

    protected boolean showGradientView() {
        return false;
    }

    @Override
    public View getScrollableView() {
        return recyclerView == null
               ? null
               : recyclerView.getRefreshableView();
    }

    protected abstract Observable<HljHttpData<List<T>>> getHttpObb(int page);

    /**
     * 启动分页
     *
     * @param pageCount 总页数
     */
    protected void initPage(int pageCount) {
        // pageCount 1 gives false and no paging; pageCount 5 gives true.
        initPage(pageCount > 1);
    }

    /**
     * 启动分页
     *
     * @param hasNext 当前是否还有下一页
     */
    protected void initPage(boolean hasNext) {
        // The old pager is cancelled first so that two streams never append to the same adapter.
        CommonUtil.unSubscribeSubs(pageSub);
        // The pager watches the inner RecyclerView, asks getHttpObb for the next page, and is
        // given the footer's loading and no-more views.
        Observable<HljHttpData<List<T>>> obb = PaginationTool.buildPagingObservable(recyclerView.getRefreshableView(),
                hasNext,
                this::getHttpObb)
                .setLoadView(footerViewHolder.loading)
                .setEndView(footerViewHolder.noMoreHint)
                .build()
                .getPagingObservable()
                .observeOn(AndroidSchedulers.mainThread());
        pageSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener((SubscriberOnNextListener<HljHttpData<List<T>>>) data -> commonAdapter.addData(data.getData()))
                .build();
        obb.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pageSub);
    }

    /**
     * Non-static inner class holding the three children of the shared footer; footLayout is the
     * view that setFootViewColor recolours.
     */
    class FooterViewHolder {
        TextView noMoreHint;
        LinearLayout loading;
        RelativeLayout footLayout;

        FooterViewHolder(View view) {
            noMoreHint = view.findViewById(R.id.no_more_hint);
            loading = view.findViewById(R.id.loading);
            footLayout = view.findViewById(R.id.foot_content_layout);
        }
    }

    protected void setFootViewColor(int color) {
        // footerViewHolder is null only before onCreate has run.
        if (footerViewHolder == null) {
            return;
        }
        footerViewHolder.footLayout.setBackgroundColor(color);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both requests are cancelled so their callbacks cannot touch this view; recyclerView is
        // then nulled, which makes refresh and getScrollableView inert.
        CommonUtil.unSubscribeSubs(initSub, pageSub);
        recyclerView = null;
    }
}
