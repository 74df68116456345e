/*
 * Shows a paged two-column grid of works recommended for one work id. onCreate builds an adapter
 * with a header and a footer. The footer's loading and no-more views are later handed to the
 * pagination. The first page is fetched once the activity exists. When it arrives, the listener is
 * notified, the data is set, and PaginationTool is built on the list using the reported page
 * count. Its onNextPage calls WorkApi for each further page, and the results are appended. A fast
 * fling that ends at the top posts DRAG_FILING_TO_HIDE_RECOMMEND on RxBus.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.work_case;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.fragments.RefreshFragment;
import com.dratenia.hljcommonlibrary.views.widgets.dragslide.DragSlideRecyclerView;
import com.dratenia.hljcommonviewlibrary.adapters.BaseSimpleRecyclerAdapter;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljhttplibrary.utils.pagination.PaginationTool;
import com.dratenia.hljhttplibrary.utils.pagination.PagingListener;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders.WorkDetailRecommendViewHolder2;
import com.dratenia.hljmerchanthomelibrary.api.work.WorkApi;
import com.dratenia.hljmerchanthomelibrary.model.MerchantWork;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WorkDetailRecommendsFragment extends RefreshFragment {

    @BindView(R2.id.recycler_view)
    DragSlideRecyclerView recyclerView;
    Unbinder unbinder;

    /**
     * Both views come from the footer layout and are passed to the paging builder as its end view
     * and load view.
     */
    private View endView;
    private View loadView;

    private BaseSimpleRecyclerAdapter<MerchantWork> adapter;
    /**
     * Falls back to 0 when the argument is missing.
     */
    private long workId;

    private HljHttpSubscriber initSub;
    private HljHttpSubscriber pageSub;

    private OnShowRecommendsListener onShowRecommendsListener;
    /**
     * Holds the Y velocity of the last fling, cleared when scrolling goes idle.
     */
    private int scrollVelocityY;

    public static WorkDetailRecommendsFragment newInstance(long workId) {
        WorkDetailRecommendsFragment fragment = new WorkDetailRecommendsFragment();
        Bundle args = new Bundle();
        args.putLong("id", workId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            workId = getArguments().getLong("id", 0);
        }
        View header = View.inflate(getContext(), R.layout.item_work_detail_recommend_header___mh, null);
        View footer = View.inflate(getContext(), R.layout.hlj_foot_no_more___cm, null);
        endView = footer.findViewById(R.id.no_more_hint);
        loadView = footer.findViewById(R.id.loading);
        // The loading view starts hidden and is only passed to the paging builder.
        loadView.setVisibility(View.INVISIBLE);
        // Every data item is shown with WorkDetailRecommendViewHolder2. The header and footer are
        // set on the adapter separately.
        adapter = new BaseSimpleRecyclerAdapter<MerchantWork>() {
            @Override
            protected BaseViewHolder<MerchantWork> getItemViewHolder(ViewGroup parent) {
                return new WorkDetailRecommendViewHolder2(parent);
            }
        };
        adapter.setHeaderView(header);
        adapter.setFooterView(footer);
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_work_detail_recommend_list___mh,
                container,
                false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        initLoad();
    }

    private void initViews() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Any other view type, such as the header or footer, takes both of the 2 spans and
                // fills a whole row.
                int viewType = recyclerView.getAdapter()
                        .getItemViewType(position);
                // view type 2 is a work item, shown two per row
                return viewType == 2 ? 1 : 2;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        // The spacing is added before the adapter so the first layout already uses it.
        recyclerView.addItemDecoration(new SpaceItemDecoration(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                scrollVelocityY = velocityY;
                return false;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(
                    @NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // canScrollVertically(-1) being false means the list is at its top. A fling
                    // faster than 6200 in either direction that settles there posts the hide
                    // event.
                    if (Math.abs(scrollVelocityY) > 6200 && !recyclerView.canScrollVertically(-1)) {
                        RxBus.getDefault()
                                .post(new RxEvent(RxEvent.RxEventType.DRAG_FILING_TO_HIDE_RECOMMEND,
                                        null));
                    }
                    scrollVelocityY = 0;
                }
            }
        });
    }

    private void initLoad() {
        if (initSub == null || initSub.isUnsubscribed()) {
            // No empty view or progress bar is attached to this subscriber, unlike the tab lists.
            initSub = HljHttpSubscriber.buildSubscriber(getContext())
                    .setOnNextListener(new SubscriberOnNextListener<HljHttpData<List<MerchantWork>>>() {
                        @Override
                        public void onNext(HljHttpData<List<MerchantWork>> data) {
                            // The listener runs first on a successful first page, before the data
                            // is shown.
                            if (onShowRecommendsListener != null) {
                                onShowRecommendsListener.onShowRecommends();
                            }
                            recyclerView.setBackgroundColor(Color.WHITE);
                            adapter.setData(data.getData());
                            // Pagination starts only after page 1 arrives, because it needs that
                            // response's page count.
                            initPagination(data.getPageCount());
                        }
                    })
                    .build();
            WorkApi.getRecommendListObb(workId, 1)
                    .subscribe(initSub);
        }
    }

    private void initPagination(int pageCount) {
        // Any earlier pager is cancelled first, so calling this again never leaves two pagers
        // appending to the same adapter.
        CommonUtil.unSubscribeSubs(pageSub);
        Observable<HljHttpData<List<MerchantWork>>> observable = PaginationTool.buildPagingObservable(
                recyclerView,
                pageCount,
                new PagingListener<HljHttpData<List<MerchantWork>>>() {
                    @Override
                    public Observable<HljHttpData<List<MerchantWork>>> onNextPage(int currentPage) {
                        // Each later page uses the same work id, with the page number supplied by
                        // the pager.
                        return WorkApi.getRecommendListObb(workId, currentPage);
                    }
                })
                .setEndView(endView)
                .setLoadView(loadView)
                .build()
                .getPagingObservable();
        pageSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(new SubscriberOnNextListener<HljHttpData<List<MerchantWork>>>() {
                    @Override
                    public void onNext(HljHttpData<List<MerchantWork>> data) {
                        // addData appends to the list, while setData replaces it. So page 1
                        // replaces the list and the later pages are added after it.
                        adapter.addData(data.getData());
                    }
                })
                .build();
        // The requests run on the io scheduler, and results are delivered on the main thread so
        // the adapter is updated on the UI thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pageSub);
    }

    @Override
    public void scrollToTop() {
        if (recyclerView != null) {
            // Skipped when the view is not bound.
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Returns this so the listener can be chained right after newInstance.
     */
    public WorkDetailRecommendsFragment setOnShowRecommendsListener(
            OnShowRecommendsListener listener) {
        this.onShowRecommendsListener = listener;
        return this;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both the first-page load and the paging subscription are cancelled before the views are
        // unbound.
        CommonUtil.unSubscribeSubs(initSub, pageSub);
        unbinder.unbind();
    }

    @Override
    public void refresh(Object... obj) {

    }

    public interface OnShowRecommendsListener {
        void onShowRecommends();
    }

    /**
     * Adds side padding only to work items. The header, footer and other types get no offsets.
     */
    private class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int edge;
        private int space;

        /**
         * Sizes are converted from dp: 16dp at the outer edges and 4dp between the columns.
         */
        SpaceItemDecoration(Context context) {
            edge = CommonUtil.dp2px(context, 16);
            space = CommonUtil.dp2px(context, 4);
        }

        @Override
        public void getItemOffsets(
                @NonNull Rect outRect,
                @NonNull View view,
                @NonNull RecyclerView parent,
                @NonNull RecyclerView.State state) {
            int po = parent.getChildAdapterPosition(view);
            int viewType = parent.getAdapter()
                    .getItemViewType(po);
            // 2 is the work item view type, the same value the span lookup uses.
            if (viewType != 2) {
                return;
            }
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            // The left column (span index 0) gets 16dp on the left and 4dp on the right. The right
            // column gets 4dp on the left and 16dp on the right. That gives 8dp between the
            // columns and 16dp at both screen edges.
            outRect.left = params.getSpanIndex() == 0 ? edge : space;
            outRect.right = params.getSpanIndex() == 0 ? space : edge;
        }
    }

}
