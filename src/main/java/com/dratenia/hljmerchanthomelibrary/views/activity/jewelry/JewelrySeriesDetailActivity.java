/*
 * Shows one jewelry series: a collapsing header with the series details above a two-column
 * staggered grid of its works, loaded page by page. The first load zips the series detail request
 * with page 1 of the works, so the header, toolbar title and first page appear together. A failed
 * detail request becomes a null series and does not fail the whole load. After that, a pagination
 * stream appends further pages of 20 works. As the app bar collapses, the toolbar fades from
 * transparent to white and the status bar switches to light mode once the toolbar is half opaque.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.jewelry;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonlibrary.views.widgets.systemui.SystemUiCompat;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.entities.HljHttpResultZip;
import com.dratenia.hljhttplibrary.entities.HljRZField;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljhttplibrary.utils.pagination.PaginationTool;
import com.dratenia.hljhttplibrary.utils.pagination.PagingListener;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.jewelry.JewelrySeriesDetailWorksAdapter;
import com.dratenia.hljmerchanthomelibrary.adapter.jewelry.viewholders.JewelrySeriesDetailHeaderViewHolder;
import com.dratenia.hljmerchanthomelibrary.api.jewelry.JewelryApi;
import com.dratenia.hljmerchanthomelibrary.model.jewelry.JewelrySeries;
import com.dratenia.hljmerchanthomelibrary.model.jewelry.JewelryWork;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * MERCHANT MODULE ：珠宝系列详情
 */
@Route(path = "/merchant_lib/jewelry_series_detail_activity")
public class JewelrySeriesDetailActivity extends HljBaseNoBarActivity {

    /**
     * Filled from the "id" extra by the router injector, and read again in initValues with a
     * default of 0.
     */
    @Autowired(name = "id")
    long seriesId;
    @Autowired(name = "merchant_id")
    long merchantId;

    @BindView(R2.id.pull_refresh_list)
    RecyclerView recyclerView;
    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R2.id.progressBar)
    ProgressBar progressBar;
    @BindView(R2.id.app_bar)
    AppBarLayout appBar;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.fl_toolbar_shadow)
    FrameLayout flToolbarShadow;
    @BindView(R2.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R2.id.ib_back)
    ImageButton ibBack;
    @BindView(R2.id.view_toolbar_line)
    View viewToolbarLine;
    @BindView(R2.id.fl_loading)
    FrameLayout flLoading;

    private View endView;
    private View loadView;

    /**
     * The last app bar offset, kept so that repeated callbacks with the same offset are skipped.
     */
    private int lastVerticalOffset;
    /**
     * Starts as true and guards setLightStatusBar, so the system UI is changed only when the mode
     * flips.
     */
    private boolean lastLightStatusBar = true;

    /**
     * initSub guards the combined first load and pageSub the later pages. Both are cancelled in
     * onFinish.
     */
    private HljHttpSubscriber initSub, pageSub;
    private JewelrySeriesDetailWorksAdapter adapter;
    @BindView(R2.id.fl_header)
    FrameLayout flHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jewelry_series_detail___mh);
        ButterKnife.bind(this);
        initValues();
        initViews();
        initLoad();
    }

    private void initValues() {
        // Both ids are read straight from the intent with a default of 0, which replaces any value
        // set before onCreate.
        seriesId = getIntent().getLongExtra("id", 0);
        merchantId = getIntent().getLongExtra("merchant_id", 0);
    }

    private void initViews() {
        HljBaseNoBarActivity.setActionBarPadding(this, flToolbarShadow, toolbar, flLoading);
        emptyView.setNetworkHint2Id(R.string.label_click_to_reload___cm);
        // The retry action on a network error runs the whole first load again, both the detail and
        // page 1.
        emptyView.setNetworkErrorClickListener(this::initLoad);
        View footerView = View.inflate(this, R.layout.hlj_foot_no_more___cm, null);
        endView = footerView.findViewById(R.id.no_more_hint);
        loadView = footerView.findViewById(R.id.loading);
        loadView.setVisibility(View.INVISIBLE);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(
                2,
                StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the layout manager from moving items between columns to fill
        // gaps, so cards stay in their columns as they scroll.
        layoutManager.setItemPrefetchEnabled(false);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacesItemDecoration(this));
        adapter = new JewelrySeriesDetailWorksAdapter();
        adapter.setFooterView(footerView);
        recyclerView.setAdapter(adapter);
        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout,
                verticalOffset) -> {
            if (appBar == null) {
                return;
            }
            // The offset listener can fire again with the same offset, and those repeat calls
            // would only redo the same toolbar work.
            if (lastVerticalOffset == verticalOffset) {
                return;
            }
            lastVerticalOffset = verticalOffset;
            // The toolbar becomes fully opaque 15dp before the bar is fully collapsed. Example:
            // with a scroll range of 300px and 15dp equal to 45px, the divisor is 255, so an
            // offset of -127.5 gives 0.5 and -255 or beyond gives 1 after the clamp below.
            float alpha = (-verticalOffset * 1.0f) / (appBar.getTotalScrollRange() - CommonUtil
                    .dp2px(
                    JewelrySeriesDetailActivity.this,
                    15));
            if (alpha > 1) {
                alpha = 1;
            }
            setToolbarAlpha(alpha);
        });
    }

    /**
     * Gives every work card 16dp on top and 16dp at the outer screen edge, and 8dp on the inner
     * side of each column. Example: with 16dp equal to 48px, space is 24px, so the inner gutter is
     * 24 + 24 = 48px, the same as each edge.
     */
    private class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int top;
        private int edge;
        private int space;

        SpacesItemDecoration(Context context) {
            edge = top = CommonUtil.dp2px(context, 16);
            space = edge / 2;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView
                .State state) {
            int index = parent.getChildAdapterPosition(view);
            // only work items get grid spacing
            if (parent.getAdapter()
                    .getItemViewType(index) != 1) {
                return;
            }
            StaggeredGridLayoutManager.LayoutParams layoutParams =
                    (StaggeredGridLayoutManager.LayoutParams) view
                            .getLayoutParams();
            outRect.top = top;
            // Span 0 is the left column, so its wide margin is on the left; the right column
            // mirrors it.
            outRect.left = layoutParams.getSpanIndex() == 0 ? edge : space;
            outRect.right = layoutParams.getSpanIndex() == 0 ? space : edge;
        }
    }

    private void setToolbarAlpha(float alpha) {
        // The shadow fades out as the toolbar fades in. At alpha 0 only the shadow shows, and at
        // alpha 1 the back button, title and bottom line are fully visible over a white bar.
        flToolbarShadow.setAlpha(1 - alpha);
        ibBack.setAlpha(alpha);
        tvToolbarTitle.setAlpha(alpha);
        viewToolbarLine.setAlpha(alpha);
        toolbar.setBackgroundColor(CommonUtil.getFractionColor(alpha, Color.WHITE));
        // Light status bar mode turns on at 0.5, when the toolbar is at least half white.
        setLightStatusBar(alpha >= 0.5f);
    }

    private void setLightStatusBar(boolean light) {
        if (lastLightStatusBar == light) {
            return;
        }
        lastLightStatusBar = light;
        SystemUiCompat.setLightStatusBar(this, light);
    }

    private void initLoad() {
        // A second first-load is ignored while one is still running, for example a retry tap
        // during a load.
        if (initSub == null || initSub.isUnsubscribed()) {
            initSub = HljHttpSubscriber.buildSubscriber(this)
                    .setOnNextListener(new SubscriberOnNextListener<ResultZip>() {
                        @Override
                        public void onNext(ResultZip data) {
                            setSeriesDetailView(data);
                        }
                    })
                    .setEmptyView(emptyView)
                    .setProgressBar(progressBar)
                    .setContentView(recyclerView)
                    .build();
            // zip emits once both requests have answered. A failed works request still fails the
            // combined load, which goes to initSub's error handling.
            Observable.zip(
                    getSeriesDetailObb(seriesId),
                    getWorksObb(seriesId, merchantId, 1),
                    (series, worksData) -> {
                        ResultZip resultZip = new ResultZip(series, worksData);
                        return resultZip;
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(initSub);
        }
    }

    private Observable<JewelrySeries> getSeriesDetailObb(long seriesId) {
        return JewelryApi.getSeriesDetailObb(seriesId)
                .onErrorReturn(throwable -> null);
    }

    private Observable<HljHttpData<List<JewelryWork>>> getWorksObb(long seriesId, long
            merchantId, int page) {
        return JewelryApi.getWorksBySeriesIdObb(seriesId, merchantId, page, 20);
    }

    private void setSeriesDetailView(ResultZip resultZip) {
        setToolbar(resultZip.series);
        setHeaderView(resultZip.series);
        // When the works response is null, the grid is cleared and pagination is set up with 0
        // pages.
        adapter.setWorks(resultZip.worksData == null ? null : resultZip.worksData.getData());
        initPagination(resultZip.worksData == null ? 0 : resultZip.worksData.getPageCount());
    }

    private void setToolbar(JewelrySeries series) {
        tvToolbarTitle.setText(series == null ? null : series.getTitle());
        flToolbarShadow.setVisibility(View.VISIBLE);
        // After each load the toolbar resets to its transparent state, so the shadow shows and the
        // title stays hidden until the header scrolls.
        setToolbarAlpha(0);
    }

    private void setHeaderView(JewelrySeries series) {
        // With no series detail, the header keeps whatever it showed before.
        if (series == null) {
            return;
        }
        JewelrySeriesDetailHeaderViewHolder headerViewHolder =
                (JewelrySeriesDetailHeaderViewHolder) flHeader.getTag();
        if (headerViewHolder == null) {
            headerViewHolder = new JewelrySeriesDetailHeaderViewHolder(flHeader);
            flHeader.setTag(headerViewHolder);
        }
        headerViewHolder.setView(series);
    }

    private void initPagination(int pageCount) {
        // The old paging stream is cancelled first, so after a retry only one stream appends
        // works.
        CommonUtil.unSubscribeSubs(pageSub);
        Observable<HljHttpData<List<JewelryWork>>> paginationObb = PaginationTool
                .buildPagingObservable(recyclerView, pageCount,
                        new PagingListener<HljHttpData<List<JewelryWork>>>() {
                            @Override
                            public Observable<HljHttpData<List<JewelryWork>>> onNextPage(int page) {
                                // Later pages use the same series, merchant and page size of 20 as
                                // page 1.
                                return getWorksObb(seriesId, merchantId, page);
                            }
                        })
                .setEndView(endView)
                .setLoadView(loadView)
                .build()
                .getPagingObservable();
        pageSub = HljHttpSubscriber.buildSubscriber(this)
                .setOnNextListener(new SubscriberOnNextListener<HljHttpData<List<JewelryWork>>>() {
                    @Override
                    public void onNext(HljHttpData<List<JewelryWork>> data) {
                        adapter.addWorks(data.getData());
                    }
                })
                .build();
        paginationObb.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pageSub);
    }

    /**
     * The toolbar back button triggers the same back action as the system back key.
     */
    @OnClick(R2.id.ib_back)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Cancelling both subscriptions stops late responses from touching the views after the
        // screen has finished.
        CommonUtil.unSubscribeSubs(initSub, pageSub);
    }

    /**
     * Holds the two responses from the first load, either of which may be null, so one subscriber
     * can update the header, toolbar and grid together.
     */
    private class ResultZip extends HljHttpResultZip {
        @HljRZField
        JewelrySeries series;
        @HljRZField
        HljHttpData<List<JewelryWork>> worksData;

        public ResultZip(JewelrySeries series, HljHttpData<List<JewelryWork>> worksData) {
            this.series = series;
            this.worksData = worksData;
        }
    }
}
