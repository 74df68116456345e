/*
 * Shows one list of TopStarCase items fetched by MerchantApi.getCustomCase for a label and a
 * property. The first page loads in refresh() once the views exist; its reply fills the adapter
 * and supplies the page count, with which initPagination builds a scroll-driven stream that asks
 * for further pages and appends them. The two subscriptions, refreshSub and pageSub, are each
 * cancelled before being replaced, and both are cancelled when the view is destroyed.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.topwedding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.fragments.ScrollAbleFragment;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljhttplibrary.utils.pagination.PaginationTool;
import com.dratenia.hljhttplibrary.utils.pagination.PagingListener;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.adapter.topwedding.TopWeddingFeedsListAdapter;
import com.dratenia.hljmerchanthomelibrary.api.MerchantApi;
import com.dratenia.hljmerchanthomelibrary.model.topwedding.TopStarCase;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One label tab of the top-wedding custom channel: that label's star cases and halls of the
 * property, paged 20 a page.
 */
public class TopWeddingListFragment extends ScrollAbleFragment {

    /**
     * Read from the arguments in onCreate; without arguments both stay 0 and are sent in the
     * request as 0.
     */
    private long labelId;
    private int propertyId;
    private RecyclerView recyclerView;
    private HljEmptyView emptyView;
    private ProgressBar progressBar;
    private View loadView;
    private TextView endView;
    private TopWeddingFeedsListAdapter adapter;
    /**
     * Kept so a new load can cancel the one before it and onDestroyView can stop both.
     */
    private HljHttpSubscriber refreshSub;
    private HljHttpSubscriber pageSub;

    /**
     * Ids go through the arguments Bundle rather than fields, so they survive the fragment being
     * re-created by the system.
     */
    public static TopWeddingListFragment newInstance(long labelId, int propertyId, String name) {
        TopWeddingListFragment fragment = new TopWeddingListFragment();
        Bundle args = new Bundle();
        args.putLong("label_id", labelId);
        args.putInt("property_id", propertyId);
        args.putString("name", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            labelId = getArguments().getLong("label_id");
            propertyId = getArguments().getInt("property_id");
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.merchant_plain_list___mh, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        emptyView = view.findViewById(R.id.empty_view);
        progressBar = view.findViewById(R.id.progress_bar);
        // Inflated without a parent; its loading and end views are handed to PaginationTool below,
        // which switches them as paging goes on.
        View footerView = inflater.inflate(R.layout.hlj_foot_no_more___cm, null);
        loadView = footerView.findViewById(R.id.loading);
        endView = footerView.findViewById(R.id.no_more_hint);
        // The adapter must exist before refresh() runs, since both reply handlers call into it.
        adapter = new TopWeddingFeedsListAdapter(getContext());
        adapter.setFooterView(footerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load starts here, after onCreateView has assigned the views that refresh()
        // hands to the subscriber.
        refresh();
    }

    @Override
    public void refresh(Object... params) {
        // Cancelling the running request first keeps a late reply from an older refresh from
        // overwriting newer data.
        CommonUtil.unSubscribeSubs(refreshSub);
        refreshSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setEmptyView(emptyView)
                .setProgressBar(progressBar)
                .setContentView(recyclerView)
                .setOnNextListener((SubscriberOnNextListener<HljHttpData<List<TopStarCase>>>) data -> {
                    adapter.setTopStarCaseList(data.getData());
                    initPagination(data.getPageCount());
                })
                .build();
        MerchantApi.getCustomCase(labelId, propertyId, 1)
                .subscribe(refreshSub);
    }

    private void initPagination(int pageCount) {
        // Without this, every refresh would leave an earlier paging stream alive and pages could
        // be appended twice.
        CommonUtil.unSubscribeSubs(pageSub);
        Observable<HljHttpData<List<TopStarCase>>> pageObb = PaginationTool.buildPagingObservable(
                recyclerView,
                pageCount,
                new PagingListener<HljHttpData<List<TopStarCase>>>() {
                    @Override
                    public Observable<HljHttpData<List<TopStarCase>>> onNextPage(int nextPage) {
                        return MerchantApi.getCustomCase(labelId, propertyId, nextPage);
                    }
                })
                .setEndView(endView)
                .setLoadView(loadView)
                .build()
                .getPagingObservable();
        pageSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener((SubscriberOnNextListener<HljHttpData<List<TopStarCase>>>) data -> adapter.addTopStarCaseList(
                        data.getData()))
                .build();
        // The request runs on the IO scheduler and the append on the main thread, where the
        // adapter may be changed.
        pageObb.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pageSub);
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping both streams here keeps late replies from reaching an adapter and views the
        // fragment no longer shows.
        CommonUtil.unSubscribeSubs(refreshSub, pageSub);
    }
}
