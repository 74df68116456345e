/*
 * Shows one gift order, fetched by the order number from the launching Intent, in a list with
 * pull-to-refresh turned off. onCreate binds the views, reads orderNo, sets up the list and starts
 * the first load, and onResume loads again. onRefresh skips a load while the previous subscriber
 * is still subscribed. The subscriber passes the result to the adapter and drives the empty view,
 * progress bar and list through loading and failure. The showProgressBar flag limits the progress
 * bar to loads made before the first result arrives, and onFinish cancels any load still running.
 */
package com.dratenia.hljtrendylibrary.views.activities;

import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.dratenia.hljcommonlibrary.modules.services.SupportJumpService;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonviewlibrary.decoration.SpacesItemDecoration;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljtrendylibrary.R;
import com.dratenia.hljtrendylibrary.R2;
import com.dratenia.hljtrendylibrary.adapters.TrendyGiftOrderDetailAdapter;
import com.dratenia.hljtrendylibrary.api.TrendyApi;
import com.dratenia.hljtrendylibrary.models.TrendyGiftOrder;

@Route(path = "/trendy_lib/trendy_gift_order_detail_activity")
public class TrendyGiftOrderDetailActivity extends HljBaseNoBarActivity
        implements PullToRefreshBase.OnRefreshListener<RecyclerView> {

    @BindView(R2.id.cl_toolbar)
    ConstraintLayout clToolbar;
    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R2.id.recycler_view)
    PullToRefreshVerticalRecyclerView recyclerView;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;

    @Autowired(name = "order_no")
    String orderNo;

    /**
     * Starts true and is cleared when the first order arrives, so later reloads, such as those
     * from onResume, run without the progress bar.
     */
    private boolean showProgressBar = true;

    private TrendyGiftOrderDetailAdapter adapter;

    private HljHttpSubscriber refreshSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trendy_gift_order_detail___trendy);
        ButterKnife.bind(this);
        initValues();
        initViews();
        // onResume follows onCreate and also calls onRefresh; the subscriber check in onRefresh
        // keeps a second request from starting while this one is still subscribed.
        onRefresh(null);
    }

    private void initValues() {
        // Reads the same "order_no" extra straight from the Intent; a missing extra leaves orderNo
        // null.
        orderNo = getIntent().getStringExtra("order_no");
    }

    private void initViews() {
        setActionBarPadding(clToolbar);
        emptyView.setNetworkHint2Id(R.string.label_click_to_reload___cm);
        // Tapping the empty view after a network error retries through the same guarded onRefresh
        // path.
        emptyView.setNetworkErrorClickListener(() -> onRefresh(null));
        // With pull-to-refresh disabled, onRefresh is reached only from onCreate, onResume and the
        // error retry, each passing null.
        recyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        recyclerView.getRefreshableView()
                .setLayoutManager(new LinearLayoutManager(this));
        recyclerView.getRefreshableView()
                .setAdapter(adapter = new TrendyGiftOrderDetailAdapter());
        recyclerView.getRefreshableView()
                .addItemDecoration(initItemDecoration(adapter));

    }

    private SpacesItemDecoration initItemDecoration(RecyclerView.Adapter adapter) {
        SpacesItemDecoration decoration = new SpacesItemDecoration(this, adapter);
        decoration.addTopSpace(3);
        decoration.addTopSpace(4);
        return decoration;
    }

    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // A new request starts only when none exists yet or the last one has ended or been
        // cancelled; otherwise the call does nothing.
        if (refreshSub == null || refreshSub.isUnsubscribed()) {
            refreshSub = HljHttpSubscriber.buildSubscriber(this)
                    .setOnNextListener(new SubscriberOnNextListener<TrendyGiftOrder>() {
                        @Override
                        public void onNext(TrendyGiftOrder trendyGiftOrder) {
                            adapter.setOrder(trendyGiftOrder);
                        }
                    })
                    .setEmptyView(emptyView)
                    .setContentView(recyclerView)
                    .setPullToRefreshBase(recyclerView)
                    .setProgressBar(showProgressBar() ? progressBar : null)
                    .build();
            TrendyApi.getGiftOrderInfoObb(orderNo)
                    .doOnNext(result -> showProgressBar = false)
                    .subscribe(refreshSub);
        }
    }

    private boolean showProgressBar() {
        return showProgressBar && !recyclerView.isRefreshing();
    }

    @OnClick(R2.id.iv_back)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick(R2.id.iv_contact_support)
    void onContactSupport() {
        SupportJumpService service = (SupportJumpService) ARouter.getInstance()
                .build("/app_service/go_to_support")
                .navigation();
        // navigation returns null when nothing is registered at that path, and the tap then does
        // nothing.
        if (service != null) {
            service.gotoSupport(this, 8);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        onRefresh(null);
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Cancels an in-flight load so its callback cannot reach the adapter or views after the
        // activity finishes.
        CommonUtil.unSubscribeSubs(refreshSub);
    }
}
