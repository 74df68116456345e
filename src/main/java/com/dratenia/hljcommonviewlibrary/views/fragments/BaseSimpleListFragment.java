/*
 * Provides a list fragment whose adapter, header and footer are created in onCreate and whose
 * views are bound with ButterKnife in onCreateView. onActivityCreated sets up the refreshable
 * RecyclerView in initViews, then initLoad requests page 1 through getHljHttpDataObb. A non-empty
 * first page replaces the adapter data and starts initPagination, which appends later pages as the
 * user scrolls; an empty one shows the empty view. refreshSub and pageSub are the two in-flight
 * requests, and onDestroyView cancels them together with the view bindings.
 */
package com.dratenia.hljcommonviewlibrary.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.fragments.ScrollAbleFragment;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljcommonviewlibrary.adapters.BaseSimpleRecyclerAdapter;
import com.dratenia.hljcommonviewlibrary.decoration.SpacesItemDecoration;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljhttplibrary.utils.pagination.PaginationTool;
import com.dratenia.hljhttplibrary.utils.pagination.PagingListener;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 列表fragment基类
 */
public abstract class BaseSimpleListFragment<T> extends ScrollAbleFragment
        implements PullToRefreshBase.OnRefreshListener<RecyclerView> {

    @BindView(R2.id.empty_view)
    protected HljEmptyView emptyView;
    @BindView(R2.id.recycler_view)
    protected PullToRefreshVerticalRecyclerView recyclerView;
    @BindView(R2.id.progress_bar)
    protected ProgressBar progressBar;
    @BindView(R2.id.fl_extra_bottom)
    protected FrameLayout flExtraBottom;

    protected BaseSimpleRecyclerAdapter<T> adapter;
    protected HljHttpSubscriber refreshSub;
    protected HljHttpSubscriber pageSub;
    private int currentPage = 1;
    protected View endView; // 没有更多数据的标记
    protected View loadView; // 显示加载的新的view
    /**
     * Set in onCreateView and released in onDestroyView; unbinding twice throws, so the two calls
     * must stay paired.
     */
    Unbinder unbinder;
    /**
     * Subclasses may clear this to keep the progress bar hidden on load; onDestroyView sets it
     * back to true.
     */
    protected boolean showProgressBar = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter and its header and footer are built before any view exists, so these hooks
        // must not use bound views; initFooterView also fills endView and loadView here.
        adapter = initAdapter();
        adapter.setHeaderView(initHeaderView());
        adapter.setFooterView(initFooterView());
    }

    //创建适配器
    protected BaseSimpleRecyclerAdapter<T> initAdapter() {
        // The anonymous adapter hands creation and binding of item holders back to the fragment's
        // overridable methods.
        return new BaseSimpleRecyclerAdapter<T>() {
            @Override
            protected RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent) {
                return BaseSimpleListFragment.this.getItemViewHolder(parent);
            }

            @Override
            public void onBindViewHolder(
                    @NonNull RecyclerView.ViewHolder holder, int position) {
                BaseSimpleListFragment.this.onBindViewHolder(holder, position);
            }
        };
    }

    /**
     * The default binding goes back to the adapter's own onBindViewData; an override that calls
     * super keeps that behaviour.
     */
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        adapter.onBindViewData(holder, position);
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(getLayoutResId(), container, false);
        // Whatever layout getLayoutResId returns must contain all four bound ids, because the
        // binding requires each one.
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @LayoutRes
    protected int getLayoutResId() {
        return R.layout.hlj_common_fragment_ptr_recycler_view_trans___cm;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views must be wired first, because initLoad's response writes into the adapter and
        // the recycler view.
        initViews();
        initLoad();
    }

    //可重写创建headerView
    protected View initHeaderView() {
        return null;
    }

    //可重写创建不一样的footView
    protected View initFooterView() {
        View view = View.inflate(getContext(), R.layout.hlj_foot_no_more___cm, null);
        endView = view.findViewById(R.id.no_more_hint);
        loadView = view.findViewById(R.id.loading);
        // The loading view starts invisible; initPagination later hands it to the pager together
        // with endView.
        loadView.setVisibility(View.INVISIBLE);
        return view;
    }

    protected void addExtraBottomView(ViewGroup parent) {
        // override to add views
    }

    protected void initViews() {
        emptyView.setNetworkHint2Id(R.string.label_click_to_reload___cm);
        // Passing null is harmless, because onRefresh never reads its parameter.
        emptyView.setNetworkErrorClickListener(() -> onRefresh(null));
        if (!isRefreshEnable()) {
            recyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        recyclerView.setOnRefreshListener(this);
        recyclerView.getRefreshableView()
                .setItemAnimator(null);
        recyclerView.getRefreshableView()
                .addItemDecoration(initItemDecoration(adapter));
        recyclerView.getRefreshableView()
                .setLayoutManager(initLayoutManager());
        //设置适配器
        setAdapter(adapter);
        // flExtraBottom is bound from the layout, so subclasses can add views to it here.
        addExtraBottomView(flExtraBottom);
    }

    protected void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.getRefreshableView()
                .setAdapter(adapter);
    }

    //可重写创建不一样的分割线
    protected RecyclerView.ItemDecoration initItemDecoration(RecyclerView.Adapter adapter) {
        return new SpacesItemDecoration(getContext(), adapter);
    }
    //可重写创建不一样布局管理器

    protected RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    //初始化加载数据
    protected void initLoad() {
        onRefresh(null);
    }

    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // When cancelling is enabled, the pending refresh is dropped so the check below passes and
        // a new request replaces it; otherwise a refresh during a load starts nothing.
        if (isAutoCancelLastRefresh()) {
            CommonUtil.unSubscribeSubs(refreshSub);
        }
        if (refreshSub == null || refreshSub.isUnsubscribed()) {
            refreshSub = HljHttpSubscriber.buildSubscriber(getContext())
                    .setDataNullable(true)
                    .setEmptyView(emptyView)
                    .setContentView(recyclerView)
                    .setPullToRefreshBase(recyclerView)
                    .setProgressBar(showProgressBar()
                            ? progressBar
                            : null)
                    .setOnNextListener((SubscriberOnNextListener<HljHttpData<List<T>>>) data -> {
                        if (data == null || data.isEmpty()) {
                            emptyView.showEmptyView();
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            emptyView.hideEmptyView();
                            recyclerView.setVisibility(View.VISIBLE);
                            adapter.setData(data.getData());
                            // Paging starts if either signal says more exists; for example,
                            // hasNext false with pageCount 2 still enables it.
                            initPagination(data.isHasNext() || data.getPageCount() > 1);
                        }
                        // Runs after both the empty and the filled branch.
                        onRefreshCallback(data);
                    })
                    .build();
            getHljHttpDataObb(1).subscribe(refreshSub);
        }
    }

    private void onRefreshCallback(HljHttpData<List<T>> data) {
        if (onRefreshCallback != null) {
            // hasData is false for a null response or an empty one.
            onRefreshCallback.onCallback(data != null && !data.isEmpty());
        }
    }

    protected boolean showProgressBar() {
        // Returns false during a pull, so the pull indicator is the only loading indicator shown.
        return showProgressBar && !recyclerView.isRefreshing();
    }

    protected abstract Observable<HljHttpData<List<T>>> getHljHttpDataObb(int page);

    //初始化分页监听
    protected void initPagination(boolean hasNext) {

        // The previous pager is cancelled so a fresh first page is not followed by appends from an
        // old stream.
        CommonUtil.unSubscribeSubs(pageSub);

        Observable<HljHttpData<List<T>>> mObg = PaginationTool.buildPagingObservable(
                recyclerView.getRefreshableView(),
                hasNext,
                new PagingListener<HljHttpData<List<T>>>() {
                    @Override
                    public Observable<HljHttpData<List<T>>> onNextPage(int page) {
                        return getHljHttpDataObb(page);
                    }
                }).setEndView(endView)
                .setLoadView(loadView)
                .build()
                .getPagingObservable();
        pageSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(new SubscriberOnNextListener<HljHttpData<List<T>>>() {
                    @Override
                    public void onNext(HljHttpData<List<T>> data) {
                        // Later pages are appended after the rows already in the adapter.
                        adapter.addData(data.getData());
                    }
                })
                .build();
        mObg.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pageSub);
    }

    //创建不一样的Viewholder
    protected abstract RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent);

    //刷新时是否取消上次未完成的请求
    protected boolean isAutoCancelLastRefresh() {
        return false;
    }

    protected boolean isRefreshEnable() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so that a recreated view shows the progress bar again on its first load.
        showProgressBar = true;
        unbinder.unbind();
        // Cancelled so that late callbacks do not write to the views that unbind has just nulled.
        CommonUtil.unSubscribeSubs(refreshSub, pageSub);
    }

    /**
     * Stays null unless something sets it; onRefreshCallback checks for null before calling it.
     */
    private OnRefreshCallback onRefreshCallback;

    public interface OnRefreshCallback {

        void onCallback(boolean hasData);
    }

}
