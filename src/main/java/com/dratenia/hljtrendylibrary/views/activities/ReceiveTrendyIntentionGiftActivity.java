/*
 * Lists merchants for an intention gift on one sub-order in a RecyclerView, under a toolbar whose
 * opacity follows scrolling. onCreate starts three independent flows: a location request, a
 * description load and the first merchant page. All three feed the shared adapter. The first
 * page's page count then seeds PaginationTool, which loads later pages as the list scrolls and
 * appends them. onFinish releases the three subscriptions and the location helper. Back returns
 * normally only when the page was opened with is_back; otherwise it routes to the order list.
 */
package com.dratenia.hljtrendylibrary.views.activities;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hlj_permission.AndPermission;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.LocationSession;
import com.dratenia.hljcommonlibrary.view_tracker.VTMetaData;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljhttplibrary.utils.pagination.PaginationTool;
import com.dratenia.hljmaplibrary.utils.LocationUtil;
import com.dratenia.hljtrendylibrary.R;
import com.dratenia.hljtrendylibrary.R2;
import com.dratenia.hljtrendylibrary.adapters.ReceiveTrendyIntentionGiftAdapter;
import com.dratenia.hljtrendylibrary.api.TrendyApi;
import com.dratenia.hljtrendylibrary.views.widgets.ReceiveGiftToolbar;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Route(path = "/trendy_lib/receive_trendy_intention_gift_activity")
public class ReceiveTrendyIntentionGiftActivity extends HljBaseNoBarActivity {

    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.toolbar)
    ReceiveGiftToolbar toolbar;

    /**
     * orderSubId falls back to 0 when the extra is missing, and that 0 is then sent in every
     * request.
     */
    @Autowired(name = "order_sub_id")
    long orderSubId;
    @Autowired(name = "is_back")
    boolean isBack;
    @Autowired(name = "type")
    int type;

    private ReceiveTrendyIntentionGiftAdapter adapter;
    private View endView;
    private View loadView;

    /**
     * Subscription for the description text shown by the adapter.
     */
    private HljHttpSubscriber initDesLoadSub;

    /**
     * initSub loads page 1; pageSub carries every later page from the pagination stream.
     */
    private HljHttpSubscriber initSub;
    private HljHttpSubscriber pageSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_trendy_intention_gift___trendy);
        ButterKnife.bind(this);
        initValues();
        initViews();
        // onLocation must run after initViews because its callbacks write to adapter, which
        // initViews creates.
        onLocation();
        initQaDescribeLoad();
        initLoad();
    }

    @Override
    public VTMetaData pageTrackData() {
        type = getIntent().getIntExtra("type", 0);
        VTMetaData vtMetaData = new VTMetaData();
        vtMetaData.addChildExtraData("order_type", type == 1 ? "意向金" : "订单礼");
        return vtMetaData;
    }

    private void initValues() {
        orderSubId = getIntent().getLongExtra("order_sub_id", 0);
        isBack = getIntent().getBooleanExtra("is_back", false);
    }

    private void initViews() {
        setSwipeBackEnable(isBack);
        // The top padding of one action-bar height keeps the first item below the overlaid
        // toolbar, and getViewAlpha measures scrolling from this padding. The bottom 40dp leaves
        // room below the footer.
        recyclerView.setPadding(0,
                getActionBarHeight(),
                0,
                CommonUtil.dp2px(this, 40));
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = initAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Recomputes the toolbar alpha on every scroll event from the first item's
                // position.
                toolbar.setViewAlpha(getViewAlpha(recyclerView));
            }
        });
    }

    private ReceiveTrendyIntentionGiftAdapter initAdapter() {
        ReceiveTrendyIntentionGiftAdapter adapter = new ReceiveTrendyIntentionGiftAdapter();
        // The footer holds both the no-more hint and the loading indicator; initFooterView stores
        // them in endView and loadView for initPagination.
        adapter.setFooterView(initFooterView());
        return adapter;
    }

    private View initFooterView() {
        View loadMoreView = View.inflate(this, R.layout.hlj_foot_no_more___cm, null);
        loadMoreView.setBackgroundResource(R.drawable.sp_r10_br_bf_white);
        endView = loadMoreView.findViewById(R.id.no_more_hint);
        loadView = loadMoreView.findViewById(R.id.loading);
        // The loading indicator starts hidden; PaginationTool receives it later through
        // setLoadView.
        loadView.setVisibility(View.INVISIBLE);
        return loadMoreView;
    }

    // Toolbar becomes opaque once the first item has scrolled by the action bar height
    private float getViewAlpha(RecyclerView recyclerView) {
        // Example with an action-bar height of 150px: the first item starts at the top padding
        // (150), so height is 0 and alpha is 0. Scrolled so its top is at 90, height is 60 and
        // alpha is 60/150 = 0.4. Once it has moved 150px or more, alpha is 1.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Any first visible position past 0 means item 0 has scrolled fully away, so the toolbar
        // is opaque.
        if (layoutManager.findFirstVisibleItemPosition() > 0) {
            return 1;
        }
        View view = layoutManager.findViewByPosition(0);
        // Item 0 is not laid out, for example while the list is still empty, so the toolbar stays
        // transparent.
        if (view == null) {
            return 0;
        }
        int height = Math.abs(layoutManager.getDecoratedTop(view) - recyclerView.getPaddingTop());
        if (height >= getActionBarHeight()) {
            return 1;
        }
        return (float) height / getActionBarHeight();
    }

    private void onLocation() {
        // When the permission is granted, LocationUtil supplies a fresh fix. When it is denied,
        // the location stored in LocationSession is used instead. Either way, the adapter receives
        // a location through setLocation.
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .onGranted(permissions -> LocationUtil.INSTANCE.onLocation(this,
                        location -> adapter.setLocation(location)))
                .onDenied(permissions -> adapter.setLocation(LocationSession.getInstance()
                        .getLocation(this)))
                .start();
    }

    private void initLoad() {
        if (initSub == null || initSub.isUnsubscribed()) {
            initSub = HljHttpSubscriber.buildSubscriber(this)
                    .setOnNextListener(new SubscriberOnNextListener<HljHttpData>() {
                        @Override
                        public void onNext(HljHttpData data) {
                            // Page 1 replaces the adapter's merchants, and only then does
                            // pagination start with the server's page count, so later pages are
                            // appended after it.
                            adapter.setMerchants((List) data.getData());
                            initPagination(data.getPageCount());
                        }
                    })
                    .build();
            // Page 1 is requested here; the pagination callback asks for later page numbers with
            // the same orderSubId.
            TrendyApi.getIntentionMerchantsObb(1, orderSubId)
                    .subscribe(initSub);
        }
    }

    private void initQaDescribeLoad() {
        if (initDesLoadSub == null || initDesLoadSub.isUnsubscribed()) {
            initDesLoadSub = HljHttpSubscriber.buildSubscriber(this)
                    .setOnNextListener(new SubscriberOnNextListener<String>() {
                        @Override
                        public void onNext(String data) {
                            // This runs independently of the merchant load, so the description may
                            // arrive before or after the first page.
                            adapter.setCodeDesDes(data);
                        }
                    })
                    .build();
            TrendyApi.getQaDescribeObb(orderSubId)
                    .subscribe(initDesLoadSub);
        }
    }

    private void initPagination(int pageCount) {
        // Any earlier paging stream is dropped before a new one is built, so at most one stream
        // appends pages to the adapter.
        CommonUtil.unSubscribeSubs(pageSub);
        Observable paginationObb =
                PaginationTool.buildPagingObservable(recyclerView,
                        pageCount,
                        page -> TrendyApi.getIntentionMerchantsObb(page, orderSubId))
                        .setEndView(endView)
                        .setLoadView(loadView)
                        .build()
                        .getPagingObservable();
        pageSub = HljHttpSubscriber.buildSubscriber(this)
                .setOnNextListener(new SubscriberOnNextListener<HljHttpData>() {
                    @Override
                    public void onNext(HljHttpData data) {
                        adapter.addMerchants((List) data.getData());
                    }
                })
                .build();
        // Requests run on the io scheduler, and results are delivered on the main thread because
        // onNext changes the adapter.
        paginationObb.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pageSub);
    }

    @Override
    public void onBackPressed() {
        // Without is_back, the page routes to the order list and finishes instead of popping.
        if (isBack) {
            super.onBackPressed();
            return;
        }
        // Not opened from a back stack: go to the order list instead
        ARouter.getInstance()
                .build("/app/my_order_list_activity")
                .withBoolean("back_main", true)
                .withTransition(0, R.anim.activity_anim_default)
                .navigation(this);
        finish();
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Stopping the location helper keeps a late fix from reaching the adapter after the page
        // has finished.
        LocationUtil.INSTANCE.onDestroy();
        CommonUtil.unSubscribeSubs(initSub, pageSub, initDesLoadSub);
    }
}
