/*
 * Lists one merchant's diaries in a pull-to-refresh list. onRefresh fetches page 1, replaces the
 * adapter's list and passes the returned page count to initPagination. initPagination builds the
 * paging stream that appends later pages as the list scrolls. One footer view is shared by the
 * adapter and the paging tool, which switches between its loading and no-more parts. Both
 * subscriptions are kept in fields so that a new refresh, a new paging stream and onFinish can
 * cancel them.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.dratenia.hljmerchanthomelibrary.adapter.MerchantDiaryListAdapter;
import com.dratenia.hljmerchanthomelibrary.api.MerchantApi;
import com.dratenia.hljmerchanthomelibrary.model.MerchantStoryDiary;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * All diaries of one merchant (extra "merchant_id"), opened from the merchant story's diary
 * section; pull to refresh, paged 20 a page.
 */
public class MerchantDiaryListActivity extends HljBaseActivity implements PullToRefreshBase
        .OnRefreshListener<RecyclerView> {

    /**
     * ButterKnife fills these four views in onCreate; they are null before ButterKnife.bind runs.
     */
    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R2.id.recycler_view)
    PullToRefreshVerticalRecyclerView recyclerView;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R2.id.btn_scroll_top)
    ImageButton btnScrollTop;

    private long merchantId;
    private MerchantDiaryListAdapter adapter;
    /**
     * Both footer parts are handed to the paging tool, which shows the loading part or the end
     * part.
     */
    private View loadView;
    private TextView endView;
    /**
     * Page-1 request, replaced on each refresh.
     */
    private HljHttpSubscriber refreshSub;
    /**
     * Stream for the pages after the first, rebuilt after each successful page-1 load.
     */
    private HljHttpSubscriber pageSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_diary_list___mh);
        // Must come after setContentView, because ButterKnife looks up the bound views in the
        // inflated layout.
        ButterKnife.bind(this);
        merchantId = getIntent().getLongExtra("merchant_id", 0);
        View footerView = View.inflate(this, R.layout.hlj_foot_no_more___cm, null);
        loadView = footerView.findViewById(R.id.loading);
        endView = footerView.findViewById(R.id.no_more_hint);
        adapter = new MerchantDiaryListAdapter(this);
        adapter.setFooterView(footerView);
        recyclerView.setOnRefreshListener(this);
        recyclerView.getRefreshableView()
                .setLayoutManager(new LinearLayoutManager(this));
        recyclerView.getRefreshableView()
                .setAdapter(adapter);
        // Jumps to the first row without animation.
        btnScrollTop.setOnClickListener(v -> recyclerView.getRefreshableView()
                .scrollToPosition(0));
        // The first load passes null, which shows the full-screen progress bar; a pull passes the
        // refresh view, so only the pull header shows progress.
        onRefresh(null);
    }

    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Cancels an unfinished page-1 request only; the old paging stream is cancelled later,
        // when initPagination runs after this request succeeds.
        CommonUtil.unSubscribeSubs(refreshSub);
        refreshSub = HljHttpSubscriber.buildSubscriber(this)
                .setEmptyView(emptyView)
                .setProgressBar(refreshView == null ? progressBar : null)
                .setPullToRefreshBase(recyclerView)
                .setContentView(recyclerView)
                .setOnNextListener((SubscriberOnNextListener<HljHttpData<List<MerchantStoryDiary>>>) data -> {
                    // Page 1 replaces the whole list, and the page count returned with it tells
                    // the paging tool when to stop.
                    adapter.setDiaryList(data.getData());
                    initPagination(data.getPageCount());
                })
                .build();
        MerchantApi.getMerchantDiaryList(merchantId, 1)
                .subscribe(refreshSub);
    }

    private void initPagination(int pageCount) {
        // Drops the previous paging stream, so pages fetched for an older refresh can't be
        // appended to the new list.
        CommonUtil.unSubscribeSubs(pageSub);
        Observable<HljHttpData<List<MerchantStoryDiary>>> pageObb = PaginationTool
                .buildPagingObservable(recyclerView.getRefreshableView(),
                        pageCount,
                        new PagingListener<HljHttpData<List<MerchantStoryDiary>>>() {
                            @Override
                            public Observable<HljHttpData<List<MerchantStoryDiary>>> onNextPage(
                                    int nextPage) {
                                // Called with the page number the paging tool wants next, for the
                                // same merchant as page 1.
                                return MerchantApi.getMerchantDiaryList(merchantId, nextPage);
                            }
                        })
                .setEndView(endView)
                .setLoadView(loadView)
                .build()
                .getPagingObservable();
        pageSub = HljHttpSubscriber.buildSubscriber(this)
                .setOnNextListener((SubscriberOnNextListener<HljHttpData<List<MerchantStoryDiary>>>) data -> adapter.addDiaryList(
                        data.getData()))
                .build();
        // Paging requests run on the io scheduler, and their results arrive on the main thread,
        // where the adapter is changed.
        pageObb.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pageSub);
    }

    @Override
    protected void onFinish() {
        // Both requests are cancelled before the base class finishes, so no late result touches
        // the adapter.
        CommonUtil.unSubscribeSubs(refreshSub, pageSub);
        super.onFinish();
    }
}
