/*
 * Shows a merchant's jewelry works in a two-column staggered grid with sort and filter menus.
 * filterModel holds the current jewelry type, sort key, price range and tag groups, and every sort
 * or filter change calls onRefresh. onRefresh fetches page 1 at 20 items per page and then calls
 * initPagination, which subscribes a paging stream that fetches later pages with the same
 * filterModel as the list scrolls. The filter options are loaded by initFilterData, and only when
 * markId is non-zero. onActivityCreated builds the views, then starts the filter load, then the
 * first refresh, and onDestroyView cancels all three subscriptions.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.jewelry;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.dratenia.hljcommonlibrary.models.Label;
import com.dratenia.hljcommonlibrary.models.modelwrappers.JewelryWorkFilterModel;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.fragments.RefreshFragment;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonviewlibrary.dialog.WeddingRingFilterDialog;
import com.dratenia.hljcommonviewlibrary.models.FilterOption;
import com.dratenia.hljcommonviewlibrary.widgets.CommonSelectSortView;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljhttplibrary.utils.pagination.PaginationTool;
import com.dratenia.hljhttplibrary.utils.pagination.PagingListener;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.jewelry.JewelryWorksGridAdapter;
import com.dratenia.hljmerchanthomelibrary.api.jewelry.JewelryApi;
import com.dratenia.hljmerchanthomelibrary.model.jewelry.JewelryWork;
import com.widget.SelectViewData;
import com.widget.SelectViewItem;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JewelryMerchantWorksContentFragment extends RefreshFragment implements
        PullToRefreshBase.OnRefreshListener<RecyclerView> {
    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R2.id.recycler_view)
    PullToRefreshVerticalRecyclerView recyclerView;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R2.id.fl_select_sort)
    CommonSelectSortView flSelectSort;
    @BindView(R2.id.fl_select_filter)
    WeddingRingFilterDialog flSelectFilter;
    @BindView(R2.id.tv_sort)
    TextView tvSort;
    @BindView(R2.id.fl_sort)
    FrameLayout flSort;
    @BindView(R2.id.fl_filter)
    FrameLayout flFilter;
    Unbinder unbinder;

    /**
     * refreshSub loads page 1, pageSub feeds later pages, and initFilterSub loads the filter menu
     * options. Each one is cancelled before it is replaced or when the view is destroyed.
     */
    private HljHttpSubscriber refreshSub;
    private HljHttpSubscriber pageSub;
    private HljHttpSubscriber initFilterSub;
    private View endView;
    private View loadView;

    private long merchantId;
    private long markId;
    private boolean isSelect;

    private JewelryWorksGridAdapter adapter;
    private JewelryWorkFilterModel filterModel;

    public static JewelryMerchantWorksContentFragment newInstance(
            long merchantId,
            long type,
            boolean isSelect) {
        JewelryMerchantWorksContentFragment fragment = new JewelryMerchantWorksContentFragment();
        Bundle args = new Bundle();
        args.putLong("id", merchantId);
        args.putLong("mark_id", type);
        args.putBoolean("is_select", isSelect);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            merchantId = getArguments().getLong("id", 0);
            markId = getArguments().getLong("mark_id", 0);
            isSelect = getArguments().getBoolean("is_select", false);
        }

        // The default sort "top" matches the label that starts checked in the sort menu, so the
        // first request and the menu agree.
        filterModel = new JewelryWorkFilterModel();
        filterModel.setJewelryType(markId);
        filterModel.setSort("top");

        View footView = View.inflate(getContext(), R.layout.hlj_foot_no_more___cm, null);
        endView = footView.findViewById(R.id.no_more_hint);
        loadView = footView.findViewById(R.id.loading);
        // Stays invisible until the paging stream needs a loading indicator.
        loadView.setVisibility(View.INVISIBLE);
        adapter = new JewelryWorksGridAdapter();
        adapter.setFooterView(footView);
        adapter.setSelect(isSelect);
        adapter.setTagName("package_item");
        adapter.setCpmSource("merchant_all_package_list");
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view =
                inflater.inflate(R.layout.fragment_jewelry_merchant_works_content___mh, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        initFilterData();
        // The first load passes a null view because it does not come from a pull gesture.
        onRefresh(null);
    }

    private void initViews() {
        emptyView.setNetworkHint2Id(R.string.label_click_to_reload___cm);
        emptyView.setNetworkErrorClickListener(() -> onRefresh(null));
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        manager.setItemPrefetchEnabled(false);
        // With GAP_HANDLING_NONE the layout manager does not move items between columns to close
        // gaps after they have been laid out.
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.getRefreshableView()
                .setLayoutManager(manager);
        // Pull-to-refresh is disabled, so reloads only come from the first load, sort and filter
        // changes, and the empty view's retry.
        recyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        recyclerView.getRefreshableView()
                .addItemDecoration(new SpacesItemDecoration(getContext()));
        recyclerView.getRefreshableView()
                .setAdapter(adapter);
        initSortAndFilterView();
    }

    private void initSortAndFilterView() {
        flSelectSort.showTopLineView();
        flSelectSort.setData(new ArrayList<Label>() {
            {
                add(new Label("综合排序", "top", true));
                add(new Label("最新发布", "create_time"));
                add(new Label("最多喜欢", "hot"));
            }
        });
        flSelectSort.setOnItemCheckedChangeListener(label -> {
            // Picking the sort that is already active does nothing, while a different one updates
            // the model and the label and reloads from page 1.
            if (!TextUtils.equals(label.getValue(), filterModel.getSort())) {
                filterModel.setSort(label.getValue());
                tvSort.setText(label.getName());
                onRefresh(null);
            }
        });
        flSelectSort.setOnDismissListener(dialog -> flSort.setSelected(false));
        // The filter button is disabled when markId is 0, which matches initFilterData skipping
        // the option request in that case.
        flFilter.setEnabled(markId > 0);
        flSelectFilter.showTopLineView();
        flSelectFilter.setOnCommitListener(this::onSelectFilterCallback);
        flSelectFilter.setOnDismissListener(() -> {
            flFilter.setSelected(false);
            flSelectFilter.recoverSelect();
        });
    }

    /**
     * Rebuilds the price range and tag groups from scratch on each commit, and an empty selection
     * simply clears them before refreshing. Price options are recognised by a mark id equal to the
     * hash code of "lowest_price" or "highest_price". Every other option is grouped by its group
     * id, so marks 11 and 12 in group 1 plus mark 21 in group 2 give rankTags [[11, 12], [21]].
     */
    private void onSelectFilterCallback(List<SelectViewItem> selectItems) {
        filterModel.setPriceMin(0.0);
        filterModel.setPriceMax(0.0);
        filterModel.setRankTags(null);
        if (!CommonUtil.isCollectionEmpty(selectItems)) {
            LongSparseArray<List<Long>> groupItems = new LongSparseArray<>();
            for (SelectViewItem item : selectItems) {
                if (item instanceof FilterOption) {
                    long value = ((FilterOption) item).getMarkId();
                    if (value == "lowest_price".hashCode()) {
                        filterModel.setPriceMin(((FilterOption) item).getValue());
                    } else if (value == "highest_price".hashCode()) {
                        filterModel.setPriceMax(((FilterOption) item).getValue());
                    } else {
                        List<Long> markIds = groupItems.get(((FilterOption) item).getGroupId());
                        if (markIds == null) {
                            markIds = new ArrayList<>();
                        }
                        markIds.add(((FilterOption) item).getMarkId());
                        groupItems.put(((FilterOption) item).getGroupId(), markIds);
                    }
                }
            }
            List<List<Long>> rankTags = new ArrayList<>();
            // LongSparseArray keeps its keys sorted, so rankTags lists the groups in ascending
            // group-id order.
            for (int i = 0, size = groupItems.size(); i < size; i++) {
                rankTags.add(groupItems.valueAt(i));
            }
            filterModel.setRankTags(rankTags);
        }
        onRefresh(null);
    }

    private void initFilterData() {
        if (markId == 0) {
            return;
        }
        // Skips the request while an earlier options request is still in flight.
        if (initFilterSub != null && !initFilterSub.isUnsubscribed()) {
            return;
        }
        initFilterSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(new SubscriberOnNextListener<List<SelectViewData>>() {
                    @Override
                    public void onNext(final List<SelectViewData> data) {
                        flSelectFilter.setData(data);
                    }
                })
                .toastHidden()
                .build();
        JewelryApi.getMerchantCategoryMarksObb(markId)
                .subscribe(initFilterSub);
    }

    /**
     * Left empty, so all reloads go through onRefresh.
     */
    @Override
    public void refresh(Object... param) {
    }

    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> view) {
        // Cancelling the earlier page-1 request keeps a slow response for an old sort or filter
        // from overwriting the newer one.
        CommonUtil.unSubscribeSubs(refreshSub);
        refreshSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(new SubscriberOnNextListener<HljHttpData<List<JewelryWork>>>() {
                    @Override
                    public void onNext(HljHttpData<List<JewelryWork>> data) {
                        recyclerView.getRefreshableView()
                                .scrollToPosition(0);
                        recyclerView.getRefreshableView()
                                .setBackgroundColor(Color.WHITE);
                        adapter.setWorks(data.getData());
                        // Restarts paging with the new total page count, so later pages follow the
                        // current filter.
                        initPagination(data.getPageCount());
                    }
                })
                .setEmptyView(emptyView)
                .setContentView(recyclerView)
                .setPullToRefreshBase(recyclerView)
                .setProgressBar(progressBar.getVisibility() == View.VISIBLE || !recyclerView.isRefreshing() ?
                        progressBar : null)
                .build();
        JewelryApi.getMerchantWorksObb(merchantId, filterModel, 1, 20)
                .subscribe(refreshSub);
    }

    private void initPagination(int pageCount) {
        // Drops the previous paging stream so pages from an earlier filter are not appended to the
        // new list.
        CommonUtil.unSubscribeSubs(pageSub);
        Observable<HljHttpData<List<JewelryWork>>> pagingObb =
                PaginationTool.buildPagingObservable(recyclerView.getRefreshableView(),
                        pageCount,
                        new PagingListener<HljHttpData<List<JewelryWork>>>() {
                            @Override
                            public Observable<HljHttpData<List<JewelryWork>>> onNextPage(int page) {
                                // Uses the same page size of 20 as onRefresh so the page numbers
                                // line up with the first page, and reads filterModel at the time
                                // each page is requested.
                                return JewelryApi.getMerchantWorksObb(merchantId, filterModel, page, 20);
                            }
                        })
                        .setEndView(endView)
                        .setLoadView(loadView)
                        .build()
                        .getPagingObservable();

        pageSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(new SubscriberOnNextListener<HljHttpData<List<JewelryWork>>>() {
                    @Override
                    public void onNext(HljHttpData<List<JewelryWork>> data) {
                        adapter.addWorks(data.getData());
                    }
                })
                .build();

        // Page requests run on the io scheduler, and the results come back on the main thread
        // before they reach the adapter.
        pagingObb.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pageSub);
    }

    @OnClick(R2.id.fl_sort)
    void onSort() {
        // The views are null after unbind, so a late click does nothing.
        if (flSelectSort == null) {
            return;
        }
        // Closes the filter menu first so only one menu is open at a time.
        if (flSelectFilter.isShow()) {
            flFilter.setSelected(false);
            flSelectFilter.setVisibility(View.GONE);
        }
        if (flSelectSort.isShown()) {
            flSelectSort.setSelected(false);
            flSelectSort.hide();
        } else {
            flSort.setSelected(true);
            flSelectSort.show();
        }
    }

    @OnClick(R2.id.fl_filter)
    void onFilter() {
        // The filter menu cannot open while its options are still loading.
        if (!CommonUtil.isUnsubscribed(initFilterSub)) {
            return;
        }
        if (flSelectFilter == null) {
            return;
        }
        if (flSelectSort.isShown()) {
            flSort.setSelected(false);
            flSelectSort.setVisibility(View.GONE);
        }
        if (flSelectFilter.isShow()) {
            flFilter.setSelected(false);
            flSelectFilter.hide();
        } else {
            flFilter.setSelected(true);
            flSelectFilter.show();
        }
    }

    /**
     * Hides whichever menu has its button selected, and does nothing once the views have been
     * unbound.
     */
    public void onHideSortAndFilterMenu() {
        if (flSelectSort == null || flSelectFilter == null) {
            return;
        }
        if (flSort.isSelected()) {
            flSort.setSelected(false);
            flSelectSort.setVisibility(View.GONE);
        }
        if (flFilter.isSelected()) {
            flFilter.setSelected(false);
            flSelectFilter.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Cancels the filter, page-1 and paging requests so none of their callbacks touch unbound
        // views.
        CommonUtil.unSubscribeSubs(initFilterSub, refreshSub, pageSub);
    }

    /**
     * Gives the grid 16dp of spacing above rows and at the outer edges, and 8dp on each side of
     * the middle. At a density of 3, that is 48px left and 24px right in the left column and the
     * reverse in the right column, so the columns are 48px apart.
     */
    private class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int top;
        private int space;
        private int edge;

        SpacesItemDecoration(Context context) {
            top = CommonUtil.dp2px(context, 16);
            edge = top;
            space = edge / 2;
        }

        @Override
        public void getItemOffsets(
                Rect outRect,
                View view,
                RecyclerView parent,
                RecyclerView.State state) {
            int pos = parent.getChildAdapterPosition(view);
            // items of view type 2 get no spacing
            if (parent.getAdapter()
                    .getItemViewType(pos) == 2) {
                return;
            }
            StaggeredGridLayoutManager.LayoutParams layoutParams =
                    (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            // Positions 0 and 1 fill the first row, so they get no top offset.
            if (pos > 1) {
                outRect.top = top;
            }
            outRect.left = (layoutParams.getSpanIndex() == 0) ? edge : space;
            outRect.right = (layoutParams.getSpanIndex() == 0) ? space : edge;
        }
    }
}
