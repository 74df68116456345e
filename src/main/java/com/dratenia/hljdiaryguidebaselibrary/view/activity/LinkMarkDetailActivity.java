/*
 * A screen that lists the merchants linked to one mark keyword. onCreate runs its steps in order:
 * initValue reads the keyword from the "mark_keyword" extra and builds the adapter with a footer,
 * initWidget titles and sizes the collapsing header and attaches the adapter, and initLoad
 * requests page 1. A successful first page shows the content and starts initPagination, which
 * appends further pages that come through a paging observable built on recyclerView. A null or
 * empty result, or an error, shows the empty state instead. Both subscriptions are cancelled in
 * onFinish.
 */
package com.dratenia.hljdiaryguidebaselibrary.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.dratenia.hljcommonlibrary.models.Merchant;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.VTMetaData;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljdiaryguidebaselibrary.R;
import com.dratenia.hljdiaryguidebaselibrary.adapter.LinkMarkListAdapter;
import com.dratenia.hljdiaryguidebaselibrary.api.DiaryAndGuideApi;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnErrorListener;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljhttplibrary.utils.pagination.PaginationTool;
import com.dratenia.hljhttplibrary.utils.pagination.PagingListener;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LinkMarkDetailActivity extends HljBaseNoBarActivity {


    @BindView(R.id.divider_top)
    Space dividerTop;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.divider_bot)
    Space dividerBot;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.btn_back_w)
    ImageButton btnBackW;
    @BindView(R.id.rl_w)
    RelativeLayout rlW;
    @BindView(R.id.btn_back_r)
    ImageButton btnBackR;
    @BindView(R.id.rl_r)
    RelativeLayout rlR;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.divider_mid)
    Space dividerMid;
    @BindView(R.id.cl_content)
    CoordinatorLayout clContent;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tv_title_r)
    TextView tvTitleR;
    @BindView(R.id.tv_title_r_empty)
    TextView tvTitleREmpty;
    @BindView(R.id.rl_r_empty)
    RelativeLayout rlREmpty;
    /**
     * The mark name from the intent. It is null when the extra is absent, and it is used for the
     * titles, every page request and the tracking data.
     */
    private String keyWord;

    private LinkMarkListAdapter markListAdapter;
    /**
     * loadSub fetches page 1 and pageSub fetches later pages; each is unsubscribed before it is
     * replaced, and both are unsubscribed in onFinish.
     */
    private HljHttpSubscriber loadSub;
    private HljHttpSubscriber pageSub;

    /**
     * A footer shared with the adapter; endView and loadView are its hint and loading children,
     * and initPagination hands them to the pagination tool.
     */
    private View footerView;
    private TextView endView;
    private View loadView;

    @Override
    public VTMetaData pageTrackData() {
        VTMetaData vtMetaData = new VTMetaData();
        vtMetaData.addExtraData("keyword", keyWord);
        return vtMetaData;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_link_mark_detail___diary_guide);
        ButterKnife.bind(this);
        // initValue must run first, because initWidget reads keyWord and attaches markListAdapter,
        // and initLoad sends keyWord in its request.
        initValue();
        initWidget();
        initLoad();
        initTracker();
    }

    private void initValue() {
        if (getIntent() != null) {
            keyWord = getIntent().getStringExtra("mark_keyword");
        }

        markListAdapter = new LinkMarkListAdapter(this);

        footerView = getLayoutInflater().inflate(R.layout.hlj_foot_no_more___cm, null, false);
        endView = footerView.findViewById(R.id.no_more_hint);
        endView.setTextColor(getResources().getColor(R.color.colorWhite));

        loadView = footerView.findViewById(R.id.loading);
        // The loading view starts invisible until pagination is set up with it.
        loadView.setVisibility(View.INVISIBLE);
        markListAdapter.setFooterView(footerView);
    }

    private void initWidget() {

        setActionBarPadding(rlW, rlR, rlREmpty);
        tvTitle.setText(keyWord);
        tvTitleR.setText(keyWord);
        tvTitleREmpty.setText(keyWord);
        // The content stays hidden until the first page arrives; the load subscriber is also given
        // clContent as its content view.
        clContent.setVisibility(View.GONE);

        // Sizes scale with the screen width in pixels divided by 750. On a 1080-pixel-wide screen
        // the ratio is 1.44, so the top, mid and bottom spaces become dp2px of round(86.4)=86,
        // round(10.08)=10 and round(34.56)=35.
        float ratioWidthW750 = (float) CommonUtil.getDeviceSize(LinkMarkDetailActivity.this).x /
                750;
        int dividerSpaceTop = CommonUtil.dp2px(LinkMarkDetailActivity.this,
                Math.round(60f * ratioWidthW750));
        int dividerSpaceMid = CommonUtil.dp2px(LinkMarkDetailActivity.this,
                Math.round(7f * ratioWidthW750));
        int dividerSpaceBot = CommonUtil.dp2px(LinkMarkDetailActivity.this,
                Math.round(24f * ratioWidthW750));
        dividerTop.getLayoutParams().height = dividerSpaceTop;
        dividerMid.getLayoutParams().height = dividerSpaceMid;
        dividerBot.getLayoutParams().height = dividerSpaceBot;

        // The full header height is the three spaces, plus 44 dp and 14 dp, plus the status bar
        // height.
        int headerHeight = dividerSpaceTop + dividerSpaceMid + dividerSpaceBot + CommonUtil
                .dp2px(LinkMarkDetailActivity.this, 44) + CommonUtil.dp2px(LinkMarkDetailActivity
                .this, 14) + getStatusBarHeight();
        rlHeader.getLayoutParams().height = headerHeight;
        // Collapsed, the header keeps the height of the white title bar that fades in over it.
        rlHeader.setMinimumHeight(CommonUtil.dp2px(this, 44) + getStatusBarHeight());
        rlHeader.requestLayout();

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(markListAdapter);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // alpha is the collapsed fraction: 0 when fully expanded and 1 when fully
                // collapsed. For example, an offset of -150 with a scroll range of 300 gives 0.5,
                // so rlR fades in exactly as rlW fades out.
                float alpha = Math.abs(verticalOffset) * 1f / appBarLayout.getTotalScrollRange();
                rlR.setAlpha(alpha);
                rlW.setAlpha(1.0f - alpha);
            }
        });
    }

    private void initLoad() {
        // Cancels any earlier page 1 request, so a repeated call leaves only one load running.
        CommonUtil.unSubscribeSubs(loadSub);
        // setDataNullable(true) lets a null body reach onNext, where setHttpResult turns it into
        // the empty state; errors also go to setEmpty.
        loadSub = HljHttpSubscriber.buildSubscriber(this)
                .setContentView(clContent)
                .setEmptyView(emptyView)
                .setProgressBar(progressBar)
                .setOnNextListener(new SubscriberOnNextListener<HljHttpData<List<Merchant>>>() {
                    @Override
                    public void onNext(HljHttpData<List<Merchant>> data) {
                        setHttpResult(data);
                    }
                })
                .setOnErrorListener(new SubscriberOnErrorListener() {
                    @Override
                    public void onError(Object o) {
                        setEmpty();
                    }
                })
                .setDataNullable(true)
                .build();
        // Asks for page 1 only; later pages come from initPagination once the page count is known.
        DiaryAndGuideApi.getTextLinkMerchantList(keyWord, 1)
                .subscribe(loadSub);
    }

    /**
     * Shows the empty view and rlREmpty, whose back button also calls onBack, and hides the
     * content.
     */
    private void setEmpty() {
        emptyView.showEmptyView();
        rlREmpty.setVisibility(View.VISIBLE);
        clContent.setVisibility(View.GONE);
    }

    private void setHttpResult(HljHttpData<List<Merchant>> data) {

        // A null result, or one that reports itself empty, shows the empty state. Otherwise the
        // first page fills the adapter, and the page count from this response sets how far
        // pagination goes.
        if (data == null || data.isEmpty()) {
            setEmpty();
        } else {
            clContent.setVisibility(View.VISIBLE);
            rlREmpty.setVisibility(View.GONE);
            emptyView.hideEmptyView();
            if (data != null) {
                markListAdapter.setMerchantList(data.getData());
                initPagination(data.getPageCount());
            }
        }


    }


    private void initPagination(int totalPageCount) {
        // Cancels any previous pagination subscription, so only one paging stream feeds the
        // adapter.
        CommonUtil.unSubscribeSubs(pageSub);
        Observable<HljHttpData<List<Merchant>>> pageObb = PaginationTool.buildPagingObservable(
                recyclerView,
                totalPageCount,
                new PagingListener<HljHttpData<List<Merchant>>>() {
                    @Override
                    public Observable<HljHttpData<List<Merchant>>> onNextPage(int nextPageIndex) {
                        // Each further page uses the same keyword with the index the pagination
                        // tool supplies.
                        return DiaryAndGuideApi.getTextLinkMerchantList(keyWord, nextPageIndex);
                    }
                })
                .setEndView(endView)
                .setLoadView(loadView)
                .build()
                .getPagingObservable();

        pageSub = HljHttpSubscriber.buildSubscriber(this)
                .setOnNextListener(new SubscriberOnNextListener<HljHttpData<List<Merchant>>>() {
                    @Override
                    public void onNext(HljHttpData<List<Merchant>> data) {
                        // A null page or null page list is skipped rather than appended.
                        if (data == null || data.getData() == null) {
                            return;
                        }
                        List<Merchant> merchantList = data.getData();
                        markListAdapter.addMerchantList(merchantList);
                    }
                })
                .build();
        // Requests run on the io scheduler, and results arrive on the main thread, where the
        // adapter is changed.
        pageObb.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pageSub);
    }

    /**
     * All three back buttons lead here, including the one in the empty-state header.
     */
    @OnClick({R.id.btn_back_w, R.id.btn_back_r, R.id.btn_back_r_empty})
    void onBack() {
        onBackPressed();
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Cancelling both subscriptions stops responses from arriving after the activity finishes.
        CommonUtil.unSubscribeSubs(loadSub, pageSub);
    }

    private void initTracker() {

    }
}
