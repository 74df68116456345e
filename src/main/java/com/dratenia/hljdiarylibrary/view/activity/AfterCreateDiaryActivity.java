/*
 * Shows the screen reached after a diary is published. A header summarises the new diary and
 * offers preview, continue or complete, an optional event banner and a refined-status application,
 * above a paged list of refined diaries from the same stage. onCreate reads the extras, builds the
 * header, footer and adapter, sets up the list, loads the first page and then offers a points
 * dialog. The first page's page count seeds a pager that appends later pages to the same list.
 * Requests are kept in fields so page and application requests cancel their predecessors and
 * onFinish cancels all three.
 */
package com.dratenia.hljdiarylibrary.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.example.suncloud.hljweblibrary.HljWeb;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryActivity;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryDetail;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljdiarylibrary.R2;
import com.dratenia.hljdiarylibrary.adapter.AfterCreateDiaryAdapter;
import com.dratenia.hljdiarylibrary.api.DiaryApi;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.IntegralDialogUtil;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljhttplibrary.utils.pagination.PaginationTool;
import com.dratenia.hljhttplibrary.utils.pagination.PagingListener;
import com.makeramen.rounded.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Reached through ARouter at this path; callers pass diary_detail, merchant_count, product_count
 * and is_from_comment as extras.
 */
@Route(path = "/diary_lib/after_create_diary_activity")
public class AfterCreateDiaryActivity extends HljBaseActivity {

    @BindView(R2.id.progressBar)
    ProgressBar progressBar;
    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;

    AfterCreateDiaryAdapter adapter;
    private HeaderViewHolder headerViewHolder;
    private FooterViewHolder footerViewHolder;

    /**
     * Set by the ARouter injector if inject runs, and read again in initValue. A null diaryDetail
     * leaves the header summary blank and skips all loading.
     */
    @Autowired(name = "diary_detail")
    DiaryDetail diaryDetail;
    @Autowired(name = "merchant_count")
    int merchantCount;
    @Autowired(name = "product_count")
    int productCount;
    @Autowired(name = "is_from_comment")
    boolean isFromComment;

    /**
     * Backing list shared with the adapter: the first load replaces its contents and each later
     * page appends, so it is changed in place and never reassigned after initValue.
     */
    private List<DiaryDetail> diaryDetails;
    private HljHttpSubscriber initSub;
    private HljHttpSubscriber pageSub;
    private HljHttpSubscriber addRefundSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hlj_common_fragment_recycler_view___cm);
        ButterKnife.bind(this);
        setSwipeBackEnable(false);
        // initValue must run first, because it reads the extras the HeaderViewHolder constructor
        // uses and builds the adapter that initView attaches.
        initValue();
        initView();
        initLoad();
        initIntegral();
    }

    private void initIntegral() {
        // The dialog is shown only when the published diary carries a positive score; its button
        // opens the user equity screen.
        if (diaryDetail != null && diaryDetail.getScore() > 0) {
            IntegralDialogUtil.createLocationDialog(this,
                    diaryDetail.getUpgradeLevel(),
                    diaryDetail.getScore(),
                    "发布",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HljViewTracker.fireViewClickEvent(v);
                            ARouter.getInstance()
                                    .build("/app/user_equity_info_activity")
                                    .navigation(AfterCreateDiaryActivity.this);
                        }
                    });
        }
    }

    private void initValue() {
        // Extras are read directly with zero or false defaults, overwriting injected values; they
        // must be set before HeaderViewHolder is built below, because its constructor reads them.
        diaryDetail = (DiaryDetail) getIntent().getParcelableExtra("diary_detail");
        merchantCount = getIntent().getIntExtra("merchant_count", 0);
        productCount = getIntent().getIntExtra("product_count", 0);
        isFromComment = getIntent().getBooleanExtra("is_from_comment", false);
        diaryDetails = new ArrayList<>();
        View headerView = View.inflate(this, R.layout.after_create_diary_header, null);
        // The header is inflated without a parent and so has no layout params; full-width
        // RecyclerView params make it span the list.
        headerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        headerViewHolder = new HeaderViewHolder(headerView);

        View footerView = View.inflate(this, R.layout.hlj_foot_no_more___cm, null);
        footerViewHolder = new FooterViewHolder(footerView);

        // The adapter holds this same list instance, so in-place changes followed by
        // notifyDataSetChanged refresh it.
        adapter = new AfterCreateDiaryAdapter(this, diaryDetails);
        adapter.setHeaderView(headerView);
        adapter.setFooterView(footerView);
    }

    private void initView() {
        setBackButton(R.mipmap.icon_close_gray_44_44);
        // The banner shows only when the diary's book has an activity with a non-empty image path;
        // a null anywhere in that chain hides it.
        if (diaryDetail != null && diaryDetail.getDiaryBook() != null
                && diaryDetail.getDiaryBook()
                .getActivity() != null && !CommonUtil.isEmpty(diaryDetail.getDiaryBook()
                .getActivity()
                .getPath())) {
            DiaryActivity diaryActivity = diaryDetail.getDiaryBook().getActivity();
            headerViewHolder.imgEventDiary.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(diaryActivity.getPath())
                    .into(headerViewHolder.imgEventDiary);
        } else {
            headerViewHolder.imgEventDiary.setVisibility(View.GONE);
        }

        // Refined status 1 gets the same text and unclickable state that onAddRefund sets after a
        // successful application, so the request cannot be sent twice.
        if (diaryDetail != null && diaryDetail.getRefinedStatus() == 1) {
            headerViewHolder.tvAddRefund.setText("已申请加精，我们将尽快回复");
            headerViewHolder.tvAddRefund.setClickable(false);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void initLoad() {
        // Without a diary there is no stage id to query, so the list stays empty.
        if (diaryDetail == null) {
            return;
        }
        // A first-page load still in flight is left running instead of starting another.
        if (initSub == null || initSub.isUnsubscribed()) {
            initSub = HljHttpSubscriber.buildSubscriber(this)
                    .setOnNextListener(new SubscriberOnNextListener<HljHttpData<List<DiaryDetail>>>() {
                        @Override
                        public void onNext(HljHttpData<List<DiaryDetail>> data) {
                            // A null response, including the one substituted for an error below,
                            // leaves the list as it was and sets up no paging; the adapter is
                            // refreshed either way.
                            if (data != null && data.getData() != null) {
                                diaryDetails.clear();
                                diaryDetails.addAll(data.getData());
                                // Paging starts only after page 1 arrives, using its page count as
                                // the limit.
                                initPage(data.getPageCount());
                            }
                            adapter.notifyDataSetChanged();
                        }
                    })
                    .setContentView(recyclerView)
                    .setProgressBar(progressBar)
                    .setDataNullable(true)
                    .build();
            // Requests page 1 for this diary's stage; any error becomes a null result that onNext
            // handles instead of the subscriber's error path.
            DiaryApi.getRefinedDiariesObb(diaryDetail.getStageId(), 1)
                    .onErrorReturn(new Func1<Throwable, HljHttpData<List<DiaryDetail>>>() {
                        @Override
                        public HljHttpData<List<DiaryDetail>> call(Throwable throwable) {
                            return null;
                        }
                    })
                    .subscribe(initSub);
        }
    }

    private void initPage(int pageCount) {
        // Cancels any earlier pager so two never append to the same list.
        CommonUtil.unSubscribeSubs(pageSub);
        // PaginationTool gets the RecyclerView and pageCount and asks onNextPage for each further
        // page; the footer's loading row and no-more hint serve as its load and end views.
        Observable pagingObservable =
                PaginationTool.buildPagingObservable(recyclerView,
                        pageCount,
                        new PagingListener<HljHttpData<List<DiaryDetail>>>() {
                            @Override
                            public Observable<HljHttpData<List<DiaryDetail>>> onNextPage(int page) {
                                return DiaryApi.getRefinedDiariesObb(diaryDetail.getStageId(),
                                        page);
                            }
                        })
                        .setEndView(footerViewHolder.noMoreHint)
                        .setLoadView(footerViewHolder.loading)
                        .build()
                        .getPagingObservable();
        pageSub = HljHttpSubscriber.buildSubscriber(this)
                .setOnNextListener(new SubscriberOnNextListener<HljHttpData<List<DiaryDetail>>>() {
                    @Override
                    public void onNext(HljHttpData<List<DiaryDetail>> data) {
                        // Each page is appended after the rows from earlier loads, in arrival
                        // order.
                        diaryDetails.addAll(data.getData());
                        adapter.notifyDataSetChanged();
                    }
                })
                .build();
        // Page requests run on the io scheduler and results come back on the main thread, where
        // the list and adapter may be touched.
        pagingObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pageSub);
    }

    /**
     * Inner class, so it reads the activity's diary, counts and flag; it is built in initValue
     * after they are set and before initView changes its views.
     */
    class HeaderViewHolder {
        @BindView(R2.id.tv_diary_detail_info)
        TextView tvDiaryDetailInfo;
        @BindView(R2.id.tv_add_refund)
        TextView tvAddRefund;
        @BindView(R2.id.img_event_diary)
        RoundedImageView imgEventDiary;
        @BindView(R2.id.btn_complete_diary)
        Button btnCompleteDiary;
        @BindView(R2.id.tv_comment_title)
        TextView tvCommentTitle;
        @BindView(R2.id.tv_complete_hint)
        TextView tvCompleteHint;
        private int eventImageWidth;
        private int eventImageHeight;

        HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
            if (diaryDetail != null) {
                // Word, picture, merchant and product counts, filled only when a diary was passed.
                tvDiaryDetailInfo.setText(getString(R.string.label_diary_detail_count___diary,
                        String.valueOf(diaryDetail.getWordCount()),
                        String.valueOf(diaryDetail.getPicsCount()),
                        String.valueOf(merchantCount),
                        String.valueOf(productCount)));
            }

            // The banner spans the screen width minus 32dp at a 686:160 ratio. For example, a
            // 1080px screen at 3x density gives 1080 - 96 = 984px wide and 984 * 160 / 686 = 229px
            // high after integer division.
            eventImageWidth = CommonUtil.getDeviceSize(view.getContext()).x - CommonUtil.dp2px(view
                    .getContext(), 32);
            eventImageHeight = eventImageWidth * 160 / 686;
            imgEventDiary.getLayoutParams().height = eventImageHeight;

            // In from-comment mode the button completes the diary, the completion hint shows and
            // the refined action is hidden. Otherwise the button continues publishing and the
            // refined action shows.
            btnCompleteDiary.setText(getString(isFromComment ? R.string.label_complete_diary : R
                    .string.label_continue_publish));
            tvCommentTitle.setText(getString(isFromComment ? R.string
                    .label_have_generate_comment___diary : R.string
                    .label_look_forward_next_record___diary));
            tvCompleteHint.setVisibility(isFromComment ? View.VISIBLE : View.GONE);
            tvAddRefund.setVisibility(isFromComment ? View.GONE : View.VISIBLE);
        }

        @OnClick(R2.id.img_event_diary)
        public void onImgEventClicked() {
            // The tap does nothing without a book or activity; otherwise the activity's URL opens
            // in a web view.
            if (diaryDetail == null || diaryDetail.getDiaryBook() == null || diaryDetail
                    .getDiaryBook()
                    .getActivity() == null) {
                return;
            }
            HljWeb.startWebView(AfterCreateDiaryActivity.this,
                    diaryDetail.getDiaryBook()
                            .getActivity()
                            .getUrl());
        }


        @OnClick(R2.id.tv_add_refund)
        public void onAddRefundClicked() {

            // The activity checks for pictures before sending the request.
            onAddRefund();
        }

        @OnClick(R2.id.btn_preview_diary)
        void onBtnPreviewDiaryClicked() {
            if (diaryDetail == null) {
                return;
            }
            // Opens the detail screen for the diary just published, by its id.
            Intent intent = new Intent(AfterCreateDiaryActivity.this, DiaryDetailActivityKt.class);
            intent.putExtra("id", diaryDetail.getId());
            startActivity(intent);
        }

        @OnClick(R2.id.btn_complete_diary)
        void onBtnContinuePublishClicked() {
            Intent intent = new Intent(AfterCreateDiaryActivity.this, CreateDiaryActivity.class);
            // Only from-comment mode hands the diary id to the creation screen. This screen
            // finishes in both modes.
            if (isFromComment && diaryDetail != null) {
                intent.putExtra("diary_id", diaryDetail.getId());
            }
            startActivity(intent);
            finish();
        }
    }

    private void onAddRefund() {
        if (diaryDetail == null) {
            return;
        }
        // An application needs at least one picture; with none, a toast is shown and nothing is
        // sent.
        if (diaryDetail.getPicsCount() <= 0) {
            ToastUtil.showToast(this, "至少提供一张图才能申请加精哦", 0);
            return;
        }

        // Cancels an earlier application still in flight before sending a new one.
        CommonUtil.unSubscribeSubs(addRefundSub);
        addRefundSub = HljHttpSubscriber.buildSubscriber(this)
                .setOnNextListener(new SubscriberOnNextListener() {
                    @Override
                    public void onNext(Object data) {
                        // On success the local diary is marked with status 1, a
                        // CREATE_DIARY_SUCCESS event is posted on RxBus, and the button is locked
                        // with the same text initView uses.
                        diaryDetail.setRefinedStatus(1);
                        RxBus.getDefault()
                                .post(new RxEvent(RxEvent.RxEventType.CREATE_DIARY_SUCCESS, null));
                        headerViewHolder.tvAddRefund.setText("已申请加精，我们将尽快回复");
                        headerViewHolder.tvAddRefund.setClickable(false);
                    }
                })
                .setProgressBar(progressBar)
                .build();
        DiaryApi.applyRefinedObb(diaryDetail.getId()).subscribe(addRefundSub);
    }

    /**
     * Holds the list footer's views; noMoreHint and loading are handed to the pager in initPage.
     */
    class FooterViewHolder {
        @BindView(R2.id.no_more_hint)
        TextView noMoreHint;
        @BindView(R2.id.xlistview_footer_progressbar)
        ProgressBar xlistviewFooterProgressbar;
        @BindView(R2.id.xlistview_footer_hint_textview)
        TextView xlistviewFooterHintTextview;
        @BindView(R2.id.loading)
        LinearLayout loading;

        FooterViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Cancels the first-page, paging and application requests as the screen finishes.
        CommonUtil.unSubscribeSubs(initSub, pageSub, addRefundSub);
    }
}
