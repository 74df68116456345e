/*
 * Shows a merchant's jewelry series in a pull-to-refresh list and lets the merchant reorder them,
 * either by moving one series up or down or by replacing a row with a series picked on another
 * screen. A refresh loads page 1 with 20 items and then installs a pagination stream that appends
 * later pages as the list scrolls. Each reorder sends the ids of the two affected series to the
 * sort API, and the adapter changes only after that call succeeds. sortSub allows one sort request
 * at a time, and isEdit records any successful change so that a back press can post an RxBus
 * event.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.jewelry;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljhttplibrary.utils.pagination.PaginationTool;
import com.dratenia.hljhttplibrary.utils.pagination.PagingListener;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.jewelry.EditShopJewelrySeriesAdapter;
import com.dratenia.hljmerchanthomelibrary.adapter.jewelry.viewholders.EditShopJewelrySeriesViewHolder;
import com.dratenia.hljmerchanthomelibrary.api.jewelry.JewelryApi;
import com.dratenia.hljmerchanthomelibrary.model.jewelry.JewelrySeries;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * MERCHANT MODULE ：珠宝系列列表编辑
 */
@Route(path = "/merchant_lib/edit_shop_jewelry_series_list_activity")
public class EditShopJewelrySeriesListActivity extends HljBaseActivity implements
        PullToRefreshBase.OnRefreshListener<RecyclerView>, EditShopJewelrySeriesViewHolder
        .OnExchangeSeriesListener {

    @BindView(R2.id.pull_refresh_list)
    PullToRefreshVerticalRecyclerView recyclerView;
    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R2.id.progressBar)
    ProgressBar progressBar;

    /**
     * Both views belong to the shared footer and are handed to the paginator, which shows the
     * loading hint during a page load and the end hint once no pages remain.
     */
    private View endView;
    private View loadView;
    /**
     * Set by every successful sort and cleared when onBackPressed posts the change event.
     */
    private boolean isEdit;

    /**
     * Each subscription is checked before a new request starts, so duplicate requests are dropped,
     * and all three are cancelled in onFinish.
     */
    private HljHttpSubscriber refreshSub, pageSub, sortSub;
    private EditShopJewelrySeriesAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hlj_common_fragment_ptr_recycler_view___cm);
        ButterKnife.bind(this);
        initViews();
        // The refreshView argument is never read, so passing null starts the first load in the
        // same way a pull does.
        onRefresh(null);
    }

    private void initViews() {
        emptyView.setNetworkHint2Id(R.string.label_click_to_reload___cm);
        // The retry action on a network error runs the same refresh as a pull.
        emptyView.setNetworkErrorClickListener(() -> onRefresh(null));

        View footView = View.inflate(this, R.layout.hlj_foot_no_more___cm, null);
        endView = footView.findViewById(R.id.no_more_hint);
        loadView = footView.findViewById(R.id.loading);
        // The loading hint starts hidden so the footer is blank until the paginator starts a page
        // load.
        loadView.setVisibility(View.INVISIBLE);

        ((SimpleItemAnimator) recyclerView.getRefreshableView()
                .getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setOnRefreshListener(this);
        recyclerView.getRefreshableView()
                .addItemDecoration(new SpacesItemDecoration(this));
        recyclerView.getRefreshableView()
                .setLayoutManager(new LinearLayoutManager(this));
        adapter = new EditShopJewelrySeriesAdapter();
        adapter.setFooterView(footView);
        adapter.setOnExchangeSeriesListener(this);
        recyclerView.getRefreshableView()
                .setAdapter(adapter);
    }

    /**
     * Adds 10dp below each row of view type 2, except the last such row before the footer, so no
     * gap is left above the footer.
     */
    private class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int bottom;

        @SuppressWarnings("SameParameterValue")
        SpacesItemDecoration(Context context) {
            this.bottom = CommonUtil.dp2px(context, 10);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView
                .State state) {
            int index = parent.getChildAdapterPosition(view);
            // only series items get a bottom spacing
            if (adapter.getItemViewType(index) != 2) {
                return;
            }
            // Example: with 6 items in the adapter, 1 of them the footer, the row at index 6 - 1 -
            // 1 = 4 gets a bottom offset of 0.
            if (index == adapter.getItemCount() - adapter.getFooterViewCount() - 1) {
                outRect.bottom = 0;
            } else {
                outRect.bottom = bottom;
            }
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // A refresh is ignored while one is still running, so a pull during the first load starts
        // no second request.
        if (refreshSub == null || refreshSub.isUnsubscribed()) {
            refreshSub = HljHttpSubscriber.buildSubscriber(this)
                    .setOnNextListener(new SubscriberOnNextListener<HljHttpData<List<JewelrySeries>>>() {
                        @Override
                        public void onNext(HljHttpData<List<JewelrySeries>> data) {
                            // A null response clears the list and sets up pagination with 0 pages.
                            adapter.setSeriesList(data == null ? null : data.getData());
                            initPagination(data == null ? 0 : data.getPageCount());
                        }
                    })
                    .setDataNullable(true)
                    .setEmptyView(emptyView)
                    .setContentView(recyclerView)
                    .setPullToRefreshBase(recyclerView)
                    .setProgressBar(recyclerView.isRefreshing() ? null : progressBar)
                    .build();
            // The page size of 20 must match the size used in initPagination, or later pages would
            // overlap or skip items.
            JewelryApi.getAdminSeriesListObb(1, 20)
                    .subscribe(refreshSub);
        }
    }

    private void initPagination(int pageCount) {
        // The old paging stream is cancelled first, so after a refresh only one stream appends
        // pages.
        CommonUtil.unSubscribeSubs(pageSub);
        Observable<HljHttpData<List<JewelrySeries>>> paginationObb = PaginationTool
                .buildPagingObservable(recyclerView.getRefreshableView(), pageCount,
                        new PagingListener<HljHttpData<List<JewelrySeries>>>() {
                            @Override
                            public Observable<HljHttpData<List<JewelrySeries>>> onNextPage(int page) {
                                return JewelryApi.getAdminSeriesListObb(
                                        page,
                                        20);
                            }
                        })
                .setEndView(endView)
                .setLoadView(loadView)
                .build()
                .getPagingObservable();
        pageSub = HljHttpSubscriber.buildSubscriber(this)
                .setOnNextListener(new SubscriberOnNextListener<HljHttpData<List<JewelrySeries>>>() {
                    @Override
                    public void onNext(HljHttpData<List<JewelrySeries>> data) {
                        // Pages after the first are appended to the rows that are already shown.
                        adapter.addSeriesList(data.getData());
                    }
                })
                .build();
        paginationObb.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pageSub);
    }

    @Override
    public void onExchangeSeries(int exchangeId, JewelrySeries series, int type) {
        // The position is resolved once and used by both branches.
        int position = adapter.getItemPosition(exchangeId);
        // type 3 selects a replacement series, other types move the series
        if (type != 3) {
            onMoveSeries(position, series, type);
        } else {
            onSelectSeries(position);
        }
    }

    private void onMoveSeries(final int position, JewelrySeries series, int type) {
        // Returns while an earlier sort request is still active, so taps during a pending move are
        // dropped.
        if (!CommonUtil.isUnsubscribed(sortSub)) {
            return;
        }
        int nextPosition;
        // type 1 moves the series up, otherwise down
        if (type == 1) {
            nextPosition = position - 1;
        } else {
            nextPosition = position + 1;
        }
        // A null neighbour, as when no row exists at the target position, ends the move without a
        // request.
        JewelrySeries next = adapter.getItem(nextPosition);
        if (next == null) {
            return;
        }
        // The final copy lets the lambda capture the target position.
        final int targetPosition = nextPosition;
        sortSub = HljHttpSubscriber.buildSubscriber(this)
                .setOnNextListener(result -> {
                    isEdit = true;
                    adapter.onMoveByItemPosition(position, targetPosition);
                })
                .setDataNullable(true)
                .build();
        // Example: series 11 at position 2 moved up past series 7 at position 1 sends "11,7", and
        // on success positions 2 and 1 swap.
        JewelryApi.sortSeriesObb(getSortIds(series.getId(), next.getId()))
                .subscribe(sortSub);
    }

    private void onSelectSeries(int position) {
        // The row position goes with the request and returns in the result, so the callback knows
        // which row to replace. Request code 312 is matched in onActivityResult.
        ARouter.getInstance()
                .build("/merchant_lib/select_jewelry_series_activity")
                .withInt("position", position)
                .navigation(this, 312);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with RESULT_OK and an intent are handled, so cancelling the picker changes
        // nothing.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 312:
                    onSelectSeriesCallback(data);
                    break;
                default:
                    break;
            }
        }
        // super is still called for every result, so results meant for other handlers still reach
        // them.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void onSelectSeriesCallback(Intent intent) {
        // The default -1 means the position extra is missing, and the result is ignored.
        int position = intent.getIntExtra("position", -1);
        if (position < 0) {
            return;
        }
        final JewelrySeries select = intent.getParcelableExtra("selected_series");
        if (select == null) {
            return;
        }
        JewelrySeries target = adapter.getItem(position);
        // Picking the series already in that row sends no request.
        if (target.getId() == select.getId()) {
            return;
        }
        // As in onMoveSeries, a pending sort request blocks a new one.
        if (!CommonUtil.isUnsubscribed(sortSub)) {
            return;
        }
        final int selectedPosition = position;
        sortSub = HljHttpSubscriber.buildSubscriber(this)
                .setOnNextListener(result -> {
                    isEdit = true;
                    // If the chosen series is already in the list, the two rows swap. Otherwise
                    // the row at the chosen position takes the new series in place.
                    int itemIndex = adapter.getItemPositionById(select.getId());
                    if (itemIndex >= 0) {
                        adapter.onSwapByItemPosition(selectedPosition, itemIndex);
                    } else {
                        adapter.onItemChanged(selectedPosition, select);
                    }
                })
                .setDataNullable(true)
                .build();
        JewelryApi.sortSeriesObb(getSortIds(target.getId(), select.getId()))
                .subscribe(sortSub);
    }

    /**
     * The ids are joined in argument order, the series being sorted first. Example: getSortIds(11,
     * 7) returns "11,7".
     */
    private String getSortIds(long sortId, long exchangeId) {
        return TextUtils.join(",", new Long[]{sortId, exchangeId});
    }

    @Override
    public void onBackPressed() {
        // The event is posted only if a sort succeeded while this screen was open, and the flag is
        // cleared first so it is posted at most once.
        if (isEdit) {
            isEdit = false;
            RxBus.getDefault()
                    .post(new RxEvent(RxEvent.RxEventType.EDIT_SHOP_JEWELRY_SERIES, null));
        }
        super.onBackPressed();
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Cancelling all three subscriptions stops late responses from changing the adapter after
        // the screen has finished.
        CommonUtil.unSubscribeSubs(refreshSub, pageSub, sortSub);
    }
}
