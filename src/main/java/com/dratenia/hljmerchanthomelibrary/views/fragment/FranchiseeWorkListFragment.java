/*
 * Shows a merchant's works for one property in a pull-to-refresh RecyclerView. onRefresh loads
 * page 1 through MerchantApi and, when the result is not empty, replaces the adapter's list and
 * calls initPage. initPage builds a paging stream for the later pages, using the page count from
 * that response. Both requests read merchantId, propertyId and the inherited getSort() at the
 * moment they are made. Each subscriber field is unsubscribed before it is replaced and again in
 * onDestroy, so at most one refresh stream and one paging stream stay live.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljhttplibrary.utils.pagination.PaginationTool;
import com.dratenia.hljhttplibrary.utils.pagination.PagingListener;
import com.dratenia.hljmerchanthomelibrary.adapter.franchisee.FranchiseeWorkAdapter;
import com.dratenia.hljmerchanthomelibrary.api.MerchantApi;
import com.dratenia.hljmerchanthomelibrary.model.MerchantWork;

import java.util.List;

import rx.Observable;

public class FranchiseeWorkListFragment extends BaseFranchiseeWorkListFragment {
    private FranchiseeWorkAdapter workAdapter;
    /**
     * Read from the "merchant_id" and "property_id" arguments in initValue, and both stay 0 when
     * no arguments were set.
     */
    private long merchantId;
    private long propertyId;
    /**
     * Subscription for the first-page request, cancelled before each new refresh so an older
     * response cannot overwrite a newer one.
     */
    private HljHttpSubscriber refreshSub;
    /**
     * Subscription for the paging stream built in initPage, replaced after every non-empty
     * refresh.
     */
    private HljHttpSubscriber pageSub;

    /**
     * Stores both ids in the argument bundle so Android restores them with the fragment;
     * newInstance(5, 12) gives merchantId 5 and propertyId 12 in initValue.
     */
    public static FranchiseeWorkListFragment newInstance(long merchantId, long propertyId) {
        FranchiseeWorkListFragment fragment = new FranchiseeWorkListFragment();
        Bundle arg = new Bundle();
        arg.putLong("merchant_id", merchantId);
        arg.putLong("property_id", propertyId);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initValue();
    }

    /**
     * Runs from onCreate, so the adapter and its list outlive destruction and recreation of the
     * view.
     */
    private void initValue() {
        if (getArguments() != null) {
            merchantId = getArguments().getLong("merchant_id", 0);
            propertyId = getArguments().getLong("property_id", 0);
        }
        // The third adapter argument is 2 when propertyId is 12 and 0 for any other id, including
        // the default 0.
        workAdapter = new FranchiseeWorkAdapter(getContext(), propertyId, propertyId == 12 ? 2 : 0);
        workAdapter.setFooterView(footerView);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initWidget();
        // Loads only when the adapter holds no works, so a view recreated for the same fragment
        // instance shows the kept list without a new request.
        if (CommonUtil.isCollectionEmpty(workAdapter.getWorkList())) {
            onRefresh(null);
        }
    }


    private void initWidget() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL,
                false);
        recyclerView.getRefreshableView()
                .setLayoutManager(manager);
        recyclerView.getRefreshableView()
                .setAdapter(workAdapter);

    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        CommonUtil.unSubscribeSubs(refreshSub);
        // The progress bar is passed only when refreshView is null (the first load or refresh()),
        // so a pull gesture shows just the pull-to-refresh indicator.
        refreshSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setEmptyView(emptyView)
                .setProgressBar(refreshView == null ? progressBar : null)
                .setContentView(recyclerView)
                .setPullToRefreshBase(recyclerView)
                .setOnNextListener(new SubscriberOnNextListener<HljHttpData<List<MerchantWork>>>() {
                    @Override
                    public void onNext(HljHttpData<List<MerchantWork>> data) {
                        // A null or empty result shows the empty view and leaves the adapter list
                        // as it was; paging is set up only for a non-empty first page.
                        if (data != null && !CommonUtil.isCollectionEmpty(data.getData())) {
                            btnSort.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.VISIBLE);
                            emptyView.hideEmptyView();
                            workAdapter.setWorkList(data.getData());
                            initPage(data.getPageCount());
                        }else{
                            emptyView.showEmptyView();
                        }
                    }
                })
                .build();
        // Always requests page 1, and later pages come from the stream built in initPage.
        MerchantApi.getFranchiseeWorkList(merchantId, propertyId, getSort(), 1)
                .subscribe(refreshSub);
    }

    private void initPage(int pageCount) {
        // Drops the previous paging stream so pages from an older refresh are not appended to the
        // new list.
        CommonUtil.unSubscribeSubs(pageSub);
        // The observable is built from the RecyclerView, the page count and onNextPage, with
        // loadView and endView handed to the builder.
        Observable<HljHttpData<List<MerchantWork>>> pageObb = PaginationTool.buildPagingObservable(
                recyclerView.getRefreshableView(),
                pageCount,
                new PagingListener<HljHttpData<List<MerchantWork>>>() {

                    @Override
                    public Observable<HljHttpData<List<MerchantWork>>> onNextPage(int page) {
                        return MerchantApi.getFranchiseeWorkList(merchantId,
                                propertyId,
                                getSort(),
                                page);
                    }
                })
                .setLoadView(loadView)
                .setEndView(endView)
                .build()
                .getPagingObservable();
        pageSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(new SubscriberOnNextListener<HljHttpData<List<MerchantWork>>>() {
                    @Override
                    public void onNext(HljHttpData<List<MerchantWork>> data) {
                        if (data != null) {
                            // Each page is appended after the existing works, and a null page is
                            // skipped.
                            workAdapter.addWorkList(data.getData());
                        }
                    }
                })
                .build();
        pageObb.subscribe(pageSub);
    }

    @Override
    public void refresh(Object... params) {
        onRefresh(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels both streams so no callback reaches the views after the fragment is destroyed.
        CommonUtil.unSubscribeSubs(refreshSub, pageSub);
    }
}
