/*
 * Lists the shop's jewelry series in pages of 20 and returns the chosen one to the caller.
 * onCreate loads page 1 through refreshSub, whose result fills the adapter and passes the reported
 * page count to initPagination. Later pages arrive through pageSub and are appended. A tap on a
 * row only stores the selection, and onOkButtonClick sends it back along with the caller's
 * position. onFinish cancels both subscriptions.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.jewelry;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.dratenia.hljmerchanthomelibrary.adapter.jewelry.SelectJewelrySeriesAdapter;
import com.dratenia.hljmerchanthomelibrary.api.jewelry.JewelryApi;
import com.dratenia.hljmerchanthomelibrary.model.jewelry.JewelrySeries;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The merchant picks one of the shop's jewelry series for a place on the home
 * (/merchant_lib/select_jewelry_series_activity, extra "position"); the OK button hands back
 * "position" and "selected_series".
 */
public class SelectJewelrySeriesActivity extends HljBaseActivity {

    private HljEmptyView emptyView;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    private SelectJewelrySeriesAdapter adapter;
    /**
     * The loading spinner and the end hint both live in the one footer view that is given to the
     * paging tool.
     */
    private View loadView;
    private TextView endView;
    private HljHttpSubscriber refreshSub;
    private HljHttpSubscriber pageSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.merchant_plain_list___mh);
        setOkText("确定");
        emptyView = findViewById(R.id.empty_view);
        progressBar = findViewById(R.id.progress_bar);
        recyclerView = findViewById(R.id.recycler_view);
        View footerView = View.inflate(this, R.layout.hlj_foot_no_more___cm, null);
        loadView = footerView.findViewById(R.id.loading);
        endView = footerView.findViewById(R.id.no_more_hint);
        adapter = new SelectJewelrySeriesAdapter();
        adapter.setFooterView(footerView);
        // The listener only stores the tapped series in the adapter and redraws every row; nothing
        // is returned until OK is pressed.
        adapter.setOnSelectSeriesListener((position, series) -> {
            adapter.setSelectedSeries(series);
            adapter.notifyDataSetChanged();
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // refreshSub drives the empty view, progress bar and list visibility for the first page.
        // pageSub sets none of these, so later pages show progress only in the footer.
        refreshSub = HljHttpSubscriber.buildSubscriber(this)
                .setEmptyView(emptyView)
                .setProgressBar(progressBar)
                .setContentView(recyclerView)
                .setOnNextListener((SubscriberOnNextListener<HljHttpData<List<JewelrySeries>>>) data -> {
                    adapter.setSeriesList(data.getData());
                    initPagination(data.getPageCount());
                })
                .build();
        // The first request asks for page 1 with size 20. onNextPage uses the same size, so the
        // two numbers must stay in step.
        JewelryApi.getAdminSeriesListObb(1, 20)
                .subscribe(refreshSub);
    }

    /**
     * This runs on each first-page result. The previous pageSub is cancelled first, so two paging
     * streams never append to the adapter at once.
     */
    private void initPagination(int pageCount) {
        CommonUtil.unSubscribeSubs(pageSub);
        // pageCount from the first response is handed to the tool as the page total it works
        // against, and onNextPage supplies each further page.
        Observable<HljHttpData<List<JewelrySeries>>> pageObb = PaginationTool
                .buildPagingObservable(recyclerView,
                        pageCount,
                        new PagingListener<HljHttpData<List<JewelrySeries>>>() {
                            @Override
                            public Observable<HljHttpData<List<JewelrySeries>>> onNextPage(
                                    int nextPage) {
                                return JewelryApi.getAdminSeriesListObb(nextPage, 20);
                            }
                        })
                .setEndView(endView)
                .setLoadView(loadView)
                .build()
                .getPagingObservable();
        pageSub = HljHttpSubscriber.buildSubscriber(this)
                .setOnNextListener((SubscriberOnNextListener<HljHttpData<List<JewelrySeries>>>) data -> adapter.addSeriesList(
                        data.getData()))
                .build();
        // Requests run on the io scheduler and results are delivered on the main thread, where
        // addSeriesList changes the adapter.
        pageObb.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pageSub);
    }

    @Override
    public void onOkButtonClick() {
        JewelrySeries series = adapter.getSelectedSeries();
        // With nothing selected, OK is ignored and the screen stays open.
        if (series == null) {
            return;
        }
        Intent intent = getIntent();
        // The launching intent is reused, so all its extras go back. "position" is written back as
        // received, or as -1 when the launch had none.
        intent.putExtra("position", intent.getIntExtra("position", -1));
        intent.putExtra("selected_series", series);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onFinish() {
        // Both requests are cancelled so no callback reaches the adapter after the screen closes.
        CommonUtil.unSubscribeSubs(refreshSub, pageSub);
        super.onFinish();
    }
}
