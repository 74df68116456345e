/*
 * Shows a paged list of expert merchants for one activity id. onCreate binds the views, sets up
 * the list and empty state, then loads page 1. That load's subscriber drives the progress bar,
 * empty view and list visibility. Its hasNext flag then arms a paging observable, which fetches
 * later pages on scroll and appends them. Both subscriptions are cancelled in onFinish.
 */
package com.dratenia.hljquestionanswer.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonviewlibrary.adapters.BaseSimpleRecyclerAdapter;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljhttplibrary.utils.pagination.PaginationTool;
import com.dratenia.hljhttplibrary.utils.pagination.PagingListener;
import com.dratenia.hljquestionanswer.R;
import com.dratenia.hljquestionanswer.R2;
import com.dratenia.hljquestionanswer.adapters.viewholder.QaExpertItemViewHolder;
import com.dratenia.hljquestionanswer.api.QuestionAnswerApi;
import com.dratenia.hljquestionanswer.models.ThinkTankMerchant;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Route(path = "/question_answer_lib/qa_active_expert_list_activity")
public class QaActiveExpertListActivity extends HljBaseActivity {


    /**
     * Filled by the router from the "id" extra, but onCreate reads the same extra again with a
     * default of 0, so a missing id ends up as 0 in every request.
     */
    @Autowired(name = "id")
    long activityId;

    @BindView(R2.id.recycle_view)
    PullToRefreshVerticalRecyclerView recycleView;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;

    /**
     * Both come from one inflated footer layout and are handed to the paging tool to show the
     * end-of-list and loading states.
     */
    private View endView;
    private View loadView;
    /**
     * Each subscriber is unsubscribed before it is replaced, so a stale response cannot write into
     * the list.
     */
    private HljHttpSubscriber pageSub;
    private HljHttpSubscriber loadSub;

    BaseSimpleRecyclerAdapter<ThinkTankMerchant> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_expert_list);
        ButterKnife.bind(this);
        activityId = getIntent().getLongExtra("id", 0);
        initViews();
        initLoad();
    }

    private void initViews() {
        View view = View.inflate(this, R.layout.hlj_foot_no_more___cm, null);
        endView = view.findViewById(R.id.no_more_hint);
        loadView = view.findViewById(R.id.loading);

        // Pull gestures are turned off; data arrives only from the initial load and scroll paging.
        recycleView.setMode(PullToRefreshBase.Mode.DISABLED);
        recycleView.getRefreshableView()
                .setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseSimpleRecyclerAdapter<ThinkTankMerchant>() {
            @Override
            protected BaseViewHolder<ThinkTankMerchant> getItemViewHolder(ViewGroup parent) {
                return new QaExpertItemViewHolder(parent);
            }
        };
        recycleView.getRefreshableView()
                .setAdapter(adapter);

        emptyView.setEmptyClickStr("去找专家");
        emptyView.setHintText("无专家");
        // The empty-state button opens the think tank list and finishes this screen, so going back
        // does not return to an empty list.
        emptyView.setOnEmptyBtnClickListener(new HljEmptyView.OnEmptyBtnClickListener() {
            @Override
            public void onEmptyBtnClickListener() {
                startActivity(new Intent(QaActiveExpertListActivity.this,
                        QaThinkTankListActivity.class));
                finish();
            }
        });
    }


    private void initLoad() {
        // Cancels any earlier page-1 request so two responses cannot both reset the adapter.
        CommonUtil.unSubscribeSubs(loadSub);
        loadSub = HljHttpSubscriber.buildSubscriber(this)
                .setProgressBar(progressBar)
                .setEmptyView(emptyView)
                .setContentView(recycleView)
                .setOnNextListener(new SubscriberOnNextListener<HljHttpData<List<ThinkTankMerchant>>>() {
                    @Override
                    public void onNext(HljHttpData<List<ThinkTankMerchant>> data) {
                        if (adapter != null) {
                            // setData replaces the list with page 1, unlike the paging subscriber,
                            // which appends.
                            adapter.setData(data.getData());
                        }
                        // Paging is set up only after page 1 arrives; the hasNext flag becomes
                        // initPagination's hasData and decides whether scrolling loads more.
                        initPagination(data.isHasNext());
                    }
                })
                .build();
        // Page 1 is requested explicitly here; later page numbers come from the paging tool
        // through onNextPage.
        QuestionAnswerApi.getActivityMerchantList(activityId, 1)
                .subscribe(loadSub);
    }

    private void initPagination(boolean hasData) {
        CommonUtil.unSubscribeSubs(pageSub);
        Observable<HljHttpData<List<ThinkTankMerchant>>> paginationObservable = PaginationTool
                .buildPagingObservable(recycleView.getRefreshableView(),
                        hasData,
                        new PagingListener<HljHttpData<List<ThinkTankMerchant>>>() {
                            @Override
                            public Observable<HljHttpData<List<ThinkTankMerchant>>> onNextPage(
                                    int page) {
                                return QuestionAnswerApi.getActivityMerchantList(activityId, page);
                            }
                        })
                .setEndView(endView)
                .setLoadView(loadView)
                .build()
                .getPagingObservable();

        // This subscriber has no progress or empty view, so later pages only append rows and never
        // switch the screen state.
        pageSub = HljHttpSubscriber.buildSubscriber(this)
                .setOnNextListener(new SubscriberOnNextListener<HljHttpData<List<ThinkTankMerchant>>>() {
                    @Override
                    public void onNext(HljHttpData<List<ThinkTankMerchant>> data) {
                        adapter.addData(data.getData());
                    }
                })
                .build();
        // Requests run on the io scheduler and results are delivered on the main thread, so
        // addData touches the adapter only on the UI thread.
        paginationObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pageSub);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onFinish() {
        // Both loadSub and pageSub are cancelled here.
        CommonUtil.unSubscribeSubs(loadSub);
        CommonUtil.unSubscribeSubs(pageSub);
        // The subscriptions are cancelled before super.onFinish(), so no callback lands once the
        // activity is finishing.
        super.onFinish();
    }
}
