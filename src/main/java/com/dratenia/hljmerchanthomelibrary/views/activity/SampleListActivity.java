package com.dratenia.hljmerchanthomelibrary.views.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.models.Work;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljhttplibrary.utils.pagination.PaginationTool;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.sample.SampleListAdapter;
import com.dratenia.hljmerchanthomelibrary.api.MerchantApi;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import rx.Subscription;

/**
 * The sample cases of one merchant (extra "merchant_id"), opened from the merchant home pages
 * and a case's other-cases row; pull to refresh, paged 20 a page.
 */
public class SampleListActivity extends HljBaseActivity implements PullToRefreshBase
        .OnRefreshListener<RecyclerView> {

    private static final int PER_PAGE = 20;

    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R2.id.recycler_view)
    PullToRefreshVerticalRecyclerView recyclerView;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;

    private long merchantId;
    private SampleListAdapter adapter;
    private View loadView;
    private View endView;
    private HljHttpSubscriber refreshSub;
    private Subscription pageSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample_list___mh);
        ButterKnife.bind(this);
        merchantId = getIntent().getLongExtra("merchant_id", 0);
        View footerView = View.inflate(this, R.layout.hlj_foot_no_more___cm, null);
        loadView = footerView.findViewById(R.id.loading);
        endView = footerView.findViewById(R.id.no_more_hint);
        adapter = new SampleListAdapter(this, 0);
        adapter.setFooterView(footerView);
        recyclerView.setOnRefreshListener(this);
        recyclerView.getRefreshableView()
                .setLayoutManager(new LinearLayoutManager(this));
        recyclerView.getRefreshableView()
                .setAdapter(adapter);
        onRefresh(null);
    }

    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        CommonUtil.unSubscribeSubs(refreshSub, pageSub);
        refreshSub = HljHttpSubscriber.buildSubscriber(this)
                .setEmptyView(emptyView)
                .setProgressBar(refreshView == null ? progressBar : null)
                .setPullToRefreshBase(recyclerView)
                .setContentView(recyclerView)
                .setOnNextListener((SubscriberOnNextListener<HljHttpData<List<Work>>>) data -> {
                    adapter.setWorkList(data.getData());
                    initPagination(data.getPageCount());
                })
                .build();
        MerchantApi.getSampleList(merchantId, 1, 0, PER_PAGE)
                .subscribe(refreshSub);
    }

    private void initPagination(int pageCount) {
        pageSub = PaginationTool.buildPagingObservable(recyclerView.getRefreshableView(),
                pageCount,
                nextPage -> MerchantApi.getSampleList(merchantId, nextPage, 0, PER_PAGE))
                .setEndView(endView)
                .setLoadView(loadView)
                .build()
                .getPagingObservable()
                .subscribe(HljHttpSubscriber.buildSubscriber(this)
                        .setOnNextListener((SubscriberOnNextListener<HljHttpData<List<Work>>>)
                                data -> adapter.addWorkList(data.getData()))
                        .build());
    }

    @Override
    protected void onFinish() {
        CommonUtil.unSubscribeSubs(refreshSub, pageSub);
        super.onFinish();
    }
}
