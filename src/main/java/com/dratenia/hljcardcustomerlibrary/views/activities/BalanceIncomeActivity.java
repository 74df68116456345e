/*
 * Shows the user's balance records in a vertical list. onCreate sets the shared recycler layout
 * and binds the three views. It then builds the list and adapter before starting the load, because
 * the load callback writes into that same list and notifies that adapter. An HljHttpSubscriber
 * tied to the empty view, progress bar and content view is subscribed to
 * CustomerCardApi.getBalanceObb(), and onFinish passes it to CommonUtil.unSubscribeSubs.
 */
package com.dratenia.hljcardcustomerlibrary.views.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcardcustomerlibrary.R;
import com.dratenia.hljcardcustomerlibrary.R2;
import com.dratenia.hljcardcustomerlibrary.adapter.BalanceRecyclerAdapter;
import com.dratenia.hljcardcustomerlibrary.api.CustomerCardApi;
import com.dratenia.hljcardcustomerlibrary.models.Balance;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljhttplibrary.entities.HljHttpCountData;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;

import java.util.ArrayList;
import java.util.List;

/**
 * This ARouter path registration lets other modules open the screen by path rather than by class.
 */
@Route(path = "/customer_card_lib/balance_in_come_activity")
public class BalanceIncomeActivity extends HljBaseActivity {

    /**
     * ButterKnife.bind fills these fields in onCreate, so they are null before that call.
     */
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.emptyView)
    HljEmptyView emptyView;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;
    private BalanceRecyclerAdapter mAdapter;
    private ArrayList<Balance> balances;
    private HljHttpSubscriber loadSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hlj_common_recycler_view___cm);
        ButterKnife.bind(this);
        setTitle("余额明细");

        initView();
        initLoad();
    }

    private void initView() {
        // The adapter displays balances, and loads mutate it in place instead of replacing it,
        // which keeps the adapter's reference valid.
        balances = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mAdapter = new BalanceRecyclerAdapter(this, balances);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
    }

    private void initLoad(){
        loadSub = HljHttpSubscriber.buildSubscriber(this)
                .setEmptyView(emptyView)
                .setProgressBar(progressBar)
                .setContentView(recyclerView)
                .setOnNextListener(new SubscriberOnNextListener<HljHttpCountData<List<Balance>>>() {
                    @Override
                    public void onNext(HljHttpCountData<List<Balance>> listHljHttpCountData) {
                        // A null response, null data or an empty list each show the empty view.
                        // Otherwise the list contents are replaced, for example 3 old items become
                        // the 5 just received, and the adapter redraws.
                        if(listHljHttpCountData == null || listHljHttpCountData.getData() == null || listHljHttpCountData.getData().size() == 0){
                            recyclerView.setVisibility(View.GONE);
                            emptyView.showEmptyView();
                        }else {
                            recyclerView.setVisibility(View.VISIBLE);
                            emptyView.hideEmptyView();
                            balances.clear();
                            balances.addAll(listHljHttpCountData.getData());
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }).build();
        CustomerCardApi.getBalanceObb().subscribe(loadSub);
    }
    @Override
    protected void onFinish() {
        super.onFinish();
        CommonUtil.unSubscribeSubs(loadSub);
    }
}
